/*
 * One callback serves two activity-result launchers, chosen by mode. Mode 0 takes a "path" string
 * extra from a successful result and makes it the source path. Any other mode handles a picked
 * content URI: it queries the provider for a display name and a size, and builds a sanitized
 * destination name inside an "import" folder. It then measures free space on that volume and shows
 * a confirmation dialog whose positive button passes everything to ImportConfirmListener. No data
 * is copied here.
 */
package R;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.StatFs;
import android.text.format.Formatter;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import com.mw2.recomp.InstallActivity;

import java.io.File;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

public final class ImportPickResultHandler implements ActivityResultCallback {

    public final int mode;
    public final InstallActivity activity;

    public ImportPickResultHandler(InstallActivity installActivity, int i) {
        this.mode = i;
        this.activity = installActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (mode) {
            case 0: {
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK, so a cancelled or failed pick does nothing. A missing
                // intent or missing extra is also ignored silently.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        String path = intent.getStringExtra("path");
                        if (path != null) {
                            activity.setSourcePath(path);
                        }
                    }
                }
                return;
            }
            default: {
                ActivityResult result = (ActivityResult) obj;
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            String displayName = null;
                            try {
                                // If the query throws, if there is no cursor or if the column is
                                // absent, displayName stays null. The URI's last path segment is
                                // then used, and "source.iso" if that is null too.
                                Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
                                if (cursor != null) {
                                    try {
                                        int columnIndex = cursor.getColumnIndex("_display_name");
                                        if (columnIndex >= 0 && cursor.moveToFirst()) {
                                            displayName = cursor.getString(columnIndex);
                                        }
                                    } catch (Throwable th) {
                                        CloseableKt.closeFinally(cursor, th);
                                        throw th;
                                    }
                                    try {
                                        CloseableKt.closeFinally(cursor, null);
                                    } catch (Throwable th) {
                                        // a failing close keeps the name already read
                                    }
                                }
                            } catch (Throwable th) {
                                displayName = null;
                            }
                            if (displayName == null) {
                                displayName = uri.getLastPathSegment();
                                if (displayName == null) {
                                    displayName = "source.iso";
                                }
                            }
                            // keep only the last path part and replace unsafe characters
                            String baseName = StringsKt.substringAfterLast(displayName, '/', displayName);
                            // Only letters, digits, '.', '-' and '_' survive; every other
                            // character becomes '_'. For example "docs/My Game!.iso" becomes
                            // "My_Game_.iso". isLetterOrDigit also accepts non-ASCII letters, so
                            // these pass unchanged.
                            ArrayList<Character> chars = new ArrayList<>(baseName.length());
                            for (int index = 0; index < baseName.length(); index++) {
                                char ch = baseName.charAt(index);
                                if (!Character.isLetterOrDigit(ch) && ch != '.' && ch != '-' && ch != '_') {
                                    ch = '_';
                                }
                                chars.add(Character.valueOf(ch));
                            }
                            // The empty separator, prefix and postfix with no limit simply rebuild
                            // the characters into one string.
                            String sanitized = CollectionsKt.joinToString(chars, "", "", "", -1, "...", null);
                            // A display name ending in '/', such as "dir/", leaves nothing after
                            // the last slash, so the fallback name "source.iso" is used.
                            String fileName = sanitized.length() == 0 ? "source.iso" : sanitized;

                            // A second query reads the size. It stays 0 ("unknown") when the
                            // column is missing or null, or when querying or closing the cursor
                            // throws.
                            long size = 0L;
                            try {
                                Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
                                if (cursor != null) {
                                    try {
                                        int columnIndex = cursor.getColumnIndex("_size");
                                        if (columnIndex >= 0 && cursor.moveToFirst() && !cursor.isNull(columnIndex)) {
                                            size = cursor.getLong(columnIndex);
                                        }
                                    } catch (Throwable th) {
                                        CloseableKt.closeFinally(cursor, th);
                                        throw th;
                                    }
                                    CloseableKt.closeFinally(cursor, null);
                                }
                            } catch (Throwable th) {
                                size = 0L;
                            }

                            // getExternalFilesDir returns null when external storage is
                            // unavailable, and then the internal files directory is used. mkdirs
                            // is harmless when the folder already exists.
                            File externalFilesDir = activity.getExternalFilesDir(null);
                            File importDir = new File(externalFilesDir == null ? activity.getFilesDir() : externalFilesDir, "import");
                            importDir.mkdirs();
                            // A file with the same sanitized name from an earlier import is reused
                            // as the target, and the FileOutputStream in ImportCopyTask overwrites
                            // it.
                            File destFile = new File(importDir, fileName);
                            // Free space is measured on the import folder itself, so the figure
                            // belongs to the volume the copy will be written to.
                            long availableBytes = new StatFs(importDir.getAbsolutePath()).getAvailableBytes();
                            // the copy plus 7 GiB of extra room
                            long requiredBytes = size > 0L ? 7516192768L + size : 0L;
                            String message;
                            if (size > 0L) {
                                // With a known size the message shows both the source size and the
                                // free space. The other branch uses a different message that has
                                // no figures.
                                message = activity.getString(2131558490, Formatter.formatFileSize(activity, size),
                                        Formatter.formatFileSize(activity, availableBytes));
                            } else {
                                message = activity.getString(2131558491);
                            }
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                            dialogBuilder.setTitle(2131558492);
                            dialogBuilder.P.mMessage = message;
                            dialogBuilder.setNegativeButton(2131558439, null);
                            // size is passed on as expectedSize. A value of 0 therefore turns off
                            // both the completeness check in ImportCopyTask and determinate
                            // progress.
                            dialogBuilder.setPositiveButton(2131558492, new ImportConfirmListener(requiredBytes, availableBytes, activity, uri, destFile, size));
                            dialogBuilder.show();
                        }
                    }
                }
                return;
            }
        }
    }
}
