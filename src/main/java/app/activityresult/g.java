package app.activityresult;

import android.content.Intent;

import androidx.activity.l_2;
import androidx.fragment.app.m_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Launcher bound to one key of the registry, carrying the key's contract.
 */
public final class g extends A.b_2 {
    public final l_2 g;
    public final String h;
    public final m_2 i;

    public g(l_2 registry, String key, m_2 contract) {
        this.g = registry;
        this.h = key;
        this.i = contract;
    }

    public final void R(Object input) {
        l_2 registry = this.g;
        String key = this.h;
        LinkedHashMap map = registry.b;
        Object value = map.get(key);
        m_2 contract = this.i;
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
