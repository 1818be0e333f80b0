package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;

import app.activityresult.ActivityResultLauncherImpl;
import app.activityresult.RegisteredCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Stand-in for the activity-result registry: request codes to keys and back, the launched keys,
 * the registered callbacks, results that arrived with no callback, and saved results. onLaunch
 * starts the activity, dispatchResult delivers its result.
 */
public final class ActivityResultRegistry {
    public final HashMap rcToKey = new HashMap();
    public final LinkedHashMap keyToRc = new LinkedHashMap();
    public final ArrayList launchedKeys = new ArrayList();
    public final HashMap keyToCallback = new HashMap();
    public final LinkedHashMap parsedPendingResults = new LinkedHashMap();
    public final Bundle pendingResults = new Bundle();
    private final Activity activity;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public final ActivityResultLauncherImpl register(String key, ActivityResultContract contract, ActivityResultCallback callback) {
        // Codes here count up from 0x10000 in registration order, while androidx picks a random
        // unused code at or above 0x10000.
        int requestCode = 0x10000 + keyToRc.size();
        rcToKey.put(requestCode, key);
        keyToRc.put(key, requestCode);
        keyToCallback.put(key, new RegisteredCallback(callback::onActivityResult, contract));
        return new ActivityResultLauncherImpl(this, key, contract);
    }

    public final void onLaunch(int requestCode, ActivityResultContract contract, Intent input) {
        activity.startActivityForResult(input, requestCode);
    }

    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = (String) rcToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        launchedKeys.remove(key);
        ActivityResult result = new ActivityResult(resultCode, data);
        RegisteredCallback registered = (RegisteredCallback) keyToCallback.get(key);
        if (registered != null) {
            registered.callback.onResult(result);
        } else {
            // Register here never hands this stored result over, while androidx delivers a pending
            // result when its key registers.
            parsedPendingResults.put(key, result);
        }
        return true;
    }

    public final void unregister(String key) {
        Integer requestCode = (Integer) keyToRc.remove(key);
        if (requestCode != null) {
            rcToKey.remove(requestCode);
        }
        keyToCallback.remove(key);
    }
}
