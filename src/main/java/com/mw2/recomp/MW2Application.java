/*
 * Chains a crash-logging handler in front of the process's existing default uncaught-exception
 * handler and records a boot trail entry at process start.
 */
package com.mw2.recomp;

import R.CrashLogHandler;
import R.CrashTrail;


import android.app.Application;
import kotlin.Lazy;

/** Installs a crash handler that wraps the previous default handler. */
public final class MW2Application extends Application {
    /**
     * Reading roleProvider forces CrashTrail's class initialization, and the previous handler is
     * captured before it is replaced.
     */
    @Override public final void onCreate() { super.onCreate(); Lazy holder=CrashTrail.roleProvider; Thread.UncaughtExceptionHandler previous=Thread.getDefaultUncaughtExceptionHandler(); Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(this,previous)); CrashTrail.appendBootTrail(this,"app: process started"); }
}
