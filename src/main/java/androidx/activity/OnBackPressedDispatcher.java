/*
 * Routes back presses to the most recently added enabled callback, runs a fallback runnable when
 * none is enabled, and keeps a platform back-invoked callback registered only while some callback
 * is enabled. addCallback attaches a lifecycle-bound cancellable to a callback and points the
 * callback's changeCallback at updateEnabledCallbacks. updateEnabledCallbacks recomputes
 * hasEnabledCallbacks and, on API 33+, calls updateBackInvokedCallbackState, which registers or
 * unregisters onBackInvokedCallback with invokedDispatcher. onBackPressed reads and clears
 * inProgressCallback, then switches on the chosen callback's kind to act on its owner: a
 * GameActivity, an InstallActivity or an o_2 instance. onBackCancelled clears inProgressCallback.
 */
package androidx.activity;

import androidx.appcompat.app.AlertDialog;
import R.CallbackRegistry;
import R.InstallDialogClickListener;
import R.TouchLayoutView;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.mw2.recomp.GameActivity;
import com.mw2.recomp.InstallActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.internal.Intrinsics;

public final class OnBackPressedDispatcher {
    /**
     * Pending callback that onBackPressed uses ahead of any scan of the stack; onBackPressed and
     * onBackCancelled both reset it to null.
     */
    public CallbackRegistry inProgressCallback;
    /**
     * Runs in onBackPressed when nothing is pending and no entry in the stack has its async flag
     * set.
     */
    public final Runnable fallbackOnBackPressed;
    /**
     * The back-press scans walk this from the end, while updateEnabledCallbacks walks it from the
     * front because it only needs to know whether any entry is enabled.
     */
    public final ArrayDeque onBackPressedCallbacks;
    /**
     * This class never assigns it, so updateBackInvokedCallbackState does nothing until it is set
     * from outside.
     */
    public OnBackInvokedDispatcher invokedDispatcher;
    public boolean backInvokedCallbackRegistered;
    /**
     * Starts false, so the first updateEnabledCallbacks that finds an enabled entry counts as a
     * flip and registers the platform callback.
     */
    public boolean hasEnabledCallbacks;
    /**
     * Built once in the constructor and reused for every register and unregister call, so
     * unregister receives the same instance that was registered.
     */
    public OnBackInvokedCallback onBackInvokedCallback;

    /**
     * On API 34+ the platform callback is built from four handlers, and on API 33 from one. Below
     * 33, onBackInvokedCallback stays null, so updateBackInvokedCallbackState() never registers
     * anything.
     */
    public OnBackPressedDispatcher(Runnable runnable) {
        this.fallbackOnBackPressed = runnable;
        // The stack is created before the SDK check, so it exists on every API level.
        ArrayDeque callbackStack = new ArrayDeque();
        this.onBackPressedCallbacks = callbackStack;
        int i = Build.VERSION.SDK_INT;
        if (i >= 33) {
            if (i >= 34) {
                this.onBackInvokedCallback = Api34Impl.INSTANCE.createOnBackAnimationCallback(new BackProgressHandler(this, 0), new BackProgressHandler(this, 1), new BackInvokeHandler(this, 0), new BackInvokeHandler(this, 1));
                // Returning here keeps the single-handler API 33 callback below from replacing the
                // animation callback.
                return;
            }
            this.onBackInvokedCallback = Api33Impl.INSTANCE.createOnBackInvokedCallback(new BackInvokeHandler(this, 2));
        }
    }

    /**
     * Requires a non-null callback; the owner is dereferenced without a check.
     */
    public final void addCallback(LifecycleOwner owner, CallbackRegistry onBackPressedCallback) {
        Intrinsics.checkNotNullParameter(onBackPressedCallback, "onBackPressedCallback");
        Lifecycle lifecycle = owner.getLifecycle();
        // A destroyed owner gets nothing: no subscriber, no recompute, and changeCallback is left
        // unchanged.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        OnBackPressedDispatcher$LifecycleOnBackPressedCancellable onBackPressedCancellable = new OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(this, lifecycle, onBackPressedCallback);
        onBackPressedCallback.subscribers.add(onBackPressedCancellable);
        // Runs once now because changeCallback is only wired on the next line, so no notification
        // has yet covered this registration.
        updateEnabledCallbacks();
        // The reference targets this dispatcher's updateEnabledCallbacks()V, so any change the
        // callback reports later reruns the enabled scan.
        onBackPressedCallback.changeCallback = new UpdateEnabledCallbacksRef(0, this, OnBackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0);
    }

    /**
     * Ends a back gesture without dispatching; inProgressCallback is dropped whether or not it was
     * set.
     */
    public final void onBackCancelled() {
        if (this.inProgressCallback == null) {
            List list = this.onBackPressedCallbacks;
            ListIterator it = list.listIterator(list.size());
            // Looks up the last enabled callback; the result is not used.
            while (true) {
                boolean previous = it.hasPrevious();
                if (!(previous)) break;
                CallbackRegistry onBackPressedCallback = (CallbackRegistry) it.previous();
                if (!onBackPressedCallback.async) continue;
                break;
            }
        }
        this.inProgressCallback = null;
    }

    /**
     * A pending inProgressCallback takes priority. Otherwise the stack is scanned from the end, so
     * the last-added enabled callback wins. inProgressCallback is cleared in both cases, and with
     * no enabled callback the fallback runnable runs.
     */
    public final void onBackPressed() {
        CallbackRegistry pending = this.inProgressCallback;
        if (pending == null) {
            ArrayDeque callbackStack = this.onBackPressedCallbacks;
            ListIterator it = callbackStack.listIterator(callbackStack.size());
            while (true) {
                boolean hasPrevious = it.hasPrevious();
                if (!(hasPrevious)) break;
                CallbackRegistry onBackPressedCallback2 = (CallbackRegistry) it.previous();
                // The async flag is what this class treats as enabled; entries without it are
                // skipped.
                if (!onBackPressedCallback2.async) continue;
                pending = onBackPressedCallback2;
                break;
            }
        }
        // Cleared before dispatch, so a handler that throws still leaves no stale pending callback
        // behind.
        this.inProgressCallback = null;
        if (pending != null) {
            // kind chooses how the owner is cast and handled: 0 for GameActivity, 1 for
            // InstallActivity, and any other value for the o_2 owner.
            switch (pending.kind) {
                case 0:
                    GameActivity activity = (GameActivity) pending.owner;
                    TouchLayoutView touchLayoutView = activity.overlay;
                    // overlay is a late-init property; if it is still null, this throws instead of
                    // dispatching.
                    if (touchLayoutView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("overlay");
                        throw null;
                    }
                    // While the overlay is in editing mode, back ends layout editing and does not
                    // reach the activity's own back handling.
                    if (touchLayoutView.getEditing()) {
                        GameActivity.finishLayoutEditing((GameActivity) pending.owner);
                    } else {
                        ((GameActivity) pending.owner).handleBackPressed();
                    }
                    break;
                case 1:
                    // With no install and no import running, the activity finishes; otherwise a
                    // confirmation dialog appears, where the negative button has no listener and
                    // only dismisses, and the positive button runs InstallDialogClickListener
                    // built with 2.
                    if (!((InstallActivity) pending.owner).installing && !((InstallActivity) pending.owner).importActive) {
                        ((InstallActivity) pending.owner).finish();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder((InstallActivity) pending.owner);
                        builder.setMessage(2131558500);
                        builder.setNegativeButton(2131558439, null);
                        InstallActivity instance = (InstallActivity) pending.owner;
                        builder.setPositiveButton(2131558448, new InstallDialogClickListener(instance, 2));
                        builder.show();
                    }
                    break;
                default:
                    // Calls e(true) first; if g.a is set, the last entry of d moves into B with a
                    // true flag in C and both lists go to i, and otherwise f.c() runs.
                    androidx.fragment.app.o_2 manager = (androidx.fragment.app.o_2) pending.owner;
                    manager.e(true);
                    if (manager.g.a) {
                        manager.e(false);
                        manager.d(true);
                        ArrayList arrayList = manager.B;
                        ArrayList arrayList2 = manager.C;
                        ArrayList d = manager.d;
                        // indexCap is the last index of d, or -1 when d is null or empty; for
                        // example, with d of size 3 it is 2.
                        int indexCap = -1;
                        if (d != null && !d.isEmpty()) {
                            indexCap = manager.d.size() - 1;
                        }
                        // When d is null or empty, nothing is moved and i is not called, but j()
                        // and the null purge below still run.
                        if (indexCap >= 0) {
                            // The loop starts at size - 1, which equals indexCap, so exactly one
                            // entry moves per press; with size 3, only index 2 is removed.
                            for (int i = -1 + manager.d.size(); i >= indexCap; --i) {
                                arrayList.add((androidx.fragment.app.a_2) manager.d.remove(i));
                                arrayList2.add(Boolean.valueOf(true));
                            }
                            // b is set before i runs, and the finally block makes a() run even if
                            // i throws.
                            manager.b = true;
                            try {
                                manager.i(arrayList, arrayList2);
                            } finally {
                                manager.a();
                            }
                        }
                        manager.j();
                        ((HashMap) manager.c.b).values().removeAll(Collections.singleton(null));
                    } else {
                        manager.f.c();
                    }
                    break;
            }
        } else {
            // Reached only when nothing was pending and the scan found no enabled entry.
            this.fallbackOnBackPressed.run();
        }
    }

    /**
     * Registers or unregisters only when the state changes, tracked in
     * backInvokedCallbackRegistered, so the platform callback is never added twice. It is a no-op
     * until both invokedDispatcher and onBackInvokedCallback are set. The registration priority is
     * 0.
     */
    public final void updateBackInvokedCallbackState(boolean enabled) {
        OnBackInvokedDispatcher onBackInvokedDispatcher = this.invokedDispatcher;
        OnBackInvokedCallback onBackInvokedCallback = this.onBackInvokedCallback;
        if (onBackInvokedDispatcher != null && onBackInvokedCallback != null) {
            Api33Impl api = Api33Impl.INSTANCE;
            if (enabled && !this.backInvokedCallbackRegistered) {
                api.registerOnBackInvokedCallback(onBackInvokedDispatcher, 0, onBackInvokedCallback);
                this.backInvokedCallbackRegistered = true;
            } else if (!enabled && this.backInvokedCallbackRegistered) {
                api.unregisterOnBackInvokedCallback(onBackInvokedDispatcher, onBackInvokedCallback);
                this.backInvokedCallbackRegistered = false;
            }
        }
    }

    /**
     * hasEnabledCallbacks records whether any callback is enabled, and an empty stack gives false.
     * updateBackInvokedCallbackState() is called only when that value flips, and only on API 33+.
     */
    public final void updateEnabledCallbacks() {
        boolean currentState = this.hasEnabledCallbacks;
        ArrayDeque callbackStack = this.onBackPressedCallbacks;
        boolean anyEnabled = false;
        if (callbackStack == null || !callbackStack.isEmpty()) {
            Iterator it = callbackStack.iterator();
            while (true) {
                boolean hasNext = it.hasNext();
                if (!(hasNext)) break;
                else if (!((CallbackRegistry) it.next()).async) continue;
                anyEnabled = true;
                break;
            }
        }
        this.hasEnabledCallbacks = anyEnabled;
        // For example, going from one enabled callback to none flips true to false and
        // unregisters, while a second update with still none enabled sees no change and makes no
        // call.
        if (anyEnabled != currentState && Build.VERSION.SDK_INT >= 33) {
            updateBackInvokedCallbackState(anyEnabled);
        }
    }
}
