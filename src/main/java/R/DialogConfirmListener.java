/*
 * The positive button of four confirmation dialogs is handled here, and field decides how the
 * activity and any slots are read. Code 0 deletes a DriverInfo's folder from the driver screen.
 * Code 1 joins the LAN peer at the clicked position of a string list. Code 2 starts an install of
 * a File, and any other code clears the stored game directory and reports it in a TextView. Both
 * slots are cast at click time, so a wrong pairing throws ClassCastException.
 */
package R;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.mw2.recomp.DriverActivity;
import com.mw2.recomp.GameActivity;
import com.mw2.recomp.InstallActivity;
import com.mw2.recomp.NativeBridge;
import com.mw2.recomp.SettingsActivity;

import app.input.DriverStore;

import java.io.File;
import java.io.IOException;
import java.util.List;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Dialog confirmations: delete a driver, join a LAN peer, start an install, clear the game directory. */
@SuppressWarnings({"unchecked"})
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    
        public final int field;

        public final Object activity;

        // Its type depends on field: a DriverInfo, a GameActivity, a File or a TextView.
        public final Object any;

        public DialogConfirmListener(Object activity, int field, Object any) {
            this.field = field;
            this.activity = activity;
            this.any = any;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // In a list dialog i is the position of the clicked item, which code 1 uses as the
            // peer index.
            int i2 = i;

            switch (field) {
                case 0:
                    try {
                        deleteDriver();
                    } catch (IOException e) {
                        // The IOException from getCanonicalFile in deleteDriver leaves onClick
                        // unwrapped, through rethrow.
                        throw rethrow(e);
                    }
                    break;
                case 1:
					// For code 1 the activity slot holds the peer list and the any slot holds the
					// game screen.
					List<String> peers = (List<String>) activity;

					int which = i2;

					GameActivity gameActivity = (GameActivity) any;

					dialogInterface.dismiss();

					try {
						// A failing native join is swallowed, and onPeerJoined runs either way.
						NativeBridge.INSTANCE.nativeLanJoinPeer(peers.get(which));
					} catch (Throwable t) {
					}

					gameActivity.onPeerJoined();
					break;
				case 2:
					InstallActivity installActivity = (InstallActivity) activity;

					File file = (File) any;

					installActivity.startInstall(file);
					break;
				default:
					SettingsActivity settingsActivity = (SettingsActivity) activity;

					PrefsStore prefsStore = settingsActivity.prefs;
					if (prefsStore == null) {
						Intrinsics.throwUninitializedPropertyAccessException("prefs");
						throw null;
					}

					// Only the stored game directory is set to an empty string; nothing on disk is
					// deleted here.
					prefsStore.setGameDirectory("");
					
					String message = settingsActivity.getString(2131558540);
					
					TextView textView = (TextView) any;

					textView.setText(message);
					break;
			}
        }
		
		private void deleteDriver() throws IOException {
			DriverActivity driverActivity = (DriverActivity) activity;

			PrefsStore prefsStore = driverActivity.prefs;
			if (prefsStore == null) {
				Intrinsics.throwUninitializedPropertyAccessException("prefs");
				throw null;
			}

			String selectedDir = prefsStore.getDriverDirectory();

			DriverInfo driverInfo = (DriverInfo) any;

			File file = driverInfo.directory;

			// If the driver being removed is the selected one, the selection is cleared before its
			// folder is touched.
			if (selectedDir.equals(file.getAbsolutePath()))
				driverActivity.clearDriver();

			DriverStore driverStore = driverActivity.store;
			if (driverStore == null) {
				Intrinsics.throwUninitializedPropertyAccessException("store");
				throw null;
			}

			// Canonical forms resolve ".." and symbolic links before the prefix test. With drivers
			// at /d/drivers, /d/drivers/a passes, while /d/drivers2/a and /d/drivers itself fail
			// because of the trailing separator.
			File file2 = file.getCanonicalFile();

			File file3 = driverStore.getDriversDir().getCanonicalFile();

			String path = file2.getPath();
			// Only delete folders that lie inside the driver store.
			if (StringsKt.startsWith(path, file3.getPath() + File.separator, false))
				FilesKt.deleteRecursively(file2);

			// The toast and refreshDrivers run even when the prefix test skipped the deletion.
			Toast.makeText(driverActivity, 2131558463, 0).show();

			driverActivity.refreshDrivers();
		}

		/** Rethrows a checked exception without wrapping it. */
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// The unchecked cast to T lets a checked exception leave a method that does not
			// declare it; the RuntimeException return type only lets callers write throw
			// rethrow(e).
			throw (T) thrown;
		}
    }
