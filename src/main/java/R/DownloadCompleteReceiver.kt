/*
 * Handles download-completion broadcasts in one of three modes chosen by kind. In kind 0 the host
 * is an InstallActivity waiting for a title update package. In kind 1 the host is a MainActivity
 * waiting for an APK, which it hands to the package installer. Any other kind calls g() on the
 * host as a z_2. Kinds 0 and 1 ignore broadcasts whose download id differs from the id the host
 * stored, and reset that id to -1 once it matches.
 */
package R

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mw2.recomp.InstallActivity
import com.mw2.recomp.MainActivity
import com.mw2.recomp.R
import androidx.appcompat.app.AlertDialog
import f.z_2
import java.io.File

class DownloadCompleteReceiver(val kind: Int, val host: Any) : BroadcastReceiver() {
    override fun onReceive(ctx: Context, intent: Intent) {
        when (kind) {
            0 -> {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                val act = host as InstallActivity
                // Broadcasts for other downloads stop here, so the host's state is only touched by
                // its own download.
                if (id != act.downloadId) return
                act.downloadId = -1L
                // The pending target is read and cleared before applying, so only one completion
                // can start beginApply; with no target pending the broadcast is ignored.
                val td = act.downloadFile ?: return
                act.downloadFile = null
                act.progress.isIndeterminate = false
                act.setBusy(false)
                // tu6.pkg is looked up in the external files directory, or in internal storage
                // when getExternalFilesDir returns null.
                val tuFile = File(act.getExternalFilesDir(null) ?: act.filesDir, "tu6.pkg")
                // A missing file, or one of 100,000 bytes or less, is reported as a failed
                // download instead of being applied.
                if (tuFile.exists() && tuFile.length() > 100_000) {
                    act.beginApply(tuFile, td)
                } else {
                    act.progressText.text = act.getString(R.string.install_failed, "Title update 6 did not download.")
                }
            }
            1 -> {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                val act = host as MainActivity
                if (id != act.apkDownloadId) return
                act.apkDownloadId = -1L
                try {
                    val dm = act.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // A null URI leaves the broadcast with no effect and no dialog.
                    dm.getUriForDownloadedFile(id)?.let { apk ->
                        val viewIntent = Intent(Intent.ACTION_VIEW).apply {
                            setDataAndType(apk, "application/vnd.android.package-archive")
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        act.startActivity(viewIntent)
                    }
                } catch (e: Throwable) {
                    // Any throwable from resolving or launching the APK shows the unknown-sources
                    // hint, whose positive button is handled by MainDialogClickListener action 0.
                    val unk = AlertDialog.Builder(act)
                    unk.setMessage(R.string.unknown_sources_hint)
                    unk.setPositiveButton(R.string.open_settings, MainDialogClickListener(act, 0))
                    unk.setNegativeButton(R.string.cancel, null)
                    unk.show()
                }
            }
            else -> (host as z_2).g()
        }
    }
}
