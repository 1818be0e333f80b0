package compat;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Stand-in for the activity-recreate helper's reflective handles; none is found here. Shape only. */
public final class RecreateHelper {
    public static Class<?> targetClass;
    public static Method relaunchMethod;
    public static Method primaryStopMethod;
    public static Method secondaryStopMethod;
    public static Field tokenField;
    public static Field threadField;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
