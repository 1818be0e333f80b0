/*
 * Gives the screen tests shared steps that drain Robolectric's main looper before looking, because
 * results of background work and dialog shows arrive as posted tasks. It also writes test files,
 * creating their parent folders first.
 */
package com.mw2.recomp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Shared steps of the screen tests: waiting for background work, the shown dialog, files. */
final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until the condition holds (background threads post back to it). */
    static void until(BooleanSupplier condition) {
        // The wait gives up with an AssertionError after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The short sleep gives background threads time to finish and post back before the
                // next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        // Whichever dialog was shown last is returned, cast to AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        CharSequence message = shadowOf(dialog).getMessage();
        // A dialog without a message yields an empty string rather than null.
        return message == null ? "" : message.toString();
    }

    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File write(File file, byte[] bytes) throws IOException {
        // Missing parent folders are created first, and an existing file is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }
}
