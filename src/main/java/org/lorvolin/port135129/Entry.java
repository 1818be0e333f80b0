/*
 * Forces the English locale on the activity and process, calls s.g with runtime exceptions logged,
 * then polls on the main thread until the activity has window focus and shows one toast. The
 * static shown flag limits the toast to one display per process across calls.
 */
package org.lorvolin.port135129;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import io.avm.r7.s;

import java.util.Locale;

public final class Entry {
    /**
     * Shared by every call and activity, and set only after a toast is shown.
     */
    private static boolean shown;

    public static void show(final Activity activity) {
        Locale.setDefault(Locale.ENGLISH);
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.setLocale(Locale.ENGLISH);
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        try {
            s.g(activity);
        } catch (RuntimeException e) {
            Log.w("AV-PORT-135129", "Update check unavailable", e);
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            // The retry count belongs to this one scheduled runnable.
            int attempts;

            @Override
            public void run() {
                if (!shown && !activity.isFinishing() && !activity.isDestroyed()) {
                    // Wait for window focus, retrying a limited number of times.
                    if (!activity.hasWindowFocus()) {
                        // With the first check at 700 ms and 20 reposts of 250 ms, the last check
                        // runs at 700 + 20 × 250 = 5700 ms, after which polling silently stops.
                        if (attempts++ < 20) {
                            handler.postDelayed(this, 250);
                        }
                        return;
                    }
                    Toast.makeText(activity, "SITE.EXAMPLE", Toast.LENGTH_LONG).show();
                    // This is set only here, so a call whose activity finished or never gained
                    // focus leaves a later call free to show the toast.
                    shown = true;
                    Log.i("AV-PORT-135129", "ready");
                }
            }
        }, 700);
    }
}
