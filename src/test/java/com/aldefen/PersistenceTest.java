/*
 * Checks that MarkerManager.save and load carry every field of a mark through marks.json, and how
 * load treats a missing, empty or partly unknown file.
 */
package com.aldefen;

import static com.aldefen.GameClient.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.util.BlockPos;

import org.junit.Before;
import org.junit.Test;

/** Job 18: every change rewrites marks.json, and a start loads it back. */
public class PersistenceTest {
    @Before
    public void setUp() throws Exception {
        reset();
    }

    @Test
    public void aMarkIsSavedAndLoadedBack() throws Exception {
        key(KeyEvent.VK_G);
        click(CENTER_X, CENTER_Y, 0);
        MarkerManager.marks.get(0).xray = true;
        MarkerManager.marks.get(0).mode = HighlightMode.OUTLINE;
        // save is called directly because the xray and mode changes were made on the object, not
        // through the screen.
        MarkerManager.save();

        // Clearing the list first shows that load rebuilds the mark from the file, not from
        // memory.
        MarkerManager.marks.clear();
        MarkerManager.load();
        assertEquals(1, MarkerManager.marks.size());
        MarkedBlock loaded = MarkerManager.marks.get(0);
        assertEquals(new BlockPos(0, 63, 3), loaded.pos);
        assertEquals("Block #1", loaded.name);
        assertEquals(0x00D2FF, loaded.color);
        assertEquals(HighlightMode.OUTLINE, loaded.mode);
        assertTrue(loaded.xray);
        assertEquals(0, loaded.dimension);
    }

    @Test
    public void aMissingOrEmptyFileLeavesTheListAndAnUnknownModeLoadsAsFull() throws Exception {
        MarkerManager.marks.add(new MarkedBlock(new BlockPos(1, 2, 3), "kept", 0, HighlightMode.HIDE, false, 0));
        // reset deleted the file, so this load finds none and must keep the list; an empty file
        // must do the same.
        MarkerManager.load();
        assertEquals("kept", MarkerManager.marks.get(0).name);
        MARKS_FILE.getParentFile().mkdirs();
        Files.write(MARKS_FILE.toPath(), new byte[0]);
        MarkerManager.load();
        assertEquals("kept", MarkerManager.marks.get(0).name);

        Files.write(MARKS_FILE.toPath(), "{\"marks\":[{\"x\":4,\"y\":5,\"z\":6,\"name\":\"old\",\"mode\":\"GLOW\"}]}".getBytes(StandardCharsets.UTF_8));
        // A readable file replaces the list, so "kept" is gone. The entry lacks dimension, colour
        // and xray, and its unknown mode GLOW loads as FULL.
        MarkerManager.load();
        assertEquals(1, MarkerManager.marks.size());
        assertEquals(HighlightMode.FULL, MarkerManager.marks.get(0).mode);
    }
}
