/*
 * Bundles several unrelated deferred tasks into one Runnable. The kind fixed at construction picks
 * the branch in run(), and target is cast to the type that branch expects, so a mismatched pair
 * fails with ClassCastException when run. Branch 0 shows a one-button message dialog, 1 runs and
 * clears a stored Runnable, 2 hands off to DeferredAction.perform, 3 loads an emoji font and
 * reports the result, 4 dispatches process-wide pause and stop events, and 5 recreates an
 * activity. Both fields are final, so nothing changes between runs.
 */
package R;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;

import androidx.activity.k_2;
import androidx.emoji2.text.p_2;
import androidx.emoji2.text.s;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.appcompat.app.AlertDialog;


import com.mw2.recomp.MainActivity;

import compat.RecreateHelper;
import compat.RecreationCallbacks;
import compat.RecreationTask;
import loader.FontEntry;
import loader.FontFetcher;
import trace.TraceSupport;
import typeface.TypefaceSupport;
import ui.DeferredAction;
import widget.PendingTarget;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = MainActivity.initMarker;
                MainActivity mainActivity = (MainActivity) this.target;
                // The positive button has a null listener, so pressing it only dismisses the
                // dialog.
                AlertDialog.Builder dialogBuilderA = new AlertDialog.Builder(mainActivity);
                dialogBuilderA.setMessage(2131558611);
                dialogBuilderA.setPositiveButton(2131558448, null);
                dialogBuilderA.show();
                return;
            case 1:
                k_2 k_2Var = (k_2) this.target;
                Intrinsics.checkNotNullParameter(k_2Var, "this$0");
                // Clearing field b after running keeps a later dispatch from running the same
                // runnable again. If the runnable throws, the field is not cleared.
                Runnable runnable = k_2Var.b;
                if (runnable != null) {
                    runnable.run();
                    k_2Var.b = null;
                    return;
                }
                return;
            case 2:
                DeferredAction.perform((DeferredAction) this.target);
                return;
            case 3:
                p_2 p_2Var = (p_2) this.target;
                // If field h is null, the branch returns before any loading is done. h is the
                // object later given onLoaded or onFailed, and it is always read while holding the
                // monitor of d.
                synchronized (p_2Var.d) {
                    if (p_2Var.h == null) {
                        return;
                    }
                }
                Throwable failure;
                load: {
                    FontEntry fontEntry;
                    int i3;
                    try {
                        // Any exception from b() skips straight to the failure report. A
                        // resultCode of 0 leads to building the typeface, and any other code
                        // becomes a failure whose message carries it; for example, code 1 gives
                        // "fetchFonts result is not OK. (1)".
                        fontEntry = p_2Var.b();
                        i3 = fontEntry.resultCode;
                        if (i3 == 2) {
                            synchronized (p_2Var.d) {
                            }
                        }
                    } catch (Throwable th) {
                        failure = th;
                        break load;
                    }
                    if (i3 == 0) {
                        try {
                            s sVar;
                            try {
                                int i4 = TraceSupport.initMarker;
                                // Each Trace.beginSection here is closed by one Trace.endSection
                                // on the normal path and on every exception path, because the
                                // catches end the section before rethrowing. As a result, a
                                // failure while building leaves no section open.
                                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                                FontFetcher fontFetcher = p_2Var.c_2;
                                Context context = p_2Var.a;
                                fontFetcher.getClass();
                                FontEntry[] fontEntries = {fontEntry};
                                A.b_2.beginSection("TypefaceCompat.createFromFontInfo");
                                Typeface typefaceK;
                                try {
                                    typefaceK = TypefaceSupport.impl.createTypeface(context, fontEntries, 0);
                                } finally {
                                    Trace.endSection();
                                }
                                MappedByteBuffer mappedByteBufferT = f.a_2.mapFile(p_2Var.a, fontEntry.source);
                                // A null typeface or a null mapped buffer is turned into an
                                // exception, so it reaches the same failure report as the other
                                // errors.
                                if (mappedByteBufferT == null || typefaceK == null) {
                                    throw new RuntimeException("Unable to open file.");
                                }
                                try {
                                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                    sVar = new s(typefaceK, A.b_2.readMetadata(mappedByteBufferT));
                                } catch (Throwable th) {
                                    int i7 = TraceSupport.initMarker;
                                    Trace.endSection();
                                    throw th;
                                }
                                Trace.endSection();
                            } catch (Throwable th2) {
                                int i8 = TraceSupport.initMarker;
                                Trace.endSection();
                                throw th2;
                            }
                            Trace.endSection();
                            // h is read again under the lock, so if it was cleared while loading
                            // ran, nothing is notified. a() runs afterwards either way.
                            synchronized (p_2Var.d) {
                                A.b_2 callback = p_2Var.h;
                                if (callback != null) {
                                    callback.onLoaded(sVar);
                                }
                            }
                            p_2Var.a();
                            return;
                        } catch (Throwable th3) {
                            failure = th3;
                        }
                    } else {
                        failure = new RuntimeException("fetchFonts result is not OK. (" + i3 + ")");
                    }
                }
                // Fetch errors, non-zero result codes and build errors all end here. The throwable
                // goes to h if h is still set, and then a() is called, as on success.
                synchronized (p_2Var.d) {
                    A.b_2 callback2 = p_2Var.h;
                    if (callback2 != null) {
                        callback2.onFailed(failure);
                    }
                }
                p_2Var.a();
                return;
            case 4:
                ProcessLifecycleOwner processOwner = (ProcessLifecycleOwner) this.target;
                Intrinsics.checkNotNullParameter(processOwner, "this$0");
                // For example, with resumedCounter 0 and startedCounter 0, both ON_PAUSE and
                // ON_STOP are dispatched. With resumedCounter 0 and startedCounter 1, only
                // ON_PAUSE is dispatched. A pauseSent left set by an earlier run also lets ON_STOP
                // go out now.
                int resumed = processOwner.resumedCounter;
                LifecycleRegistry registry = processOwner.registry;
                // ON_PAUSE is dispatched only when resumedCounter is zero. That path sets pauseSent,
                // and ON_STOP below requires pauseSent.
                if (resumed == 0) {
                    processOwner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processOwner.startedCounter == 0 && processOwner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processOwner.stopSent = true;
                    return;
                }
                return;
            case 5:
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone rather than recreated.
                if (activity.isFinishing()) {
                    return;
                }
                int i6 = Build.VERSION.SDK_INT;
                // From API 28 the platform recreate() is used directly. On 26 and 27 the
                // reflective relaunch method is needed, and when it was not found those versions
                // also fall back to recreate().
                if (i6 >= 28) {
                    Class<?> targetClass = RecreateHelper.targetClass;
                    activity.recreate();
                } else {
                    Class<?> targetClass2 = RecreateHelper.targetClass;
                    boolean z = i6 == 26 || i6 == 27;
                    Method method = RecreateHelper.relaunchMethod;
                    if (z && method == null) {
                        activity.recreate();
                        return;
                    }
                    // Relaunch through reflection when possible; every failed step ends in a plain recreate().
                    if (RecreateHelper.secondaryStopMethod != null || RecreateHelper.primaryStopMethod != null) {
                        try {
                            // The objects held in tokenField and threadField are read
                            // reflectively. If either is null, the block is skipped and the plain
                            // recreate() below runs.
                            Object obj = RecreateHelper.tokenField.get(activity);
                            if (obj != null) {
                                Object obj2 = RecreateHelper.threadField.get(activity);
                                if (obj2 != null) {
                                    Application application = activity.getApplication();
                                    // The callbacks are registered and a kind-0 task carrying the
                                    // token is posted before relaunching. A kind-1 task with the
                                    // application and callbacks is posted afterwards, whether the
                                    // relaunch succeeded or threw.
                                    RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = RecreateHelper.mainHandler;
                                    handler.post(new RecreationTask(callbacks, 0, obj));
                                    try {
                                        if (!z) {
                                            activity.recreate();
                                        } else {
                                            // On 26 and 27 the relaunch method is invoked on the
                                            // thread object with the token and fixed remaining
                                            // arguments. Below 26, recreate() is called here
                                            // instead.
                                            method.invoke(obj2, obj, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        }
                                    } catch (Throwable th5) {
                                        // A throw here is rethrown after the kind-1 task is
                                        // posted, then swallowed by the outer catch, and the plain
                                        // recreate() below runs after the failed attempt.
                                        handler.post(new RecreationTask(application, callbacks, 1, false));
                                        throw th5;
                                    }
                                    handler.post(new RecreationTask(application, callbacks, 1, false));
                                    return;
                                }
                            }
                        } catch (Throwable unused) {
                        }
                    }
                    activity.recreate();
                    return;
                }
                return;
            default:
                ((PendingTarget) this.target).getClass();
                return;
        }
    }
}
