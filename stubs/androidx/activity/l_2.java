package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.m_2;

import app.activityresult.ActivityResultLauncherImpl;
import app.activityresult.RegisteredCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Stand-in for the activity-result registry: a maps request codes to keys, b keys to request
 * codes, d the launched keys, e the registered callbacks, f_3 results that arrived with no
 * callback, g saved results. b(...) starts the activity, a(...) delivers its result.
 */
public final class l_2 {
    public final HashMap a = new HashMap();
    public final LinkedHashMap b = new LinkedHashMap();
    public final ArrayList d = new ArrayList();
    public final HashMap e = new HashMap();
    public final LinkedHashMap f_3 = new LinkedHashMap();
    public final Bundle g = new Bundle();
    private final Activity activity;

    public l_2(Activity activity) {
        this.activity = activity;
    }

    public final ActivityResultLauncherImpl register(String key, m_2 contract, ActivityResultCallback callback) {
        int requestCode = 0x10000 + b.size();
        a.put(requestCode, key);
        b.put(key, requestCode);
        e.put(key, new RegisteredCallback(callback::onActivityResult, contract));
        return new ActivityResultLauncherImpl(this, key, contract);
    }

    public final void b(int requestCode, m_2 contract, Intent input) {
        activity.startActivityForResult(input, requestCode);
    }

    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = (String) a.get(requestCode);
        if (key == null) {
            return false;
        }
        d.remove(key);
        ActivityResult result = new ActivityResult(resultCode, data);
        RegisteredCallback registered = (RegisteredCallback) e.get(key);
        if (registered != null) {
            registered.callback.onResult(result);
        } else {
            f_3.put(key, result);
        }
        return true;
    }

    public final void e(String key) {
        Integer requestCode = (Integer) b.remove(key);
        if (requestCode != null) {
            a.remove(requestCode);
        }
        e.remove(key);
    }
}
