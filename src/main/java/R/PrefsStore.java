/*
 * Typed getters and setters over the SharedPreferences file "mw2", opened in private mode (0) from
 * the application context rather than from the activity passed in.
 */
package R;

import android.content.SharedPreferences;


import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PrefsStore {
    public final SharedPreferences prefs;

    public PrefsStore(AppCompatActivity context) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("mw2", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
    }

    public final String getDriverDirectory() {
        // A missing key reads as an empty string, never null.
        String string = this.prefs.getString("driverDirectory", "");
        return string == null ? "" : string;
    }

    public final String getGameDirectory() {
        String string = this.prefs.getString("gameDirectory", "");
        return string == null ? "" : string;
    }

    public final boolean isGamepadEnabled() {
        // Both boolean settings default to true until they are first written.
        return this.prefs.getBoolean("gamepad", true);
    }

    public final boolean isShowStats() {
        return this.prefs.getBoolean("showStats", true);
    }

    public final void setDriverDirectory(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // there is no success result to check.
        this.prefs.edit().putString("driverDirectory", value).apply();
    }

    public final void setDriverLibrary(String library) {
        // library is not null-checked, and putString with a null value removes the key.
        this.prefs.edit().putString("driverLibrary", library).apply();
    }

    public final void setGameDirectory(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.prefs.edit().putString("gameDirectory", value).apply();
    }
}
