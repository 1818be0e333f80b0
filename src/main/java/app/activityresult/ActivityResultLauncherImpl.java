/*
 * Starts a registered request: launch looks up the request code stored for key in the registry's
 * keyToRc map, records key in launchedKeys, and passes the code, the contract and the input cast
 * to Intent to registry.onLaunch.
 */
package app.activityresult;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ActivityResultLauncherImpl extends ActivityResultLauncher {
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;

    public ActivityResultLauncherImpl(ActivityResultRegistry registry, String key, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    public final void launch(Object input) {
        ActivityResultRegistry registry = this.registry;
        String key = this.key;
        LinkedHashMap map = registry.keyToRc;
        Object value = map.get(key);
        ActivityResultContract contract = this.contract;
        // The key must already have a request code in registry.keyToRc. Otherwise launching throws
        // IllegalStateException.
        if (value != null) {
            // Stored values are boxed numbers, and the request code is their int value.
            int requestCode = ((Number) value).intValue();
            ArrayList launchedKeys = registry.launchedKeys;
            // The key is listed before onLaunch runs and removed again if it throws, so a failed
            // launch does not stay counted as launched; the exception is rethrown unchanged.
            launchedKeys.add(key);
            try {
                // The input must be an Intent or null; any other type throws ClassCastException
                // inside the try, so the key is removed before the exception propagates.
                registry.onLaunch(requestCode, contract, (Intent) input);
            } catch (Exception e) {
                launchedKeys.remove(key);
                throw e;
            }
        } else {
            StringBuilder sb = new StringBuilder("Attempting to launch an unregistered ActivityResultLauncher with contract ");
            sb.append(contract);
            sb.append(" and input ");
            sb.append(input);
            sb.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
            throw new IllegalStateException(sb.toString());
        }
    }
}
