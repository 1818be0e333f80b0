/*
 * Robolectric tests for the save patch entries 5, 6 and 7 of the in-game menu, which rewrite stats
 * files under external/saves. stats() builds a little-endian buffer: a four-byte checksum slot at
 * offset, then two header words. A patch changes only files that match by size and header, writes
 * its values, and recomputes a CRC32 over the 8188 bytes after the checksum. Before the first
 * patch it saves the original as mpdata.backup. run() opens an entry and waits for the result
 * dialog, telling it from the menu by title.
 */
package com.mw2.recomp;

import static com.mw2.recomp.GameTest.menu;
import static com.mw2.recomp.GameTest.start;
import static com.mw2.recomp.TestSupport.dialog;
import static com.mw2.recomp.TestSupport.message;
import static com.mw2.recomp.TestSupport.until;
import static com.mw2.recomp.TestSupport.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.zip.CRC32;

@RunWith(RobolectricTestRunner.class)
public class SavePatchTest {
    /**
     * Setting gameDirectory to external/game places the saves folder beside it at external/saves.
     */
    private File saves() {
        File external = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        RuntimeEnvironment.getApplication().getSharedPreferences("mw2", 0).edit()
                .putString("gameDirectory", new File(external, "game").getAbsolutePath()).apply();
        return new File(external, "saves");
    }

    /** A stats file: the checksum, then the header words 155 and 2074144879 (little-endian). */
    private static byte[] stats(int size, int offset) {
        ByteBuffer bytes = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        // The offset shifts the whole layout: with 4 the header words sit at 8 and 12, as in the
        // 8197-byte slot file.
        bytes.putInt(4 + offset, 155).putInt(8 + offset, 2074144879);
        return bytes.array();
    }

    private AlertDialog run(GameActivity activity, int entry) {
        AlertDialog before = dialog();
        menu(activity, entry);
        String menuTitle = activity.getString(R.string.menu_title);
        // The patch finishes off the main thread, so the test polls for a new dialog whose title
        // differs from menu_title.
        until(() -> dialog() != before && shadowOf(dialog()).getTitle() != null && !menuTitle.equals(shadowOf(dialog()).getTitle().toString()));
        return dialog();
    }

    @Test
    public void eachPatchRewritesTheStatsFilesAndTheirChecksum() throws Exception {
        File saves = saves();
        File main = write(new File(saves, "mpdata"), stats(8192, 0));
        File slot = write(new File(saves, "profile/mpdata_1"), stats(8197, 4));
        GameActivity activity = start();
        AlertDialog result = run(activity, 5);
        assertEquals(activity.getString(R.string.action_max_rank), shadowOf(result).getTitle().toString());
        assertEquals(activity.getString(R.string.patch_result, activity.getString(R.string.action_max_rank), 2), message(result));
        for (File file : new File[]{main, slot}) {
            byte[] bytes = Files.readAllBytes(file.toPath());
            // 8192-byte files have their checksum at 0 and the 8197-byte file at 4. The CRC is
            // read big-endian (the ByteBuffer default), while the data words are little-endian.
            int offset = bytes.length == 8192 ? 0 : 4;
            CRC32 crc = new CRC32();
            crc.update(bytes, 4 + offset, 8188);
            assertEquals((int) crc.getValue(), ByteBuffer.wrap(bytes, offset, 4).getInt());
            // Entry 5 writes 2516000 at 2056 bytes past the data start in both files, and the
            // result message counts 2 files.
            assertEquals(2516000, ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt(4 + offset + 2056));
        }
        // The backup holds the unpatched 8192-byte original.
        byte[] backup = Files.readAllBytes(new File(saves, "mpdata.backup").toPath());
        assertArrayEquals(stats(8192, 0), backup);

        run(activity, 6);
        byte[] unlocked = Files.readAllBytes(main.toPath());
        // Entry 6 sets the byte 3643 past the data start to 1, and entry 7 sets the int at 2064 to
        // 1. The backup still equals the first original, so later patches leave it alone.
        assertEquals(1, unlocked[4 + 3643]);
        run(activity, 7);
        byte[] prestige = Files.readAllBytes(main.toPath());
        assertEquals(1, ByteBuffer.wrap(prestige).order(ByteOrder.LITTLE_ENDIAN).getInt(4 + 2064));
        assertArrayEquals(stats(8192, 0), Files.readAllBytes(new File(saves, "mpdata.backup").toPath()));
    }

    @Test
    public void noMatchingStatsFileGivesTheErrorAndChangesNothing() throws Exception {
        File saves = saves();
        // An all-zero header and a 4096-byte size both fail the match. Entry 6 reports "No stats
        // files under saves/", changes neither file and writes no backup.
        byte[] wrongHeader = new byte[8192];
        File other = write(new File(saves, "mpdata"), wrongHeader);
        File wrongSize = write(new File(saves, "mpdata_2"), stats(4096, 0));
        GameActivity activity = start();
        AlertDialog result = run(activity, 6);
        assertEquals(activity.getString(R.string.patch_failed, "No stats files under saves/"), message(result));
        assertArrayEquals(wrongHeader, Files.readAllBytes(other.toPath()));
        assertArrayEquals(stats(4096, 0), Files.readAllBytes(wrongSize.toPath()));
        assertFalse(new File(saves, "mpdata.backup").exists());
        assertTrue(other.exists());
    }
}
