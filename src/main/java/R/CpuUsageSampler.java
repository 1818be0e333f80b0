/*
 * Runnable with two jobs chosen by mode. Mode 0 sends a clamped field-of-view console command to
 * the native side, but only while the game is running. Any other mode is a loop for its own
 * thread: while the activity's cpuMonitorRunning flag stays true, it samples CPU use about once a
 * second and writes a percentage to the activity's cpuUsage. Between passes it keeps the previous
 * counters in the activity's lastCpuTotal, lastCpuIdle, lastProcessCpuTime and lastSampleTime
 * fields. It tries system-wide counters from /proc/stat first, falls back to this process's own
 * times from /proc/self/stat, and stores -1 when both fail.
 */
package R;

import android.os.SystemClock;

import com.mw2.recomp.GameActivity;
import com.mw2.recomp.NativeBridge;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class CpuUsageSampler implements Runnable {
    public final int mode;
    public final GameActivity activity;

    public CpuUsageSampler(GameActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                GameActivity gameActivity = this.activity;
                if (gameActivity.gameRunning) {
                    NativeBridge nativeBridge = NativeBridge.INSTANCE;
                    PrefsStore prefsStore = gameActivity.prefs;
                    if (prefsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // The stored fov is clamped to 60..110 before sending, so a saved 130 becomes
                    // "cg_fov 110", and a missing key gives "cg_fov 85".
                    nativeBridge.nativeRunConsoleCommand("cg_fov " + RangesKt.coerceIn(prefsStore.prefs.getInt("fov", 85), 60, 110));
                    return;
                }
                return;
            default:
                GameActivity monitoredActivity = this.activity;
                // The flag is checked once per pass, so clearing it stops the loop within about
                // one sleep period.
                while (monitoredActivity.cpuMonitorRunning) {
                    // Reset on every pass and used only by the fallback as the core count in the
                    // divisor; it stays 1 if the runtime reports fewer than one processor.
                    int cpuCount = 1;
                    // Labelled block: a successful sample breaks out of it, which skips the later
                    // source and the -1 value at its end.
                    sample:
                    {
                        // System-wide usage from the aggregate "cpu" line of /proc/stat
                        try {
                            File statFile = new File("/proc/stat");
                            if (statFile.exists()) {
                                InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(statFile), Charsets.UTF_8);
                                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                                String readLine;
                                try {
                                    // Only the first line is read, and the reader is closed
                                    // whether or not the read throws.
                                    readLine = bufferedReader.readLine();
                                } catch (Throwable th) {
                                    CloseableKt.closeFinally(bufferedReader, th);
                                    throw th;
                                }
                                CloseableKt.closeFinally(bufferedReader, null);
                                // The trailing space matches only the aggregate line, not per-core
                                // lines such as "cpu0".
                                if (readLine != null && StringsKt.startsWith(readLine, "cpu ", false)) {
                                    // Splits on runs of whitespace, since fields may be separated
                                    // by more than one space; field 0 is the label and fields 1 to
                                    // 4 are user, nice, system and idle.
                                    Pattern pattern = Pattern.compile("\\s+");
                                    int start = 0;
                                    StringsKt.requireNonNegativeLimit(0);
                                    Matcher matcher = pattern.matcher(readLine);
                                    List fields;
                                    if (!matcher.find()) {
                                        fields = CollectionsKt.listOf(readLine.toString());
                                    } else {
                                        ArrayList<String> parts = new ArrayList<>(10);
                                        do {
                                            parts.add(readLine.subSequence(start, matcher.start()).toString());
                                            start = matcher.end();
                                        } while (matcher.find());
                                        parts.add(readLine.subSequence(start, readLine.length()).toString());
                                        fields = parts;
                                    }
                                    // Fewer than five fields falls through to the fallback; iowait
                                    // is counted as idle time when it is present.
                                    if (fields.size() >= 5) {
                                        long user = Long.parseLong((String) fields.get(1));
                                        long nice = Long.parseLong((String) fields.get(2));
                                        long system = Long.parseLong((String) fields.get(3));
                                        long idle = Long.parseLong((String) fields.get(4));
                                        long ioWait = fields.size() > 5 ? Long.parseLong((String) fields.get(5)) : 0L;
                                        long idleTotal = idle + ioWait;
                                        long total = user + nice + system + idleTotal;
                                        long previousTotal = monitoredActivity.lastCpuTotal;
                                        // With no earlier total stored (0 or less), or counters
                                        // that did not advance, only the baseline is recorded and
                                        // cpuUsage keeps its previous value.
                                        if (previousTotal > 0 && total > previousTotal) {
                                            long totalDelta = total - previousTotal;
                                            // Busy share of the interval: if total rose by 400
                                            // ticks and idle by 100, usage is (400 - 100) / 400 *
                                            // 100 = 75.
                                            monitoredActivity.cpuUsage = ((float) (totalDelta - (idleTotal - monitoredActivity.lastCpuIdle))) / ((float) totalDelta) * 100.0f;
                                        }
                                        // The baseline is updated on every successful read,
                                        // including the first.
                                        monitoredActivity.lastCpuTotal = total;
                                        monitoredActivity.lastCpuIdle = idleTotal;
                                        break sample;
                                    }
                                }
                            }
                        } catch (Exception unused) {
                        }
                        // Fallback: CPU time of this process from /proc/self/stat
                        try {
                            File selfStatFile = new File("/proc/self/stat");
                            if (selfStatFile.exists()) {
                                // The command name sits in parentheses and may contain spaces, so
                                // fields are taken only after the last ')'.
                                String stat = StringsKt.trim(FilesKt.readText(selfStatFile, Charsets.UTF_8)).toString();
                                int commandEnd = StringsKt.lastIndexOf(stat, ')', StringsKt.getLastIndex(stat), false);
                                if (commandEnd > 0) {
                                    // Skipping ") " makes the list start at the state field, so
                                    // indices 11 and 12 are the 14th and 15th fields of the line.
                                    String afterCommand = stat.substring(commandEnd + 2);
                                    List statFields = StringsKt.split(afterCommand, new String[]{" "}, false, 0);
                                    // utime + stime
                                    long processTicks = Long.parseLong((String) statFields.get(11)) + Long.parseLong((String) statFields.get(12));
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    long lastSample = monitoredActivity.lastSampleTime;
                                    if (lastSample > 0 && elapsedRealtime > lastSample) {
                                        long elapsed = elapsedRealtime - lastSample;
                                        // Ticks are multiplied by 10 to get milliseconds, which
                                        // takes 100 ticks per second, so busyTime is in the same
                                        // unit as elapsed.
                                        long busyTime = 10 * (processTicks - monitoredActivity.lastProcessCpuTime);
                                        int availableProcessors = Runtime.getRuntime().availableProcessors();
                                        if (availableProcessors >= 1) {
                                            cpuCount = availableProcessors;
                                        }
                                        // Process time over wall time across all cores, clamped to
                                        // 0..100: for example, 200 ms busy over a 1000 ms interval
                                        // on 8 cores gives 200 / 8000 * 100 = 2.5.
                                        monitoredActivity.cpuUsage = RangesKt.coerceIn((((float) busyTime) / ((float) (elapsed * cpuCount))) * 100.0f, 0.0f, 100.0f);
                                    }
                                    monitoredActivity.lastProcessCpuTime = processTicks;
                                    monitoredActivity.lastSampleTime = elapsedRealtime;
                                    break sample;
                                }
                            }
                        } catch (Exception unused2) {
                        }
                        // Reached only when neither source produced a sample; -1 is stored in
                        // place of a percentage.
                        monitoredActivity.cpuUsage = -1.0f;
                    }
                    try {
                        // About one sample per second; each delta uses the real time between
                        // passes, including read time.
                        Thread.sleep(1000L);
                    } catch (InterruptedException unused3) {
                        // An interrupt ends the loop without clearing cpuMonitorRunning.
                        return;
                    }
                }
                return;
        }
    }
}
