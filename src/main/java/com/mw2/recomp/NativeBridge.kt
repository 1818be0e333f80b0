/*
 * Gathers the engine's JNI entry points in one Kotlin object. Its initializer loads the native
 * library once, the first time the object is touched, and records the outcome in isLoaded.
 */
package com.mw2.recomp

import android.view.Surface

/** JNI bridge to the native engine, libmw2recomp. isLoaded is true once the library has loaded. */
object NativeBridge {
    /**
     * Only the initializer writes it. Callers check it before any external function, because
     * calling one without the library throws UnsatisfiedLinkError.
     */
    var isLoaded: Boolean = false
        private set

    init {
        try {
            System.loadLibrary("mw2recomp")
            isLoaded = true
        } catch (e: Throwable) {
            isLoaded = false
        }
    }

    /** Starts the engine on the game folder with its saves folder and driver, reporting to listener. */
    external fun nativeStart(gameDir: String, savesDir: String, driverDir: String, driverLibrary: String, listener: NativeListener)
    /** Installs the game from source into target; null on success, else the error text. */
    external fun nativeInstall(source: String, target: String): String?
    /** Fills counts with [done, total] and returns the label of the running step. */
    external fun nativeInstallProgress(counts: LongArray): String
    external fun nativeCancelInstall()
    /** Applies the title update package to the installed game; null on success, else the error text. */
    external fun nativeApplyTu6(packagePath: String, target: String): String?
    external fun nativeGameInstalled(path: String): Boolean
    external fun nativeSelectDriver(directory: String, library: String)
    external fun nativeDriverDescription(): String
    external fun nativeRunConsoleCommand(command: String)
    external fun nativeLogTail(): String
    external fun nativeRendererInfo(): String
    /**
     * Returns nothing, so the results come back only in the caller's array.
     */
    external fun nativeStats(stats: FloatArray)
    /**
     * surface is nullable, so a size change can be reported with no surface attached.
     */
    external fun nativeSurfaceChanged(surface: Surface?, width: Int, height: Int, renderScale: Int)
    external fun nativeSurfaceDestroyed()
    external fun nativeSetPaused(paused: Boolean)
    external fun nativeRequestStop()
    external fun nativeLanPeers(): Int
    external fun nativeLanPeerNames(): String
    external fun nativeLanJoinPeer(name: String)
    external fun nativeInviteFriends()
    external fun nativePadState(pad: Int, buttons: Int, leftTrigger: Int, rightTrigger: Int, leftX: Float, leftY: Float, rightX: Float, rightY: Float)
    external fun nativePadConnected(pad: Int, connected: Boolean)
    external fun nativePadEnabled(enabled: Boolean)
}
