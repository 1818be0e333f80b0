/*
 * Handles activity results according to kind: kind 1 imports a driver archive the user picked into
 * the drivers folder, and any other kind starts a background UiTask on a file path returned to the
 * settings screen. The import works in stages inside a timestamped cache folder: extract, locate
 * meta.json, check the library and the minimum API, stage the tree beside the drivers folder,
 * verify it there, then move it into place. Failures inside the import become a FailedResult shown
 * in a dialog. Success shows a toast and selects the new driver, and both outcomes end with a
 * driver list refresh.
 */
package app.result;

import R.DriverInfo;
import R.FailedResult;
import R.ImportResult;
import R.ImportedResult;

import app.input.DriverStore;

import app.tasks.UiTask;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.NoWhenBranchMatchedException;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.widget.Toast;

import com.mw2.recomp.DriverActivity;
import com.mw2.recomp.R;
import com.mw2.recomp.SettingsActivity;

import java.io.File;
import java.io.InputStream;

import org.json.JSONObject;

public final class ActivityResultHandler implements ActivityResultCallback {
    /**
     * Selects the branch in onActivityResult: 1 means driver import, and any other value means the
     * settings path branch.
     */
    public final int kind;
    /**
     * The owning activity, cast to DriverActivity for kind 1 and to SettingsActivity otherwise, so
     * it must match the kind.
     */
    public final KeyEvent.Callback host;

    public ActivityResultHandler(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.host = callback;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ImportResult importResult;
        KeyEvent.Callback callback = this.host;
        switch (this.kind) {
            case 1:
                ActivityResult activityResult = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK; a cancelled pick, a missing Intent and a missing Uri
                // all end silently with no dialog.
                if (activityResult.getResultCode() != -1) {
                    return;
                }
                Intent intent = activityResult.getData();
                if (intent == null) {
                    return;
                }
                Uri data = intent.getData();
                if (data == null) {
                    return;
                }
                DriverActivity driverActivity = (DriverActivity) callback;
                DriverStore driverStore = driverActivity.store;
                if (driverStore == null) {
                    // Thrown before the try block, so it is not turned into a FailedResult and
                    // reaches the caller.
                    throw new IllegalStateException("store has not been initialized");
                }
                String lastPathSegment = data.getLastPathSegment();
                if (lastPathSegment == null) {
                    // Used later as the default driver name when meta.json gives none.
                    lastPathSegment = "driver";
                }
                DriverActivity driverActivity2 = (DriverActivity) driverStore.value;
                File cacheDir = driverActivity2.getCacheDir();
                // The timestamp keeps separate imports from sharing one extraction folder, and the
                // finally block removes it whatever the outcome.
                File workDir = new File(cacheDir, "driver-import-" + System.currentTimeMillis());
                workDir.mkdirs();
                try {
                    InputStream openInputStream =
                            driverActivity2.getContentResolver().openInputStream(data);
                    // openInputStream can return null for a provider with no data, and that is
                    // reported as an ordinary import failure.
                    if (openInputStream == null) {
                        String string = driverActivity2.getString(R.string.import_failed);
                        importResult = new FailedResult(string);
                    } else {
                        try (InputStream stream = openInputStream) {
                            DriverStore.extractArchive(workDir, stream);
                        }
                        File root;
                        if (!new File(workDir, "meta.json").exists()) {
                            // Archives may wrap everything in a single top-level folder
                            root = null;
                            // Exactly one top-level directory is accepted as the root: the loop
                            // ignores plain files, takes the first directory, and resets root to
                            // null on a second one. For example, entries pack/ and README give
                            // root pack, while entries a/ and b/ give null.
                            File[] files = workDir.listFiles();
                            if (files != null) {
                                boolean found = false;
                                for (File child : files) {
                                    if (child.isDirectory()) {
                                        if (found) {
                                            root = null;
                                            break;
                                        }
                                        found = true;
                                        root = child;
                                    }
                                }
                            }
                            // The single folder is used only if it holds meta.json itself;
                            // otherwise the search falls back to workDir, where the check below
                            // then fails.
                            if (root == null || !new File(root, "meta.json").exists()) {
                                root = workDir;
                            }
                        } else {
                            root = workDir;
                        }
                        File metaFile = new File(root, "meta.json");
                        if (!metaFile.exists()) {
                            String string = driverActivity2.getString(R.string.import_failed);
                            importResult = new FailedResult(string);
                        } else {
                            // Malformed JSON throws here and is reported through the catch block
                            // with the parser's message.
                            JSONObject meta = new JSONObject(FilesKt.readText(metaFile, Charsets.UTF_8));
                            String libraryName = meta.optString("libraryName");
                            // optString returns an empty string for a missing key, so a missing or
                            // blank libraryName and a name that points at no file both fail.
                            if (libraryName.length() == 0 || !new File(root, libraryName).exists()) {
                                String string = driverActivity2.getString(R.string.import_failed);
                                importResult = new FailedResult(string);
                            } else if (!DriverStore.isValidLibrary(new File(root, libraryName))) {
                                // A library that exists but fails DriverStore.isValidLibrary gets
                                // its own message resource instead of the generic failure text.
                                String string = driverActivity2.getString(2131558461);
                                importResult = new FailedResult(string);
                            } else {
                                int minApi = meta.optInt("minApi", 0);
                                int sdkInt = Build.VERSION.SDK_INT;
                                // A minApi of 0 or an absent key means no limit; for example,
                                // minApi 33 on a device at API 30 fails with a message naming both
                                // levels.
                                if (minApi > 0 && sdkInt < minApi) {
                                    importResult = new FailedResult("Driver requires Android API "
                                            + minApi + " (device has " + sdkInt + ")");
                                } else {
                                    // The name falls back to the Uri segment when the key is
                                    // absent, and again when it is present but empty, before being
                                    // sanitized into a folder name.
                                    String name = meta.optString("name", lastPathSegment);
                                    String dirName = DriverStore.sanitizeName(
                                            name.length() != 0 ? name : lastPathSegment);
                                    // Both paths are canonicalized so that symbolic links and dot
                                    // segments are resolved before the comparison.
                                    File targetDir = new File(driverStore.getDriversDir(), dirName)
                                            .getCanonicalFile();
                                    // Requiring the separator after the prefix rejects a sibling
                                    // such as drivers-x beside drivers, and also rejects a target
                                    // equal to the drivers folder itself.
                                    File driversDir = driverStore.getDriversDir().getCanonicalFile();
                                    // The target folder must stay inside the drivers folder
                                    if (!StringsKt.startsWith(targetDir.getPath(),
                                            driversDir.getPath() + File.separator, false)) {
                                        String string =
                                                driverActivity2.getString(R.string.import_failed);
                                        importResult = new FailedResult(string);
                                    } else {
                                        // Move into a staging folder first and check it there
                                        File stagingDir = new File(driverStore.getDriversDir(),
                                                ".import-" + System.currentTimeMillis())
                                                .getCanonicalFile();
                                        // Clears any leftover folder with the same staging name
                                        // before the tree moves in.
                                        FilesKt.deleteRecursively(stagingDir);
                                        // renameTo can fail, for example across file systems. The
                                        // copy fallback rethrows any copy error so the catch block
                                        // reports it, and the uncopied source stays in workDir for
                                        // the finally cleanup.
                                        if (!root.renameTo(stagingDir)) {
                                            FilesKt.copyRecursively(root, stagingDir, false, (file, error) -> {
                                                throw new RuntimeException(error);
                                            });
                                        }
                                        // The tree is checked in staging, so a bad import is
                                        // discarded without touching an existing driver at
                                        // targetDir.
                                        if (DriverStore.readDriverInfo(stagingDir) == null) {
                                            FilesKt.deleteRecursively(stagingDir);
                                            String string =
                                                    driverActivity2.getString(R.string.import_failed);
                                            importResult = new FailedResult(string);
                                        } else {
                                            // Any driver already installed under the same folder
                                            // name is deleted and replaced.
                                            FilesKt.deleteRecursively(targetDir);
                                            // Same rename-then-copy fallback; after a copy the
                                            // staging folder is removed so only targetDir remains.
                                            if (!stagingDir.renameTo(targetDir)) {
                                                FilesKt.copyRecursively(stagingDir, targetDir, false, (file, error) -> {
                                                    throw new RuntimeException(error);
                                                });
                                                FilesKt.deleteRecursively(stagingDir);
                                            }
                                            // The info is read again from the final location, so
                                            // the DriverInfo passed on describes the installed
                                            // copy.
                                            DriverInfo driverInfo =
                                                    DriverStore.readDriverInfo(targetDir);
                                            if (driverInfo == null) {
                                                String string = driverActivity2
                                                        .getString(R.string.import_failed);
                                                importResult = new FailedResult(string);
                                            } else {
                                                importResult = new ImportedResult(driverInfo);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any Throwable during the import, including IO and JSON errors, becomes a
                    // FailedResult with its message, or with the generic text when the message is
                    // null.
                    String message = e.getMessage();
                    if (message == null) {
                        message = driverActivity2.getString(R.string.import_failed);
                    }
                    importResult = new FailedResult(message);
                } finally {
                    // Runs on success and failure alike. If root was workDir itself and the rename
                    // succeeded, nothing is left here to delete.
                    FilesKt.deleteRecursively(workDir);
                }
                // Only ImportedResult and FailedResult are expected; any other result throws NoWhenBranchMatchedException.
                if (importResult instanceof ImportedResult) {
                    DriverInfo driver = ((ImportedResult) importResult).driver;
                    // Duration 1 is Toast.LENGTH_LONG, and the message is formatted with the
                    // driver's name.
                    Toast.makeText(driverActivity,
                            driverActivity.getString(R.string.driver_imported_toast,
                                    new Object[] {
                                            driver.name
                                    }),
                            1).show();
                    driverActivity.selectDriver(driver);
                } else {
                    if (!(importResult instanceof FailedResult)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(driverActivity);
                    dialogBuilder.setTitle(R.string.import_failed_title);
                    // The failure reason is written directly into the builder's parameters as the
                    // dialog message.
                    dialogBuilder.P.mMessage = ((FailedResult) importResult).reason;
                    dialogBuilder.setPositiveButton(R.string.ok, null);
                    dialogBuilder.show();
                }
                // Runs after both success and failure so the list matches the folder contents.
                driverActivity.refreshDrivers();
                return;
            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                if (activityResult2.getResultCode() != -1) {
                    return;
                }
                Intent intent2 = activityResult2.getData();
                if (intent2 == null) {
                    return;
                }
                // The chosen path arrives as the string extra "path"; without it the result is
                // ignored.
                String stringExtra = intent2.getStringExtra("path");
                if (stringExtra == null) {
                    return;
                }
                File file = new File(stringExtra);
                SettingsActivity settingsActivity = (SettingsActivity) callback;
                UiTask uiTask = new UiTask(settingsActivity, 2, file);
                // The file work runs on a new thread, not on the thread delivering the result.
                new Thread(uiTask).start();
                return;
        }
    }
}
