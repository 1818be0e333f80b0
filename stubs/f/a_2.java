package f;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;

import java.nio.MappedByteBuffer;

import kotlin.math.MathKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Stand-in for Kotlin's math and range helpers under their minified name: roundToInt (y), round, coerceIn
 * for floats (f) and ints (g), until (range); plus the receiver registration that ContextCompat
 * does. The typeface members only keep the shape their callers compile against.
 */
public class a_2 {
    public static int y(float value) {
        return MathKt.roundToInt(value);
    }

    public static float round(float value) {
        return (float) Math.rint(value);
    }

    public static float f(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int g(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static IntRange range(int from, int until) {
        return RangesKt.until(from, until);
    }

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
