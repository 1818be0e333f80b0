/*
 * Holds what one asset-reading job needs: an executor, a callback, a cache name and directory, and
 * bytes chosen by the running platform version. Results reach the callback through dispatch, which
 * runs the callback on the executor instead of the caller's thread. openAsset opens an asset and
 * returns null when it is not found or is stored compressed.
 */
package app.tasks;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetLoader {
    public final ResultCallback callback;
    public final File cacheDir;
    public final String cacheName;
    public final Executor executor;
    public ProfileEntry[] entries;
    public byte[] profileBytes;
    public final byte[] digest;
    public boolean closed = false;

    public AssetLoader(AssetManager assetManager, Executor executor, ResultCallback callback, String cacheName, File cacheDir) {
        byte[] digest;
        this.executor = executor;
        this.callback = callback;
        this.cacheName = cacheName;
        this.cacheDir = cacheDir;
        // the bytes depend on the platform version; unknown versions get none
        int manifestBlobId = Build.VERSION.SDK_INT;
        // Example: SDK 29 falls into the case 28 group and gets API_28_BYTES; SDK 33 and 34 both
        // get API_31_BYTES; SDK 25 or 35 reaches default and gets null.
        switch (manifestBlobId) {
            case 26:
                digest = ProfileInstall.API_26_BYTES;
                break;
            case 27:
                digest = ProfileInstall.API_27_BYTES;
                break;
            case 28:
            case 29:
            case 30:
                digest = ProfileInstall.API_28_BYTES;
                break;
            case 31:
            case 32:
            case 33:
                digest = ProfileInstall.API_31_BYTES;
                break;
            case 34:
                digest = ProfileInstall.API_31_BYTES;
                break;
            default:
                digest = null;
                break;
        }
        this.digest = digest;
    }

    /**
     * Wraps the code and result in a kind 0 DispatchTask, whose run calls callback.onResult with
     * them on an executor thread.
     */
    public final void dispatch(final int resultCode, final Serializable result) {
        DispatchTask task = new DispatchTask(this, resultCode, result, 0);
        this.executor.execute(task);
    }

    /**
     * Any FileNotFoundException gives a null return, and onFallback is called first when the
     * message mentions compression; other IOExceptions reach the caller.
     */
    public final FileInputStream openAsset(AssetManager assetManager, String assetPath) throws IOException {
        FileInputStream pfd;
        try {
            pfd = assetManager.openFd(assetPath).createInputStream();
        } catch (FileNotFoundException e) {
            String str = e.getMessage();
            if (str != null ? str.contains("compressed") : false) {
                this.callback.onFallback();
            }
            pfd = null;
        }
        return pfd;
    }
}
