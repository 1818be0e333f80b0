package app.tasks;

import java.io.Serializable;

/**
 * AssetLoader calls these through its executor.
 */
public interface ResultCallback {
    /** Receives a code together with its data. */
    void onResult(int requestCode, Serializable resultCode);

    /** Called when an asset can't be opened because it is stored compressed. */
    void onFallback();
}
