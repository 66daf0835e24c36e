/*
 * Checks the mod's in-world behaviour through the shared client. Each test starts from reset,
 * enters marker mode or adds marks, and drives keys, clicks and pointer moves. It then checks
 * ClientState, MarkerManager, the saved file, the printed output or the colour of the pixel at the
 * window centre. Pixel checks use frameAt, which renders the ground and then whatever the mod
 * draws after it, so a colour test reads what lies under the crosshair.
 */
package com.aldefen;

import static com.aldefen.GameClient.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.aldefen.gui.GuiBlockMarker;
import com.aldefen.util.RayTraceUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.init.Blocks;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;

import org.junit.Before;
import org.junit.Test;

/** Jobs 2 to 8: marker mode, the look-at preview, marking, held-back clicks, the manager's keys and the marks in the world. */
public class InWorldTest {
    /** The floor block that the player looks at first. */
    private static final BlockPos FIRST_TARGET = new BlockPos(0, 63, 3);

    private Minecraft mc;

    @Before
    public void setUp() throws Exception {
        mc = reset();
    }

    /**
     * A pixel counts as tinted when its strongest and weakest channels differ by more than 30. The
     * grey ground has equal channels, a spread of 0, while a red mark such as (200,60,60) gives
     * 140.
     */
    private static boolean tinted(Color c) {
        return Math.max(c.getRed(), Math.max(c.getGreen(), c.getBlue())) - Math.min(c.getRed(), Math.min(c.getGreen(), c.getBlue())) > 30;
    }

    @Test
    public void gTurnsMarkerModeOnAndOff() throws Exception {
        key(KeyEvent.VK_G);
        assertTrue(ClientState.markerModeActive);
        assertTrue(output().contains("left-click a block to mark it, right-click to manage marks"));
        // With the fresh player's facing, the look-at preview lands on this floor block as soon as
        // the mode goes on, and it is cleared again when the mode goes off.
        assertEquals(FIRST_TARGET, ClientState.currentLookAt);

        key(KeyEvent.VK_G);
        assertFalse(ClientState.markerModeActive);
        assertTrue(output().contains("OFF"));
        assertNull(ClientState.currentLookAt);
    }

    @Test
    public void lookedAtBlockIsPreviewedGreenUntilMarked() throws Exception {
        key(KeyEvent.VK_G);
        Color preview = frameAt(CENTER_X, CENTER_Y);
        // The preview must be clearly green: green above both red and blue by more than 30.
        assertTrue(preview.toString(), preview.getGreen() > preview.getRed() + 30 && preview.getGreen() > preview.getBlue() + 30);

        click(CENTER_X, CENTER_Y, 0);
        Color marked = frameAt(CENTER_X, CENTER_Y);
        // Once the block is marked, the default colour 0x00D2FF (red 0, green 210, blue 255)
        // replaces the green preview, so blue now beats green.
        assertTrue(marked.toString(), marked.getBlue() > marked.getGreen());
    }

    @Test
    public void leftClickMarksAndUnmarksTheTarget() throws Exception {
        key(KeyEvent.VK_G);
        click(CENTER_X, CENTER_Y, 0);
        assertEquals(1, MarkerManager.marks.size());
        MarkedBlock first = MarkerManager.marks.get(0);
        assertEquals(FIRST_TARGET, first.pos);
        assertEquals("Block #1", first.name);
        assertEquals(0x00D2FF, first.color);
        assertEquals(HighlightMode.FULL, first.mode);
        assertTrue(output().contains("Hologram placed at"));
        // Marking also writes the file straight away; the test looks for the name in the saved
        // JSON.
        assertTrue(new String(Files.readAllBytes(MARKS_FILE.toPath()), StandardCharsets.UTF_8).contains("\"name\": \"Block #1\""));

        // Moving the pointer 100 pixels right turns the player 15 degrees onto another floor
        // block, which becomes Block #2.
        move(CENTER_X + 100, CENTER_Y);
        click(CENTER_X + 100, CENTER_Y, 0);
        assertEquals(2, MarkerManager.marks.size());
        assertEquals("Block #2", MarkerManager.marks.get(1).name);
        assertNotEquals(FIRST_TARGET, MarkerManager.marks.get(1).pos);

        // Moving back turns the player onto FIRST_TARGET again, and clicking a marked block
        // removes it.
        move(CENTER_X, CENTER_Y);
        click(CENTER_X, CENTER_Y, 0);
        assertEquals(1, MarkerManager.marks.size());
        assertTrue(output().contains("Hologram removed at"));

        // Moving 200 pixels up lowers the pitch by 30 degrees, turning the view up off the floor,
        // so nothing is targeted and the click adds no mark.
        move(CENTER_X, CENTER_Y - 200);
        click(CENTER_X, CENTER_Y - 200, 0);
        assertNull(ClientState.currentLookAt);
        assertEquals(1, MarkerManager.marks.size());
    }

    @Test
    public void markerModeHoldsBackBlockBreaking() throws Exception {
        key(KeyEvent.VK_G);
        click(CENTER_X, CENTER_Y, 0);
        // In marker mode the click's event has to come back canceled, or the stub's runTick would
        // clear the block; with the mode off, the same click clears it.
        assertNotEquals(Blocks.field_150350_a, mc.field_71441_e.func_180495_p(FIRST_TARGET).func_177230_c());

        key(KeyEvent.VK_G);
        click(CENTER_X, CENTER_Y, 0);
        assertEquals(Blocks.field_150350_a, mc.field_71441_e.func_180495_p(FIRST_TARGET).func_177230_c());
    }

    @Test
    public void rightClickOpensTheManagerWithTheTargetSelected() throws Exception {
        key(KeyEvent.VK_G);
        click(CENTER_X, CENTER_Y, 1);
        assertTrue(mc.field_71462_r instanceof GuiBlockMarker);
        // Right-clicking an unmarked block opens the manager with nothing selected; after the
        // block is marked, the same right click selects that mark.
        assertNull(screenField("selected"));

        key(KeyEvent.VK_ESCAPE);
        click(CENTER_X, CENTER_Y, 0);
        click(CENTER_X, CENTER_Y, 1);
        assertSame(MarkerManager.marks.get(0), screenField("selected"));
    }

    @Test
    public void bOpensTheManagerOnce() throws Exception {
        key(KeyEvent.VK_B);
        assertTrue(mc.field_71462_r instanceof GuiBlockMarker);
        assertNull(screenField("selected"));
        key(KeyEvent.VK_ESCAPE);

        key(KeyEvent.VK_G);
        click(CENTER_X, CENTER_Y, 0);
        key(KeyEvent.VK_B);
        Object screen = mc.field_71462_r;
        assertSame(MarkerManager.marks.get(0), screenField("selected"));
        // While a screen is open, the stub hands keys to the screen instead of the key bindings,
        // so a second B must leave the same screen instance in place.
        key(KeyEvent.VK_B);
        assertSame(screen, mc.field_71462_r);
    }

    @Test
    public void marksAreDrawnByModeDimensionAndXray() throws Exception {
        MarkedBlock mark = new MarkedBlock(FIRST_TARGET, "red", 0xFF0000, HighlightMode.FULL, false, 0);
        MarkerManager.add(mark);
        Color full = frameAt(CENTER_X, CENTER_Y);
        assertTrue(full.toString(), full.getRed() > full.getGreen() + 30);

        mark.mode = HighlightMode.OUTLINE;
        // OUTLINE and HIDE leave the centre pixel untinted, as does a mark in dimension -1 while
        // the player is in dimension 0.
        assertFalse(tinted(frameAt(CENTER_X, CENTER_Y)));
        mark.mode = HighlightMode.HIDE;
        assertFalse(tinted(frameAt(CENTER_X, CENTER_Y)));
        mark.mode = HighlightMode.FULL;
        mark.dimension = -1;
        assertFalse(tinted(frameAt(CENTER_X, CENTER_Y)));

        // Under the ground, on the line of sight.
        mark.dimension = 0;
        mark.pos = new BlockPos(0, 60, 9);
        // The stub's ground quad is depth tested, so a mark below it is hidden until xray is set.
        assertFalse(tinted(frameAt(CENTER_X, CENTER_Y)));
        mark.xray = true;
        assertTrue(tinted(frameAt(CENTER_X, CENTER_Y)));
    }

    @Test
    public void rayStopsAtTheFirstSolidLoadedBlockInRange() throws Exception {
        // Pitch 90 looks straight down, so the first solid block is the one under the player at y
        // 63, then y 62 once that one is cleared.
        mc.field_71439_g.rotationPitch = 90.0F;
        World world = mc.field_71441_e;
        assertEquals(new BlockPos(0, 63, 0), RayTraceUtil.getLookedAtBlock(world, mc.field_71439_g, 256));
        world.setBlockToAir(new BlockPos(0, 63, 0));
        assertEquals(new BlockPos(0, 62, 0), RayTraceUtil.getLookedAtBlock(world, mc.field_71439_g, 256));
        // A reach of 2.0 stops short of y 62 once y 63 is air.
        assertNull(RayTraceUtil.getLookedAtBlock(world, mc.field_71439_g, 2.0));

        // Placing the player 10 beyond the loaded radius leaves the ray in unloaded space, so
        // nothing is found even with a reach of 256.
        mc.field_71439_g.field_70165_t = World.LOADED_RADIUS + 10;
        assertNull(RayTraceUtil.getLookedAtBlock(world, mc.field_71439_g, 256));
    }

    @Test
    public void togglingMarksEachDimensionApart() {
        // toggle returns true when it adds a mark and false when it removes one. The same position
        // in two dimensions gives two separate marks, and removing dimension 0's mark leaves
        // dimension -1's.
        assertTrue(MarkerManager.toggle(FIRST_TARGET, 0));
        assertTrue(MarkerManager.toggle(FIRST_TARGET, -1));
        assertEquals(2, MarkerManager.marks.size());
        assertEquals(-1, MarkerManager.find(FIRST_TARGET, -1).dimension);

        assertFalse(MarkerManager.toggle(FIRST_TARGET, 0));
        assertNull(MarkerManager.find(FIRST_TARGET, 0));
        assertNotNull(MarkerManager.find(FIRST_TARGET, -1));
    }
}
