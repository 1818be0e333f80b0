package app.activityresult;

import android.content.Intent;

import androidx.activity.l_2;
import androidx.fragment.app.m_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Launcher bound to one key of the registry, carrying the key's contract.
 */
public final class ActivityResultLauncherImpl extends A.b_2 {
    public final l_2 registry;
    public final String key;
    public final m_2 contract;

    public ActivityResultLauncherImpl(l_2 registry, String key, m_2 contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    public final void launch(Object input) {
        l_2 registry = this.registry;
        String key = this.key;
        LinkedHashMap map = registry.b;
        Object value = map.get(key);
        m_2 contract = this.contract;
        // The key must already have a request code in registry.b. Otherwise launching throws
        // IllegalStateException.
        if (value != null) {
            int requestCode = ((Number) value).intValue();
            ArrayList launchedKeys = registry.d;
            // The key is recorded as launched before starting. If the start throws, the key is
            // removed again and the exception is rethrown.
            launchedKeys.add(key);
            try {
                registry.b(requestCode, contract, (Intent) input);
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
