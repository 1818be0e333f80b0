/*
 * Looks up recent published releases over HTTP for a build newer than the installed APK that fits
 * the current game mode and title update, and queues an update dialog on the UI thread when it
 * finds one. invoke does the blocking network work, which Android does not allow on the main
 * thread, and apkMatches filters asset names both when scanning releases and when picking the
 * download. Every failure is swallowed silently. When showErrors is set and no dialog was queued,
 * a DispatchRunnable with 0 is posted instead.
 */
package R

import android.os.Build
import com.mw2.recomp.MainActivity
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern

class UpdateChecker(private val activity: MainActivity, private val showErrors: Boolean) : () -> Unit {
    override fun invoke() {
        // Stays false on a non-200 status, on any exception, or when no newer release qualifies,
        // so the fallback at the end runs.
        var updateShown = false
        var conn: HttpURLConnection? = null
        try {
            conn = URL("https://api.github.com/repos/example-dev/mw2-crossplay/releases?per_page=10").openConnection() as HttpURLConnection
            conn.connectTimeout = 15000
            conn.readTimeout = 15000
            conn.setRequestProperty("Accept", "application/vnd.github+json")
            if (conn.responseCode == 200) {
                val reader = BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8), 8192)
                val releases = JSONArray(reader.use { it.readText() })
                val mode = if (activity.isMultiplayer()) "multiplayer" else "campaign"
                val tu = if (activity.isTu6()) "tu6" else "tu0"
                for (i in 0 until releases.length()) {
                    val rel = releases.getJSONObject(i)
                    if (rel.optBoolean("draft")) {
                        continue
                    }
                    val assets = rel.optJSONArray("assets") ?: continue
                    var hasMatch = false
                    for (j in 0 until assets.length()) {
                        if (apkMatches(assets.getJSONObject(j).optString("name"), mode, tu)) {
                            hasMatch = true
                            break
                        }
                    }
                    if (hasMatch) {
                        val tag = rel.optString("tag_name")
                        val matcher = Pattern.compile("APK versionCode:\\s*(\\d+)").matcher(rel.optString("body"))
                        // For a body containing "APK versionCode: 42" this gives 42. Missing or
                        // unparsable digits give 0, which never exceeds a positive installed code.
                        val newCode = if (matcher.find(0)) matcher.group(1).toIntOrNull() ?: 0 else 0
                        val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                        // longVersionCode is used from API 28; toInt keeps only the low 32 bits.
                        val currentCode = if (Build.VERSION.SDK_INT >= 28) pInfo.longVersionCode.toInt() else pInfo.versionCode
                        // An empty tag, or a tag equal to the stored seenUpdateTag preference,
                        // suppresses the dialog even when the build is newer.
                        if (newCode > currentCode && tag.isNotEmpty() && tag != (activity.prefs.prefs.getString("seenUpdateTag", "") ?: "")) {
                            val htmlUrl = rel.optString("html_url")
                            var downloadUrl = ""
                            val apkAssets = ArrayList<JSONObject>()
                            for (k in 0 until assets.length()) {
                                apkAssets.add(assets.getJSONObject(k))
                            }
                            var selectedAsset: JSONObject? = null
                            for (asset in apkAssets) {
                                if (asset.optString("name").endsWith(".apk", true) && apkMatches(asset.optString("name"), mode, tu)) {
                                    selectedAsset = asset
                                    break
                                }
                            }
                            if (selectedAsset != null) {
                                downloadUrl = selectedAsset.optString("browser_download_url") ?: ""
                            }
                            // The changelog passed to the dialog is capped at 1500 characters.
                            val changelog = rel.optString("body").take(1500)
                            try {
                                activity.runOnUiThread(InfoDialogTask(activity, tag, htmlUrl, downloadUrl, changelog, currentCode, newCode))
                            } catch (th: Throwable) {
                            }
                            updateShown = true
                        }
                        // Only the newest release with a matching asset is considered.
                        break
                    }
                }
            }
        } catch (th2: Throwable) {
        } finally {
            conn?.disconnect()
        }
        if (showErrors && !updateShown) {
            // This also runs when the newest matching release is not newer than the installed
            // build.
            activity.runOnUiThread(DispatchRunnable(0, activity))
        }
    }

    // An asset matches when its name contains the game mode and its "tu6" marker agrees with the installed title update.
    private fun apkMatches(name: String, mode: String, tu: String): Boolean {
        if (!name.contains(mode, true)) {
            return false
        }
        val hasTu6 = name.contains("tu6", true)
        // With mode "multiplayer" and tu "tu0", "game-multiplayer-tu6.apk" is rejected and
        // "game-multiplayer.apk" is accepted.
        return if (tu == "tu6") hasTu6 else !hasTu6
    }
}
