/*
 * Dispatches install-screen clicks on the action code. Action 0 starts the system document picker
 * for any openable file through chooseLauncher, 1 opens FileBrowserActivity through pickLauncher,
 * and 2 calls checkSpaceAndInstall. Any other code cancels the work in progress.
 */
package R

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.mw2.recomp.FileBrowserActivity
import com.mw2.recomp.InstallActivity
import com.mw2.recomp.NativeBridge

/** Open the document picker, open the file browser, start the install, or cancel it. */
class InstallButtonListener(val activity: InstallActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val i = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                }
                activity.chooseLauncher.launch(i)
            }
            1 -> activity.pickLauncher.launch(Intent(activity, FileBrowserActivity::class.java))
            2 -> activity.checkSpaceAndInstall()
            else -> {
                // The native cancel is only called while installing and when the native library is
                // loaded.
                if (activity.installing && NativeBridge.isLoaded) NativeBridge.nativeCancelInstall()
                // A pending download is removed from DownloadManager and the activity's download
                // fields are reset, so a later completion broadcast no longer matches downloadId
                // and is dropped by the receiver.
                if (activity.downloadId != -1L) {
                    try {
                        (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).remove(activity.downloadId)
                    } catch (ignored: Throwable) {}
                    activity.downloadId = -1L
                    activity.downloadFile = null
                    activity.progress.isIndeterminate = false
                }
                activity.importActive = false
                // Errors from closing the import stream are ignored so the cancel always finishes.
                try { activity.importStream?.close() } catch (ignored: Throwable) {}
                // Cancel stays disabled after one press.
                activity.cancel.isEnabled = false
            }
        }
    }
}
