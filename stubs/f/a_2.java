package f;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;

import java.nio.MappedByteBuffer;

/**
 * Stand-in for a merged library class under its minified name: the receiver registration that
 * ContextCompat does. The typeface members only keep the shape their callers compile against.
 */
public class a_2 {
    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static MappedByteBuffer mapFile(Context context, Object source) {
        return null;
    }

    public Typeface createTypeface(Context context, Object[] fonts, int style) {
        return null;
    }
}
