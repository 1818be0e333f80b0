/*
 * Lifecycle observer for a single key. On ON_START it stores the callback and contract as a d_2 in
 * registry.e and delivers any result already waiting for that key; on ON_STOP it removes the
 * entry, and on ON_DESTROY it calls registry.e(key).
 */
package app.activityresult;

import android.os.Bundle;

import androidx.activity.l_2;
import androidx.fragment.app.m_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class c implements LifecycleEventObserver {
    public final l_2 a;
    public final String b;
    public final b_2 c;
    public final m_2 d;

    public c(l_2 registry, String key, b_2 callback, m_2 contract) {
        this.a = registry;
        this.b = key;
        this.c = callback;
        this.d = contract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        l_2 registry = this.a;
        Intrinsics.checkNotNullParameter(registry, "this$0");
        String key = this.b;
        b_2 callback = this.c;
        m_2 contract = this.d;
        Map map = registry.e;
        // Only ON_START, ON_STOP and ON_DESTROY act; every other event is ignored.
        if (Lifecycle.Event.ON_START == event) {
            map.put(key, new d_2(callback, contract));
            LinkedHashMap pendingResults = registry.f_3;
            // The pending result in f_3 is removed before the callback runs, so it is delivered
            // once.
            if (pendingResults.containsKey(key)) {
                Object result = pendingResults.get(key);
                pendingResults.remove(key);
                callback.a(result);
            }
            Bundle savedResults = registry.g;
            // Results stored in the bundle g are checked separately; a hit is removed, and the
            // callback gets a new ActivityResult with the same data and code, so both sources can
            // deliver in one ON_START.
            ActivityResult result2 = (ActivityResult) f.a_2.r(savedResults, key);
            if (result2 != null) {
                savedResults.remove(key);
                callback.a(new ActivityResult(result2.data, result2.resultCode));
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            map.remove(key);
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.e(key);
        }
    }
}
