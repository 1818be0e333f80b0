/*
 * Dispatches main-menu clicks on the action code; most branches highlight a button with
 * selectButton, fill the details panel with showDetails, then open an activity, a web page, a
 * background thread or a report. Action 1 builds a diagnostics report on the calling thread from
 * game.log or launcher.log, a crash file or the saved crash log, and the native log tail and
 * renderer info. It counts error and warning lines, groups them by masked text, and collapses
 * consecutive repeats in the recent tail. Action 6 launches the installed game or falls back to
 * the installer, and action 5 closes the task.
 */
package R

import R.LayoutStore.readCapped
import R.LogReportUtil.findSuffixChar
import android.content.Intent
import android.view.View
import com.mw2.recomp.DriverActivity
import com.mw2.recomp.InstallActivity
import com.mw2.recomp.MainActivity
import com.mw2.recomp.NativeBridge
import com.mw2.recomp.R
import com.mw2.recomp.SettingsActivity
import java.io.File
import kotlin.concurrent.thread

/** Click handler for the main menu: settings, log viewer, help, update, etc. */
class MainButtonListener(val activity: MainActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val ma = activity
        when (action) {
            0 -> {
                ma.selectButton(view as android.widget.Button); ma.showDetails(ma.getString(R.string.settings_title), ma.getString(R.string.dlg_settings_body)); ma.startActivity(Intent(ma, SettingsActivity::class.java))
            }
            1 -> {
                // The details body starts empty; the finished report is passed to showReport at
                // the end of this branch.
                ma.selectButton(view as android.widget.Button); ma.showDetails(ma.getString(R.string.diagnostics_title), "")
                // Every native read is guarded so a failure here can never throw.
                val tail: String = if (ma.nativeLoaded) { try { NativeBridge.nativeLogTail() } catch (e: Throwable) { "" } } else ""
                val caps: String = if (ma.nativeLoaded) { try { NativeBridge.nativeRendererInfo() } catch (e: Throwable) { "" } } else ""
                // Read game.log (falling back to launcher.log), plus the native log tail and the
                // last crash trail.
                var gl = readCapped(File(ma.filesDir, "game.log"), 1_048_576)
                // launcher.log is read only when game.log is blank; both reads are capped at
                // 1,048,576.
                if (gl.isBlank()) gl = readCapped(File(ma.filesDir, "launcher.log"), 1_048_576)
                var found: String? = null
                for (n in listOf("last-crash-game.txt", "last-crash-launcher.txt")) {
                    val jf = File(ma.filesDir, n)
                    // Files are tried in order, and the first that exists and is non-empty is
                    // read, capped at 8,000.
                    if (jf.exists() && jf.length() > 0) { found = readCapped(jf, 8_000); break }
                }
                // Without a crash file, fall back to the saved crash log.
                val jt = found ?: CrashTrail.readFileText(ma, CrashTrail.crashLogName())
                // When the log, the crash trail and the native tail are all blank, a fixed
                // empty-diagnostics message replaces the whole report.
                val body = if (gl.isBlank() && jt.isBlank() && tail.isBlank()) ma.getString(R.string.diag_empty) else {
                    // Keep only the part of the log after the last run banner.
                    val mark = gl.lastIndexOf("===== new run", gl.lastIndex)
                    // Adding 13 skips the "===== new run" banner itself, which is 13 characters
                    // long; with no banner the whole log is used.
                    val g = if (mark != -1) gl.substring(mark + 13, gl.length) else gl
                    // Blank lines are dropped before counting, so they never reach the groups or
                    // the recent tail.
                    val gLines = g.lines().filter { !it.isBlank() }
                    var errTotal = 0; for (l in gLines) {
                        // findSuffixChar returning 'E' marks an error line and 'w' a warning line;
                        // both totals count every such line, not classes.
                        if (findSuffixChar(l)=='E') errTotal++
                    }
                    var warnTotal = 0; for (l in gLines) {
                        if (findSuffixChar(l)=='w') warnTotal++
                    }
                    val groups = LinkedHashMap<String, Int>()
                    val samples = LinkedHashMap<String, String>()
                    for (l in gLines) { val sev = findSuffixChar(l)
                        // Only warning and error lines are grouped; all others appear only in the
                        // recent tail.
                        if (sev != 'w' && sev != 'E') continue
                        // Group by the message class so repeated messages are counted, not
                        // printed many times.
                        val key = LogReportUtil.maskHexLiterals(l)
                        // The first line of each class becomes its truncated sample; later lines
                        // of that class only raise its count, so three matching lines print one
                        // sample with "  ×3".
                        if (!groups.containsKey(key)) samples[key] = LogReportUtil.truncateForLog(l)
                        groups[key] = (groups[key] ?: 0) + 1 }
                    // At most 20 error/warning classes are listed.
                    val topGroups = groups.keys.toList().takeLast(20)
                    // Groups keep first-seen order, so the 20 kept classes are the ones first seen
                    // latest; for example, 25 classes leave 5 counted as hidden.
                    val hiddenClasses = groups.size - topGroups.size
                    // Bounded tail: keep the most recent entries only.
                    val recent = gLines.takeLast(48)
                    // With no game.log lines left, fall back to the native log tail.
                    val recentInput = if (recent.isEmpty()) tail.lines().filter { !it.isBlank() }.takeLast(48) else recent
                    // Collapse consecutive lines of the same message class.
                    val collapsed = ArrayList<Pair<String, Int>>()
                    for (l in recentInput) {
                        val last = if (collapsed.isEmpty()) null else collapsed.last()
                        // last.first is already truncated, so the new line is truncated too before
                        // both are masked and compared. Only neighbours merge: lines A, A, B, A
                        // become (A,2), (B,1), (A,1).
                        if (last != null && LogReportUtil.maskHexLiterals(last.first) == LogReportUtil.maskHexLiterals(LogReportUtil.truncateForLog(l))) {
                            val lidx = collapsed.size - 1
                            collapsed[lidx] = Pair(last.first, last.second + 1)
                        } else {
                            collapsed.add(Pair(LogReportUtil.truncateForLog(l), 1))
                        }
                    }
                    buildString {
                        append(ma.getString(R.string.diag_guest)).append(" · build 1c62070\n")
                        // caps is split on '|' and its fields are printed on one line joined by "
                        // · ".
                        if (!caps.isBlank()) append(caps.split('|').joinToString(" · ")).append('\n')
                        // The crash trail (if any) comes first.
                        if (!jt.isBlank()) { append('\n').append(ma.getString(R.string.diag_exception_title)).append('\n')
                            // At most the first 14 non-blank crash-trail lines are shown, each
                            // truncated.
                            for (l in jt.lines().filter { !it.isBlank() }.take(14)) append(LogReportUtil.truncateForLog(l)).append('\n') }
                        append('\n')
                        // A clean-run line replaces the counts when no error or warning line was
                        // found.
                        if (errTotal == 0 && warnTotal == 0) append(ma.getString(R.string.diag_clean_run)).append('\n')
                        else append(ma.getString(R.string.diag_errors_warnings, errTotal, warnTotal)).append('\n')
                        // A count suffix is appended only when a class occurred more than once.
                        for (cls in topGroups) { append(samples[cls]); val c = groups[cls] ?: 1; if (c > 1) append("  ×").append(c); append('\n') }
                        if (hiddenClasses > 0) append(ma.getString(R.string.diag_more_classes, hiddenClasses)).append('\n')
                        // Repeated lines collapsed to "msg ×N" — keeps the report readable.
                        val tailPairs = collapsed.takeLast(12)
                        // Only the last 12 collapsed entries are printed, and the recent-log
                        // header is skipped when there are none.
                        if (tailPairs.isNotEmpty()) { append('\n').append(ma.getString(R.string.diag_recent_log)).append('\n')
                            for (p in tailPairs) { append(p.first); val c = p.second; if (c > 1) append("  ×").append(c); append('\n') } }
                        append('\n').append(ma.getString(R.string.diag_hint))
                    }
                }
                ma.showReport(body, 11f)
            }
            2 -> {
                // Help opens SettingsActivity with the extra mw2.tab set to 3.
                ma.selectButton(ma.modsButton); ma.showDetails(ma.getString(R.string.help_title), ma.getString(R.string.help_body)); val hi = Intent(ma, SettingsActivity::class.java); hi.putExtra("mw2.tab", 3); ma.startActivity(hi)
            }
            3 -> {
                ma.selectButton(ma.tu6Button)
                // When hasUpdate is true the button label switches to the download text; either
                // way the releases page is opened next.
                if (ma.hasUpdate()) { ma.tu6Button.text = ma.getString(R.string.download_update); ma.showDetails(ma.getString(R.string.download_update), ma.getString(R.string.update_available_body)) }
                else ma.showDetails(ma.getString(R.string.latest_release), ma.getString(R.string.latest_release_body))
                ma.openUrl("https://github.com/example-dev/mw2-crossplay/releases")
            }
            4 -> {
                // The update check runs off the UI thread on a daemon thread whose body is an
                // UpdateChecker built with true.
                ma.selectButton(ma.updatesButton); ma.showDetails(ma.getString(R.string.check_updates), ""); thread(isDaemon = true, name = "update-check", block = UpdateChecker(ma, true))
            }
            5 -> {
                ma.selectButton(ma.quitButton); ma.finishAndRemoveTask()
            }
            6 -> {
                ma.selectButton(ma.play); ma.showDetails(ma.getString(R.string.dlg_play_title), ma.status.text.toString())
                val folder = ma.prefs.getGameDirectory()
                // A set directory that the native check reports as installed launches the game at
                // once; a native failure counts as not installed.
                if (folder.isNotEmpty() && try { NativeBridge.nativeGameInstalled(folder) } catch (e: Throwable) { false }) { ma.launchGame(); return }
                // Otherwise InstallActivity opens, preloaded with the pending file's path and
                // auto_start when one is pending.
                if (ma.pendingInstallFile != null) {
                    val gi = Intent(ma, InstallActivity::class.java)
                    gi.putExtra("initial_path", ma.pendingInstallFile!!.absolutePath)
                    gi.putExtra("auto_start", true)
                    ma.startActivity(gi)
                } else ma.startActivity(Intent(ma, InstallActivity::class.java))
            }
            7 -> {
                ma.selectButton(ma.otherAppButton)
                val init = ma.findOtherApp()
                // The pair's first value is used as the package to launch and its second as the
                // details title; with no match the hint names the supported game chosen by isMw2.
                if (init == null) {
                    ma.showDetails(ma.getString(R.string.dlg_play_title), ma.getString(R.string.dlg_play_no_game, ma.getString(if (ma.isMw2()) R.string.supported_mw2 else R.string.supported_mw3)))
                } else {
                    ma.showDetails(init.second, "")
                    // Any throwable from starting the other app is swallowed, leaving only the
                    // details panel updated.
                    try { ma.startActivity(ma.packageManager.getLaunchIntentForPackage(init.first)) } catch (e: Throwable) {}
                }
            }
            8 -> {
                ma.selectButton(ma.installButton); ma.showDetails(ma.getString(R.string.dlg_install_title), ma.getString(R.string.dlg_install_body)); ma.startActivity(Intent(ma, InstallActivity::class.java))
            }
            else -> {
                // Any action code not listed above opens DriverActivity.
                ma.selectButton(view as android.widget.Button); ma.showDetails(ma.getString(R.string.driver_title), ma.getString(R.string.tool_driver_desc)); ma.startActivity(Intent(ma, DriverActivity::class.java))
            }
        }
    }
}
