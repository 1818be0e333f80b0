/*
 * Runs one of nine small jobs picked by kind, reading owner and payload as the types that job
 * expects; a mismatched type fails with ClassCastException. Kinds 2 and 3 do file work and then
 * pass their text to kinds 5 and 4 through runOnUiThread, which show it in a dialog or a TextView.
 * Kind 0 schedules the profile-install boot sequence and kind 1 handles renderer status text in
 * the game activity. Kind 6 adds a lifecycle observer, kind 7 runs a task for a SerialRunner, and
 * any higher kind applies a typeface.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.activity.z_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import app.compat.SerialRunner;
import R.DialogButtonListener;
import R.PrefsStore;
import R.SettingsPrefListener;
import R.SortComparator;
import app.widget.TypefaceTarget;

import com.mw2.recomp.GameActivity;
import com.mw2.recomp.SettingsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UiTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * The arguments come in the order owner, kind, payload, not the kind-last order used by
     * DispatchTask's general constructor.
     */
    public UiTask(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) this.owner;
                final Context context = (Context) this.payload;
                initializer.getClass();
                // On API 28 and later the handler comes from AsyncHandlers.create, and on older
                // versions it is a plain Handler; both are bound to the main looper.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.create(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the jitter ranges from 0 to 999 ms and the boot
                // task starts 5000 to 5999 ms later; for example, nextInt 250 gives 5250 ms.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                // BootTask kind 0 moves profile installation onto its own pool thread, so the main
                // looper only does the scheduling.
                BootTask bootTask = new BootTask(context, 0);
                handler.postDelayed(bootTask, 5000 + nextInt);
                return;
            }

            case 1: {
                int state = GameActivity.INIT_MARKER;
                GameActivity gameActivity = (GameActivity) this.owner;
                // A finishing activity gets neither a dialog nor a stats update.
                if (!gameActivity.isFinishing()) {
                    String msg = (String) this.payload;
                    // The three phrases are matched case-sensitively. Text containing any of them
                    // opens the dialog below, and any other non-empty text counts as status for
                    // the stats view. For example, "No Vulkan device" opens the dialog, "60 fps"
                    // goes to statsText when stats are shown, and "" does nothing.
                    if (!(StringsKt.contains(msg, "GPU lacks", false) || StringsKt.contains(msg, "Failed to", false) || StringsKt.contains(msg, "No Vulkan", false))) {
                        if (msg.length() > 0) {
                            PrefsStore prefs = gameActivity.prefs;
                            // prefs and statsText must be initialised before the first message
                            // arrives, or an UninitializedPropertyAccessException is thrown.
                            if (prefs == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            }
                            if (prefs.isShowStats()) {
                                TextView textView = gameActivity.statsText;
                                if (textView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("statsText");
                                    throw null;
                                }
                                textView.setText(msg);
                            }
                            return;
                        }
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(gameActivity);
                    AlertController.AlertParams params = builder.P;
                    params.mTitle = "Renderer Notice";
                    params.mMessage = msg + "\n\nYour device GPU does not provide Vulkan 1.3 or VK_KHR_dynamic_rendering. The game will run in headless mode without video output. Check the log for details.";
                    DialogButtonListener listener = new DialogButtonListener(gameActivity, 1);
                    params.mPositiveButtonText = "View Log";
                    // View Log uses a DialogButtonListener bound to the activity; Continue
                    // Headless has no listener, so pressing it only closes the dialog.
                    params.mPositiveButtonListener = listener;
                    params.mNegativeButtonText = "Continue Headless";
                    params.mNegativeButtonListener = null;
                    builder.show();
                }
                return;
            }

            case 2: {
                // Copies mod archives into the game folder, skipping files already present with the same size
                SettingsActivity settingsActivity = (SettingsActivity) this.owner;
                File folder = (File) this.payload;
                int state = SettingsActivity.STATE;
                String summary;
                try {
                    PrefsStore prefs = settingsActivity.prefs;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // An empty game directory setting falls back to the game folder under the
                    // external files dir, or under the internal files dir when getExternalFilesDir
                    // returns null.
                    String str = prefs.getGameDirectory();
                    if (str.length() == 0) {
                        File externalFilesDir = settingsActivity.getExternalFilesDir(null);
                        if (externalFilesDir == null) {
                            externalFilesDir = settingsActivity.getFilesDir();
                        }
                        str = externalFilesDir.getAbsolutePath() + "/game";
                    }
                    File file2 = new File(str);
                    // A source that is not a directory aborts the whole copy; its name becomes the
                    // exception message, which the outer catch shows through the error string.
                    if (!folder.isDirectory()) {
                        throw new IllegalStateException(folder.getName());
                    }
                    // The mkdirs result is not checked; a target that cannot be created shows up
                    // later as per-file write failures.
                    file2.mkdirs();
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    File[] listFiles = folder.listFiles();
                    // A null listing, which listFiles returns on an I/O error, leaves both lists
                    // empty and leads to the nothing-to-report summary.
                    if (listFiles != null) {
                        SortComparator comparator = new SortComparator(3);
                        Intrinsics.checkNotNullParameter(listFiles, "<this>");
                        if (listFiles.length != 0) {
                            // Sorts a copy of the listing with SortComparator(3), so files are
                            // processed and reported in that order rather than in the unspecified
                            // order of listFiles.
                            listFiles = Arrays.copyOf(listFiles, listFiles.length);
                            Intrinsics.checkNotNullExpressionValue(listFiles, "copyOf(...)");
                            if (listFiles.length > 1) {
                                Arrays.sort(listFiles, comparator);
                            }
                        }
                        Iterable files = Arrays.asList(listFiles);
                        Intrinsics.checkNotNullExpressionValue(files, "asList(...)");
                        Iterator it = files.iterator();
                        while (it.hasNext()) {
                            File src = (File) it.next();
                            if (src.isFile()) {
                                String fileName = src.getName();
                                Intrinsics.checkNotNullExpressionValue(fileName, "getName(...)");
                                String lowerCase = fileName.toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                                // Extensions are matched on the lower-cased name, so "Patch.FF"
                                // counts as a .ff file.
                                if (StringsKt.endsWith(lowerCase, ".ff", false) || StringsKt.endsWith(lowerCase, ".pak", false) || StringsKt.endsWith(lowerCase, ".bik", false)) {
                                    File dst = new File(file2, src.getName());
                                    // A destination that already exists with the same byte length
                                    // counts as up to date; it is neither copied nor listed in
                                    // either report.
                                    if (dst.isFile() && dst.length() == src.length()) {
                                        continue;
                                    }
                                    // Data goes into a .part file that only a successful rename
                                    // moves to the real name, so a partly written file never takes
                                    // that name.
                                    File tmp = new File(file2, src.getName() + ".part");
                                    try {
                                        FileInputStream iStream = new FileInputStream(src);
                                        try {
                                            FileOutputStream oStream = new FileOutputStream(tmp);
                                            try {
                                                // closeFinally closes each stream on both paths;
                                                // when a copy error is in flight, a failure while
                                                // closing is attached to it instead of replacing it.
                                                ByteStreamsKt.copyTo(iStream, oStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                                            } catch (Throwable copyError) {
                                                CloseableKt.closeFinally(oStream, copyError);
                                                throw copyError;
                                            }
                                            CloseableKt.closeFinally(oStream, null);
                                        } catch (Throwable writeError) {
                                            CloseableKt.closeFinally(iStream, writeError);
                                            throw writeError;
                                        }
                                        CloseableKt.closeFinally(iStream, null);
                                        // renameTo returns false instead of throwing, so the false
                                        // case is turned into an exception that reaches the same
                                        // cleanup and could-not-be-written report.
                                        if (tmp.renameTo(dst)) {
                                            String name = src.getName();
                                            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                                            arrayList.add(name);
                                        } else {
                                            throw new IllegalStateException("write failed");
                                        }
                                    } catch (Throwable th) {
                                        try {
                                            tmp.delete();
                                        } catch (Throwable ignored) {
                                        }
                                        arrayList2.add(src.getName() + " (could not be written)");
                                    }
                                } else {
                                    // Files with other extensions are skipped with a reason: .xex,
                                    // .exe, .dll and .so get the executables message, and any
                                    // other extension gets the second message.
                                    String reason = (StringsKt.endsWith(lowerCase, ".xex", false) || StringsKt.endsWith(lowerCase, ".exe", false) || StringsKt.endsWith(lowerCase, ".dll", false) || StringsKt.endsWith(lowerCase, ".so", false)) ? "executables are never taken from a mod" : "needs the CoD Xe plugin, which this port does not run";
                                    arrayList2.add(src.getName() + " (" + reason + ")");
                                }
                            }
                        }
                    }
                    // With nothing copied and nothing skipped, the summary is a single fixed
                    // string. Otherwise it holds the copied count and the skipped list, which is
                    // added only when non-empty, followed by the copied names after a blank line.
                    // A limit of -1 joins every name, so the "..." marker never appears. Example:
                    // 2 copied and 1 skipped gives the count 2, one skipped line, then the two
                    // names.
                    summary = arrayList.isEmpty() && arrayList2.isEmpty() ? settingsActivity.getString(2131558527) : settingsActivity.getString(2131558526, Integer.valueOf(arrayList.size()), arrayList2.isEmpty() ? "" : settingsActivity.getString(2131558528, CollectionsKt.joinToString(arrayList2, "\n", "", "", -1, "...", null))) + (arrayList.isEmpty() ? "" : "\n\n" + CollectionsKt.joinToString(arrayList, "\n", "", "", -1, "...", null));
                } catch (Throwable e) {
                    String str4 = e.getMessage();
                    summary = settingsActivity.getString(2131558495, str4 != null ? str4 : "");
                }
                Intrinsics.checkNotNull(summary);
                // Passes the summary to a kind 5 task run on the UI thread, which shows it in a
                // dialog.
                settingsActivity.runOnUiThread(new UiTask(settingsActivity, 5, summary));
                return;
            }

            case 3: {
                // Sums up the storage used by the game, its saves, stored files and logs
                SettingsActivity settingsActivity2 = (SettingsActivity) this.owner;
                TextView textView2 = (TextView) this.payload;
                PrefsStore prefsStore = settingsActivity2.prefs;
                if (prefsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }

                String str5 = prefsStore.getGameDirectory();
                // An empty setting means "<external files dir>/game", the folder the mod copy and
                // the install use, so saves are looked for under the files dir.
                if (str5.length() == 0) {
                    str5 = null;
                }
                File gameDir = str5 != null ? new File(str5) : null;
                File filesDir = settingsActivity2.getExternalFilesDir(null);
                if (filesDir == null) {
                    filesDir = settingsActivity2.getFilesDir();
                }
                if (gameDir == null) {
                    gameDir = new File(filesDir, "game");
                }
                String parent;
                // Saves are looked for next to the game folder: /x/files/game gives
                // /x/files/saves, and a game folder with no parent path falls back to the files
                // dir.
                if ((parent = gameDir.getParent()) == null) {
                    parent = filesDir.getAbsolutePath();
                }
                File file4 = new File(parent + "/saves");
                Pair gameEntry = new Pair(settingsActivity2.getString(2131558496), SettingsActivity.directorySize(gameDir));
                Pair savesEntry = new Pair(settingsActivity2.getString(2131558565), SettingsActivity.directorySize(file4));
                String string = settingsActivity2.getString(2131558447);
                Iterator iterator = settingsActivity2.storedFiles().iterator();
                long length2 = 0L;
                while (iterator.hasNext()) {
                    File stored = (File) iterator.next();
                    try {
                        // A file that cannot be measured is skipped; File.length returns 0 for a
                        // missing file, so such an entry adds nothing to the total.
                        length2 += stored.length();
                    } catch (Throwable ignored) {
                    }
                }
                Pair filesEntry = new Pair(string, length2);
                String string3 = settingsActivity2.getString(2131558620);
                // Log sizes are read from the internal files dir, not the external dir that holds
                // the game folder; missing logs count as 0.
                Iterator logs = CollectionsKt.listOf(new String[]{"game.log", "launcher.log", "last-crash-game.txt", "last-crash-launcher.txt"}).iterator();

                long length = 0L;
                while (logs.hasNext()) {
                    String str8 = (String) logs.next();
                    try {
                        length += new File(settingsActivity2.getFilesDir(), str8).length();
                    } catch (Throwable ignored) {
                    }
                }
                // SettingsPrefListener(…, 10) formats each label-and-size pair, and the four lines
                // are joined by newlines in the order game, saves, stored files, logs.
                String summary = CollectionsKt.joinToString(CollectionsKt.listOf(new Pair[]{gameEntry, savesEntry, filesEntry, new Pair(string3, length)}), "\n", "", "", -1, "...", new SettingsPrefListener(settingsActivity2, 10));
                // The TextView is updated by a kind 4 task on the UI thread.
                settingsActivity2.runOnUiThread(new UiTask(textView2, 4, summary));
                return;
            }

            case 4: {
                int state = SettingsActivity.STATE;
                TextView tv = (TextView) this.owner;
                tv.setText((String) this.payload);
                return;
            }

            case 5: {
                SettingsActivity settingsActivity4 = (SettingsActivity) this.owner;
                int state = SettingsActivity.STATE;
                AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity4);
                builder.setTitle(2131558498);
                builder.P.mMessage = (String) this.payload;
                // The single positive button has no listener, so it only closes the dialog.
                builder.setPositiveButton(2131558448, null);
                builder.show();
                return;
            }

            case 6: {
                AppCompatActivity activity = (AppCompatActivity) this.owner;
                z_2 dispatcher = (z_2) this.payload;
                int s = androidx.activity.n_2.s;
                // Builds an observer from the payload and the activity and registers it on the
                // activity's lifecycle.
                androidx.activity.h_2 observer = new androidx.activity.h_2(dispatcher, activity);
                activity.lifecycle.addObserver(observer);
                return;
            }

            case 7: {
                SerialRunner runner = (SerialRunner) this.owner;
                Runnable runnable = (Runnable) this.payload;
                runner.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    // scheduleNext runs in finally, so the runner moves on to its next task even
                    // when this one throws; the exception still propagates to the caller.
                    runner.scheduleNext();
                }
            }
            default:
                ((TypefaceTarget) this.owner).applyTypeface((Typeface) this.payload);
                return;
        }
    }
}
