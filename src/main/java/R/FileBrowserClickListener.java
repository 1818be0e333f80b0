/*
 * Click handler for the file browser. Kind 0 returns the current directory to the caller; every
 * other kind asks for storage access in the way the running Android version requires.
 */
package R;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mw2.recomp.FileBrowserActivity;

import java.io.File;

public final class FileBrowserClickListener implements View.OnClickListener {
    public final int kind;
    public final FileBrowserActivity activity;

    public FileBrowserClickListener(FileBrowserActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FileBrowserActivity host = this.activity;
        switch (this.kind) {

            // return the current directory to the caller
            case 0:
                File fInList = host.currentDirectory;
                Intent altACTION_OpenDocumentTree = new Intent();
                // The caller reads the chosen folder from the path extra as an absolute path; -1
                // is Activity.RESULT_OK.
                altACTION_OpenDocumentTree.putExtra("path", fInList.getAbsolutePath());
                host.setResult(-1, altACTION_OpenDocumentTree);
                host.finish();
                return;

            case 1:
            default:
                // Android 11+ asks for all-files access in the settings instead of the storage permission
                if (Build.VERSION.SDK_INT >= 30) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(host);
                    // The message is formatted with the package name. The positive button opens
                    // the settings screen through DialogClickListener kind 0, and the negative
                    // button only closes the dialog.
                    dialog.P.mMessage = host.getString(2131558591, new Object[]{host.getPackageName()});
                    dialog.setNegativeButton(2131558439, null);
                    dialog.setPositiveButton(2131558427, new DialogClickListener(0, host));
                    dialog.show();
                    return;
                }

                // Below API 30 the runtime permission prompt is used; its answer arrives in the
                // activity's permission callback under request code 1.
                host.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }
    }
}
