/*
 * Runs one of several unrelated jobs, chosen by an integer kind, against an object held alongside
 * it. Several kinds become loops by reposting this same instance. The fling scroll reposts on
 * every animation frame until its ramp-down window ends or scrolling should stop, the stats HUD
 * reposts every 500 ms, and install progress reposts every 250 ms while installing is set. The
 * remaining kinds perform a single UI action and return. Each branch casts target to the type it
 * expects, so the kind and target given at construction must agree, or run throws
 * ClassCastException.
 */
package app.perf;

import app.input.ContentCommitter;

import app.input.DriverStore;


import R.PrefsStore;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Debug;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.o_2;

import app.extras.BatteryState;

import com.mw2.recomp.GameActivity;
import com.mw2.recomp.InstallActivity;
import com.mw2.recomp.NativeBridge;


import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import app.widget.HoverStateView;
import app.widget.OverflowMenuPresenter;
import kotlin.Pair;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;



/** Runnable that runs one of several tasks chosen by kind: auto-scrolling, HUD stats polling, install progress and small UI callbacks. */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run; values 0 to 6 have their own case, and all others, 7 included,
     * fall through to the default.
     */
    public final int taskKind;
    /**
     * Cast in run to whatever type the chosen branch needs; it is final, so a reposted instance
     * keeps acting on the same object.
     */
    public final Object target;

    public MultiTaskRunnable(int taskKind, Object target) {
        this.taskKind = taskKind;
        this.target = target;
    }

    /**
     * Fixes the kind at 7, which run handles in its default branch, whatever int is passed.
     */
    public MultiTaskRunnable(DriverStore driverStore, int unused) {
        this.taskKind = 7;
        this.target = driverStore;
    }

    @Override
    public final void run() {
        switch (this.taskKind) {
            case 0: {
                FlingScroller scroller = (FlingScroller) this.target;
                // Returning here without reposting is what ends the frame loop once animating has
                // been cleared.
                if (!scroller.animating) {
                    return;
                }
                FlingAnimator flingAnimator = scroller.animator;
                // On the first frame after a reset, the animator's timing restarts at the current
                // time, a stopTime of -1 marks it as still running, and stopValue starts at 0.5.
                if (scroller.needsReset) {
                    scroller.needsReset = false;
                    long startTime = AnimationUtils.currentAnimationTimeMillis();
                    flingAnimator.startTime = startTime;
                    flingAnimator.stopTime = -1L;
                    flingAnimator.lastSampleTime = startTime;
                    flingAnimator.stopValue = 0.5f;
                }
                // Scrolling continues while no stop time is set, or until the ramp-down window
                // after it has passed; e.g. stopTime 1000 with rampDownDuration 500 keeps
                // scrolling through time 1500, after which animating is cleared.
                if (flingAnimator.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= flingAnimator.stopTime + flingAnimator.rampDownDuration) {
                    // When shouldAnimate returns false, the loop ends here without a final scroll
                    // step.
                    if (!scroller.shouldAnimate()) {
                        scroller.animating = false;
                        break;
                    }
                    View targetView = scroller.target;
                    // Sends one synthetic ACTION_CANCEL (action 3) to the target view, so that any
                    // touch gesture it was tracking is dropped before the list moves
                    // programmatically.
                    if (scroller.needsCancel) {
                        scroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        targetView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // Guards against measuring elapsed time from an unset sample time of 0, which
                    // would produce a huge first step.
                    if (flingAnimator.lastSampleTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    float value = flingAnimator.valueAt(currentAnimationTimeMillis);
                    // lastSampleTime is updated right after measuring, so each frame scrolls only
                    // for the time since the previous frame.
                    long elapsed = currentAnimationTimeMillis - flingAnimator.lastSampleTime;
                    flingAnimator.lastSampleTime = currentAnimationTimeMillis;
                    // The factor 4v - 4v² peaks at 1 when v is 0.5 and falls to 0 when v is 0 or
                    // 1; e.g. 16 ms elapsed, v 0.25 and targetVelocity 2 give (int)(16 × 0.75 × 2)
                    // = 24 pixels, and the cast truncates toward zero.
                    int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * flingAnimator.targetVelocity);
                    scroller.list.scrollListBy(delta);
                    WeakHashMap viewMap = ContentCommitter.viewMap;
                    // Reposting the same runnable for the next animation frame keeps the scroll
                    // going.
                    targetView.postOnAnimation(this);
                    break;
                }
                scroller.animating = false;
                break;
            }
            case 1: {
                GameActivity gameActivity = (GameActivity) this.target;
                PrefsStore prefsStore = gameActivity.prefs;
                // Throws if prefs was never assigned; the trailing throw null is never reached.
                if (prefsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // When stats are off or the native library is not loaded, nothing is read or
                // updated, but the 500 ms repost at the end still happens.
                if (prefsStore.isShowStats() && NativeBridge.INSTANCE.isLoaded()) {
                    float[] stats = gameActivity.stats;
                    // The native call fills the activity's stats array in place; indices 0 to 5
                    // are always read, while 6 to 8 are read only when the array is long enough.
                    NativeBridge.INSTANCE.nativeStats(stats);
                    // Renderer info is fetched once and cached on the activity. Any Throwable,
                    // including a missing native symbol, stores a fixed fallback, which the
                    // expanded HUD later splits on '|'.
                    if (gameActivity.rendererInfo.length() == 0) {
                        try {
                            gameActivity.rendererInfo = NativeBridge.INSTANCE.nativeRendererInfo();
                        } catch (Throwable th) {
                            gameActivity.rendererInfo = "Vulkan | Mali Fallback | Native";
                        }
                    }
                    // Math.rint rounds to the nearest integer with ties to even, so 59.5 fps shows
                    // as 60 and 58.5 as 58.
                    int fps = (int) Math.rint(stats[0]);
                    int textureMb = (int) Math.rint(stats[1]);
                    int renderWidth = (int) Math.rint(stats[2]);
                    int renderHeight = (int) Math.rint(stats[3]);
                    float reportedFrameTime = stats[4];
                    float frameTimeMs = reportedFrameTime;
                    // The comparison is negated so that NaN also triggers the fallback; e.g. a
                    // reported 0 with fps 60 gives 1000 / 60 ≈ 16.7 ms, while fps 0 gives 0 and
                    // the suffix is dropped.
                    if (!(reportedFrameTime > 0.01f)) {
                        frameTimeMs = fps > 0 ? 1000.0f / fps : 0.0f;
                    }
                    long presentedFrames = (long) stats[5];
                    int zone = 0;
                    float socTemp = 0.0f;
                    // Scan the thermal zones for a plausible temperature, preferring CPU/SoC sensors.
                    while (true) {
                        // At most 20 zones, 0 through 19, are probed, and zones without a temp
                        // file are skipped.
                        if (zone < 20) {
                            File typeFile = new File("/sys/class/thermal/thermal_zone" + zone + "/type");
                            File tempFile = new File("/sys/class/thermal/thermal_zone" + zone + "/temp");
                            if (tempFile.exists()) {
                                try {
                                    String text = StringsKt.trim(FilesKt.readText(tempFile, Charsets.UTF_8)).toString();
                                    Intrinsics.checkNotNullParameter(text, "<this>");
                                    // Parse as a signed decimal long; stays null when malformed or out of range.
                                    Long rawTemp = null;
                                    int length = text.length();
                                    // An empty string leaves rawTemp null.
                                    if (length != 0) {
                                        char firstChar = text.charAt(0);
                                        int start = 0;
                                        boolean negative = false;
                                        long limit = -9223372036854775807L;
                                        boolean valid = true;
                                        // A leading character below '0' is treated as a possible
                                        // sign: '-' or '+' followed by at least one more character
                                        // is accepted, while a lone sign or any other symbol makes
                                        // the text invalid.
                                        if (firstChar < '0') {
                                            if (length == 1) {
                                                valid = false;
                                            } else if (firstChar == '-') {
                                                limit = Long.MIN_VALUE;
                                                start = 1;
                                                negative = true;
                                            } else if (firstChar == '+') {
                                                start = 1;
                                            } else {
                                                valid = false;
                                            }
                                        }
                                        if (valid) {
                                            long limitBeforeMul = -256204778801521550L;
                                            // Digits are accumulated as a negative number, so the
                                            // negative range, which is one larger than the
                                            // positive range, can be reached without overflow. The
                                            // sign is flipped at the end; e.g. "45000" builds -4,
                                            // -45, … -45000 and yields 45000.
                                            long accumulated = 0;
                                            int index = start;
                                            while (true) {
                                                if (index >= length) {
                                                    rawTemp = negative ? accumulated : -accumulated;
                                                    break;
                                                }
                                                int digit = Character.digit((int) text.charAt(index), 10);
                                                // Any non-digit, such as a unit suffix or an
                                                // embedded space, abandons the parse and leaves
                                                // rawTemp null.
                                                if (digit < 0) {
                                                    break;
                                                }
                                                // Before multiplying, the accumulator is checked
                                                // against a bound; if it is already past limit / 10,
                                                // multiplying by 10 would overflow, so parsing
                                                // stops.
                                                if (accumulated < limitBeforeMul) {
                                                    if (limitBeforeMul != -256204778801521550L) {
                                                        break;
                                                    }
                                                    limitBeforeMul = limit / 10;
                                                    if (accumulated < limitBeforeMul) {
                                                        break;
                                                    }
                                                }
                                                long shifted = accumulated * 10;
                                                // Checks that subtracting the digit after
                                                // multiplying stays at or above the limit; otherwise
                                                // the value would overflow, and parsing stops.
                                                if (shifted < limit + digit) {
                                                    break;
                                                }
                                                accumulated = shifted - digit;
                                                index++;
                                            }
                                        }
                                    }
                                    if (rawTemp != null) {
                                        long rawValue = rawTemp.longValue();
                                        // Readings above 1000 are taken as millidegrees and
                                        // readings up to 1000 as whole degrees; e.g. 45000 becomes
                                        // 45.0 and 52 stays 52.0.
                                        float celsius = rawValue > 1000 ? rawValue / 1000.0f : rawValue;
                                        // Only readings from 20 to 105 inclusive count as
                                        // plausible; anything else, negatives included, is
                                        // ignored.
                                        if (20.0f <= celsius && celsius <= 105.0f) {
                                            String zoneType = typeFile.exists() ? StringsKt.trim(FilesKt.readText(typeFile, Charsets.UTF_8)).toString().toLowerCase(Locale.ROOT) : "";
                                            Intrinsics.checkNotNullExpressionValue(zoneType, "toLowerCase(...)");
                                            // A zone whose type contains any of these substrings
                                            // wins and breaks out of the outer loop at once, which
                                            // also skips the battery fallback. Otherwise only the
                                            // first plausible zone is kept as a backup.
                                            if (StringsKt.contains(zoneType, "cpu", false) || StringsKt.contains(zoneType, "soc", false) || StringsKt.contains(zoneType, "ap", false) || StringsKt.contains(zoneType, "tsens", false) || StringsKt.contains(zoneType, "mtktscpu", false)) {
                                                socTemp = celsius;
                                                break;
                                            } else if (socTemp == 0.0f) {
                                                socTemp = celsius;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // unreadable zone, try the next one
                                }
                            }
                            zone++;
                        } else {
                            // Reached only after all 20 zones were scanned without a preferred
                            // match. Battery temperature, reported in tenths of a degree, is used
                            // only when no zone gave a plausible value; e.g. 312 becomes 31.2.
                            if (!(socTemp > 0.0f)) {
                                try {
                                    // Registering a null receiver for the sticky battery broadcast
                                    // returns its last Intent without subscribing.
                                    Intent batteryIntent = gameActivity.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                                    int temperature = batteryIntent != null ? batteryIntent.getIntExtra("temperature", 0) : 0;
                                    socTemp = temperature > 0 ? temperature / 10.0f : 0.0f;
                                } catch (Exception e2) {
                                    socTemp = 0.0f;
                                }
                            }
                            break;
                        }
                    }
                    Pair memory;
                    try {
                        Object systemService = gameActivity.getSystemService("activity");
                        // If the service is missing or of another type, memoryInfo keeps its
                        // default totalMem of 0, so totalMb comes out as 0.
                        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
                        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                        if (activityManager != null) {
                            activityManager.getMemoryInfo(memoryInfo);
                        }
                        long bytesPerMb = 1048576;
                        int totalMb = (int) (memoryInfo.totalMem / bytesPerMb);
                        // App usage adds the Java heap in use (total minus free) to the allocated
                        // native heap, then divides by 1 MiB; e.g. 200 MiB of Java heap plus 312
                        // MiB of native heap gives 512.
                        int appMb = (int) ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory() + Debug.getNativeHeapAllocatedSize()) / bytesPerMb);
                        memory = new Pair(appMb, totalMb);
                    } catch (Exception e) {
                        // Any failure reports 0 for both values, which later hides the RAM suffix
                        // and shows N/A in the expanded view.
                        memory = new Pair(0, 0);
                    }
                    int usedMb = ((Number) memory.getFirst()).intValue();
                    int totalMb = ((Number) memory.getSecond()).intValue();
                    BatteryState batteryState;
                    try {
                        Intent batteryIntent = gameActivity.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                        int temperature = batteryIntent != null ? batteryIntent.getIntExtra("temperature", 0) : 0;
                        float temperatureC = temperature > 0 ? temperature / 10.0f : 0.0f;
                        int status = batteryIntent != null ? batteryIntent.getIntExtra("status", -1) : -1;
                        // Status values 2 and 5 are BatteryManager's charging and full states, and
                        // both are shown as charging.
                        boolean isCharging = status == 2 || status == 5;
                        int level = batteryIntent != null ? batteryIntent.getIntExtra("level", -1) : -1;
                        batteryState = new BatteryState(temperatureC, isCharging, level);
                    } catch (Exception e) {
                        // On failure, a temperature of 0 makes the expanded battery text show N/A.
                        batteryState = new BatteryState(0.0f, Boolean.FALSE, -1);
                    }
                    float batteryTemp = batteryState.temperature.floatValue();
                    boolean charging = batteryState.charging;
                    int batteryLevel = batteryState.level.intValue();
                    float cpuUsage = gameActivity.cpuUsage;
                    // A negative cpuUsage is shown as N/A; otherwise it is rounded to a whole
                    // percent.
                    String cpuText = cpuUsage >= 0.0f ? String.format(Locale.US, "%.0f%%", Float.valueOf(cpuUsage)) : "N/A";
                    int shaderTotal = stats.length >= 7 ? (int) stats[6] : 0;
                    int shaderDone = stats.length >= 8 ? (int) stats[7] : 0;
                    int lastPrewarmMs = stats.length >= 9 ? (int) stats[8] : 0;
                    String tempSuffix = socTemp > 0.0f ? String.format(Locale.US, " · %.0f°C", Float.valueOf(socTemp)) : "";
                    String ramSuffix = usedMb > 0 ? String.format(Locale.US, " · RAM %dM", Integer.valueOf(usedMb)) : "";
                    String frameTimeSuffix = frameTimeMs > 0.0f ? String.format(Locale.US, " · %.1fms", Float.valueOf(frameTimeMs)) : "";
                    String shaderSuffix = "";
                    // The shader suffix appears only while prewarming is in progress; e.g. 150 of
                    // 600 gives 25% by integer division, and the suffix disappears once done
                    // reaches total.
                    if (shaderTotal > 0 && shaderDone < shaderTotal) {
                        int shaderPercent = (shaderDone * 100) / shaderTotal;
                        shaderSuffix = String.format(Locale.US, "  •  ⚡ Shaders %d%% (%d/%d)", Integer.valueOf(shaderPercent), Integer.valueOf(shaderDone), Integer.valueOf(shaderTotal));
                    }
                    String packageName = gameActivity.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                    // A package name containing ".mp" turns on the LAN peer count in both the
                    // compact line and the expanded NETWORK section.
                    boolean multiplayer = StringsKt.contains(packageName, ".mp", false);
                    String buildTag = "tu0".toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(buildTag, "toUpperCase(...)");
                    int lanPeers = 0;
                    if (multiplayer) {
                        try {
                            // Any Throwable from the native call leaves the peer count at 0.
                            lanPeers = NativeBridge.INSTANCE.nativeLanPeers();
                        } catch (Throwable th2) {
                            // no peer count available, keep 0
                        }
                    }
                    String networkSuffix = multiplayer ? String.format(Locale.US, "  •  LAN: %d · %s", Integer.valueOf(lanPeers), buildTag) : String.format(Locale.US, "  •  %s", buildTag);
                    TextView statsText = gameActivity.statsText;
                    if (statsText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statsText");
                        throw null;
                    }
                    Locale locale = Locale.US;
                    Object[] statsArgs = new Object[8];
                    statsArgs[0] = Integer.valueOf(fps);
                    statsArgs[1] = frameTimeSuffix;
                    statsArgs[2] = cpuText;
                    statsArgs[3] = tempSuffix;
                    statsArgs[4] = ramSuffix;
                    statsArgs[5] = Integer.valueOf(textureMb);
                    statsArgs[6] = shaderSuffix;
                    statsArgs[7] = networkSuffix;
                    // Optional pieces that have no value are empty strings, so they simply vanish
                    // from the compact line; e.g. with no temperature and no RAM reading, the CPU
                    // text is followed directly by the texture part.
                    statsText.setText(String.format(locale, "%d FPS%s  •  CPU %s%s%s  •  Tex %dMB%s%s  [▼ HUD]", statsArgs));
                    // The expanded panel is rebuilt only while hudExpanded is set; otherwise its
                    // text keeps whatever was last set.
                    if (gameActivity.hudExpanded) {
                        // The cached renderer info is split on '|' without trimming, so spaces
                        // around the separators stay in the device, backend and texture fields.
                        // Missing parts fall back to defaults; e.g. "A|B" gives device A, backend
                        // B and the default texture mode.
                        List parts = StringsKt.split(gameActivity.rendererInfo, new String[]{"|"}, false, 0);
                        String device = (parts.isEmpty() || ((CharSequence) parts.get(0)).length() <= 0) ? "Vulkan Device" : (String) parts.get(0);
                        String backend = parts.size() > 1 ? (String) parts.get(1) : "Vulkan 1.1 Legacy RenderPass";
                        String textureMode = parts.size() > 2 ? (String) parts.get(2) : "CPU Decompress Fallback";
                        // While charging, the level shows as "(Chg N%)"; otherwise a level of 0 or
                        // more shows "(N%)", and -1 shows nothing.
                        String batteryText = batteryTemp > 0.0f ? String.format(locale, "%.1f°C%s", Float.valueOf(batteryTemp), charging ? " (Chg " + batteryLevel + "%)" : batteryLevel >= 0 ? " (" + batteryLevel + "%)" : "") : "N/A";
                        // Shows app and total together when the total is known, app alone when the
                        // total is 0, and N/A when both are 0.
                        String ramText = totalMb > 0 ? String.format(locale, "%d MB (App) / %d MB (Total)", Integer.valueOf(usedMb), Integer.valueOf(totalMb)) : usedMb > 0 ? usedMb + " MB" : "N/A";
                        String socText = socTemp > 0.0f ? String.format(locale, "%.0f°C", Float.valueOf(socTemp)) : "N/A";
                        TextView hudExpandedText = gameActivity.hudExpandedText;
                        if (hudExpandedText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("hudExpandedText");
                            throw null;
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append("FPS / FRAME TIME\n");
                        sb.append(String.format(locale, "  ▶ %d FPS   (%.1f ms)\n", Integer.valueOf(fps), Float.valueOf(frameTimeMs)));
                        sb.append(String.format(locale, "  Presented: %,d frames\n\n", Long.valueOf(presentedFrames)));
                        sb.append("CPU & SYSTEM\n");
                        sb.append("  Utilization: " + cpuText + " (" + Runtime.getRuntime().availableProcessors() + " Cores)\n");
                        sb.append("  SoC/Thermal: " + socText + "  ·  Battery: " + batteryText + "\n\n");
                        sb.append("GPU & VULKAN\n");
                        sb.append("  Device: " + device + "\n");
                        sb.append("  Backend: " + backend + "\n");
                        sb.append("  Textures: " + textureMb + " MB  ·  " + textureMode + "\n");
                        // Unlike the compact suffix, this line appears whenever a shader total
                        // exists, even after prewarming has finished.
                        if (shaderTotal > 0) {
                            sb.append("  Prewarm: " + shaderDone + " / " + shaderTotal + " (" + ((shaderDone * 100) / shaderTotal) + "%)  ·  Last: " + lastPrewarmMs + "ms\n\n");
                        } else {
                            sb.append("\n");
                        }
                        sb.append("MEMORY & VIEWPORT\n");
                        sb.append("  App / System Total RAM: " + ramText + "\n");
                        // The refresh rate is rounded with rint but stays a double, so it prints
                        // as, e.g., "60.0 Hz".
                        sb.append("  Internal Render: " + renderWidth + "×" + renderHeight + "  •  Refresh: " + Math.rint(GameActivity.getRefreshRate(gameActivity)) + " Hz\n");
                        String packageName2 = gameActivity.getPackageName();
                        Intrinsics.checkNotNullExpressionValue(packageName2, "getPackageName(...)");
                        if (StringsKt.contains(packageName2, ".mp", false)) {
                            sb.append("\nNETWORK\n");
                            sb.append("  Players heard on LAN: " + lanPeers + "\n");
                        }
                        String expandedText = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(expandedText, "toString(...)");
                        hudExpandedText.setText(expandedText);
                    }
                }
                // Reposts every 500 ms on every pass, including while stats are hidden, so the HUD
                // starts updating as soon as the setting is turned on.
                gameActivity.handler.postDelayed(this, 500L);
                break;
            }
            case 2: {
                // When installing is false, the task returns without reposting, which ends the
                // progress loop.
                if (((InstallActivity) this.target).installing) {
                    // The native call fills progressCounters in place, with done at index 0 and
                    // total at index 1, and returns the label that is shown with the percentage.
                    String progressLabel = NativeBridge.INSTANCE.nativeInstallProgress(((InstallActivity) this.target).progressCounters);
                    InstallActivity installActivity = (InstallActivity) this.target;
                    long done = installActivity.progressCounters[0];
                    long total = installActivity.progressCounters[1];
                    // A total of 0 or less shows 0 instead of dividing by zero. The text uses
                    // whole percent while the bar uses thousandths; e.g. 3 of 8 gives 37% and a
                    // bar value of 375.
                    int percent = total > 0 ? (int) ((100 * done) / total) : 0;
                    ProgressBar progressBar = installActivity.progress;
                    if (progressBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progress");
                        throw null;
                    }
                    progressBar.setProgress(total > 0 ? (int) ((done * 1000) / total) : 0);
                    InstallActivity activity = (InstallActivity) this.target;
                    TextView progressText = activity.progressText;
                    if (progressText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressText");
                        throw null;
                    }
                    progressText.setText(activity.getString(2131558501, progressLabel, Integer.valueOf(percent)));
                    ((InstallActivity) this.target).handler.postDelayed(this, 250L);
                }
                break;
            }
            case 6: {
                ActionMenuView actionMenuView = ((Toolbar) this.target).a;
                // Shows the overflow menu only when both the toolbar's menu view and its presenter
                // exist; otherwise the task does nothing.
                if (actionMenuView != null) {
                    OverflowMenuPresenter presenter = actionMenuView.t;
                    if (presenter != null) {
                        presenter.showOverflowMenu();
                    }
                }
                break;
            }
            case 3: {
                ((o_2) this.target).e(true);
                break;
            }
            case 4: {
                HoverStateView hoverView = (HoverStateView) this.target;
                // The stored runnable is cleared before drawable state is refreshed, so the
                // refresh sees no pending hover update.
                hoverView.resolveHoverRunnable = null;
                hoverView.drawableStateChanged();
                break;
            }
            case 5: {
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) this.target;
                // Acts only while f is set and clears it after the request, so one posting shows
                // the keyboard at most once.
                if (searchAutoComplete.f) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.f = false;
                }
                break;
            }
            default: {
                Object current = ((DriverStore) this.target).current;
                break;
            }
        }
    }
}
