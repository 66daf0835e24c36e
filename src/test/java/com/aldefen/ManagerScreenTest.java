/*
 * Drives the marker manager screen the way a player would. B opens it, then clicks on its buttons,
 * fields, colour square and hue slider, along with typed text and wheel turns, change the marks.
 * Tests find buttons by id in the open screen's button list and read its private state (selected,
 * hue, the text fields) by reflection through screenField. After each change they check the
 * MarkedBlock objects in MarkerManager and the rewritten marks.json, so every check covers both
 * the in-memory edit and its save.
 */
package com.aldefen;

import static com.aldefen.GameClient.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.aldefen.gui.GuiBlockMarker;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.util.BlockPos;

import org.junit.Before;
import org.junit.Test;

/** Jobs 9 to 17: the manager screen, opened with B and used with the mouse, the keyboard and the wheel. */
public class ManagerScreenTest {
    // Button ids and field places of the screen's layout in the 854x480 window.
    private static final int XRAY = 103, RESET = 104, ADD = 105, PRESET = 200, ROW = 1000, ROW_MODE = 2000, ROW_REMOVE = 3000;
    private static final int SQUARE_X = 20, SQUARE_Y = 56, HUE_X = 137;
    private static final int FIELD_X = 30, HEX_Y = 200, NAME_Y = 228, POS_Y = 258, Y_FIELD_X = 90;

    private Minecraft mc;

    @Before
    public void setUp() throws Exception {
        mc = reset();
    }

    /**
     * Adds a mark at (x, 70, 0) with the default colour and mode in dimension 0, straight to
     * MarkerManager, so it is there before the screen opens.
     */
    private static MarkedBlock mark(String name, int x) {
        MarkedBlock m = new MarkedBlock(new BlockPos(x, 70, 0), name, 0x00D2FF, HighlightMode.FULL, false, 0);
        MarkerManager.add(m);
        return m;
    }

    private void open() throws Exception {
        key(KeyEvent.VK_B);
        assertTrue(mc.field_71462_r instanceof GuiBlockMarker);
    }

    private GuiButton button(int id) {
        for (GuiButton b : mc.field_71462_r.field_146292_n) {
            if (b.field_146127_k == id) return b;
        }
        throw new AssertionError("no button " + id);
    }

    private void clickButton(int id) throws Exception {
        GuiButton b = button(id);
        click(b.field_146128_h + b.field_146120_f / 2, b.field_146129_i + b.field_146121_g / 2, 0);
    }

    private static String text(String field) throws Exception {
        return ((GuiTextField) screenField(field)).func_146179_b();
    }

    /** Focuses the field at (x, y), empties it and types the text. */
    private static void retype(int x, int y, String text) throws Exception {
        // The click focuses the field; the ten backspaces empty it only if it holds at most ten
        // characters.
        click(x, y, 0);
        type("\b\b\b\b\b\b\b\b\b\b" + text);
    }

    private static String saved() throws Exception {
        return new String(Files.readAllBytes(MARKS_FILE.toPath()), StandardCharsets.UTF_8);
    }

    private MarkedBlock selected() throws Exception {
        return (MarkedBlock) screenField("selected");
    }

    @Test
    public void addBlockMarksWhereThePlayerStands() throws Exception {
        open();
        // Each add makes a mark at the player's block, (0,64,0) for the fresh player, names it by
        // its count and selects it.
        clickButton(ADD);
        clickButton(ADD);
        assertEquals(2, MarkerManager.marks.size());
        assertEquals("Block #1", MarkerManager.marks.get(0).name);
        MarkedBlock second = MarkerManager.marks.get(1);
        assertEquals("Block #2", second.name);
        assertEquals(new BlockPos(0, 64, 0), second.pos);
        assertEquals(0x00D2FF, second.color);
        assertEquals(HighlightMode.FULL, second.mode);
        assertSame(second, selected());
    }

    @Test
    public void clickingARowSelectsItsMark() throws Exception {
        mark("first", 1);
        MarkedBlock m = new MarkedBlock(new BlockPos(5, -6, 7), "Ore", 0xFF8000, HighlightMode.OUTLINE, false, 0);
        MarkerManager.add(m);
        open();
        // Row ids are ROW plus the row's index, so ROW + 1 selects the second mark. The editor
        // then shows its name, its colour as '#' and six hex digits, and each coordinate, the
        // negative y included.
        clickButton(ROW + 1);
        assertSame(m, selected());
        assertEquals("Ore", text("nameField"));
        assertEquals("#FF8000", text("hexField"));
        assertEquals("5", text("xField"));
        assertEquals("-6", text("yField"));
        assertEquals("7", text("zField"));
        // 0xFF8000 is (255,128,0), whose hue is 60 × 128 / 255, about 30 degrees, so the stored
        // hue is about 30/360, within 0.01.
        assertEquals(30f / 360f, (Float) screenField("hue"), 0.01f);
    }

    @Test
    public void modeButtonCyclesFullOutlineHide() throws Exception {
        MarkedBlock m = mark("a", 1);
        open();
        String[] labels = {"Outline", "Hide", "Full"};
        // Each click moves to the next mode, Full to Outline to Hide and back to Full, and the
        // label, the mark and the file all follow.
        for (String label : labels) {
            clickButton(ROW_MODE);
            assertEquals(label, button(ROW_MODE).field_146126_j);
            assertEquals(label, m.mode.label);
            assertTrue(saved().contains("\"mode\": \"" + m.mode.name() + "\""));
        }
    }

    @Test
    public void removeDropsOnlyItsRowAndEmptiesTheEditor() throws Exception {
        MarkedBlock a = mark("a", 1), b = mark("b", 2);
        open();
        clickButton(ROW + 1);
        clickButton(XRAY);
        // ROW_REMOVE is row 0's remove, so the first click drops a while the selection on b
        // survives.
        clickButton(ROW_REMOVE);
        assertEquals(1, MarkerManager.marks.size());
        assertSame(b, selected());
        assertFalse(saved().contains("\"a\""));

        clickButton(ROW_REMOVE);
        assertTrue(MarkerManager.marks.isEmpty());
        assertNull(selected());
        assertEquals("", text("nameField"));
        // Removing the selected mark empties the editor, and the xray button falls back to Off
        // even though b had xray on.
        assertEquals("X-Ray: Off", button(XRAY).field_146126_j);
    }

    @Test
    public void colourIsSetBySwatchHexSquareAndHue() throws Exception {
        MarkedBlock m = mark("a", 1);
        open();
        clickButton(ROW);
        // PRESET + 3 is the fourth swatch, which sets 0xFF4444 on the selected mark and saves it.
        clickButton(PRESET + 3);
        assertEquals(0xFF4444, m.color);
        assertTrue(saved().contains("\"color\": " + 0xFF4444));

        // The hex field takes six digits with or without '#'; input that is too short ("12") or
        // not hex leaves the colour at 0x00FF00.
        retype(FIELD_X, HEX_Y, "ff8000");
        assertEquals(0xFF8000, m.color);
        retype(FIELD_X, HEX_Y, "#00ff00");
        assertEquals(0x00FF00, m.color);
        retype(FIELD_X, HEX_Y, "12");
        retype(FIELD_X, HEX_Y, "zzzzzz");
        assertEquals(0x00FF00, m.color);
        assertTrue(saved().contains("\"color\": " + 0x00FF00));

        // Saturation across the square, brightness down; a drag past its corner stops at the edges.
        click(SQUARE_X + 50, SQUARE_Y + 50, 0);
        // 50 pixels into the square at hue 120 gives half saturation and half brightness,
        // (64,128,64), which is 0x408040.
        assertEquals(0x408040, m.color);
        press(SQUARE_X + 50, SQUARE_Y + 50, 0);
        // Dragging far past the top right corner clamps to full saturation and brightness, giving
        // 0x00FF00 again.
        move(300, 10);
        release(0);
        assertEquals(0x00FF00, m.color);

        // Hue runs down the slider from red.
        click(HUE_X, SQUARE_Y, 0);
        // The slider's top is hue 0, red, kept at full saturation and brightness from the drag
        // above.
        assertEquals(0xFF0000, m.color);
        press(HUE_X, SQUARE_Y + 10, 0);
        // The drag starts 10 pixels down, but the colour follows the pointer to 50 pixels down:
        // 180 degrees, which gives 0x00FFFF.
        move(HUE_X, SQUARE_Y + 50);
        release(0);
        assertEquals(0x00FFFF, m.color);
        assertTrue(saved().contains("\"color\": " + 0x00FFFF));
    }

    @Test
    public void typingRenamesAndMovesTheMarkOnEachKey() throws Exception {
        MarkedBlock m = mark("a", 1);
        open();
        clickButton(ROW);
        retype(FIELD_X, NAME_Y, "Or");
        // The name changes on every key, not on leaving the field: "Or" then "e" gives "Ore".
        assertEquals("Or", m.name);
        type("e");
        assertEquals("Ore", m.name);
        assertTrue(saved().contains("\"name\": \"Ore\""));

        retype(Y_FIELD_X, POS_Y, "12");
        assertEquals(new BlockPos(1, 12, 0), m.pos);
        assertTrue(saved().contains("\"y\": 12"));
        // Each key updates the position only when the field holds a number. The '-' changes
        // nothing, the three backspaces pass through "1" and set y to 1, and an empty field keeps
        // that value.
        type("-");
        assertEquals(new BlockPos(1, 12, 0), m.pos);
        type("\b\b\b");
        assertEquals(new BlockPos(1, 1, 0), m.pos);
        type("-");
        assertEquals(new BlockPos(1, 1, 0), m.pos);
    }

    @Test
    public void xrayTogglesAndResetRestoresDefaults() throws Exception {
        mark("a", 1);
        MarkedBlock m = mark("b", 2);
        open();
        clickButton(XRAY);
        // With no mark selected, XRAY and RESET change nothing.
        assertFalse(m.xray);
        clickButton(RESET);
        assertEquals("b", m.name);

        clickButton(ROW + 1);
        clickButton(XRAY);
        assertTrue(m.xray);
        assertEquals("X-Ray: On", button(XRAY).field_146126_j);
        clickButton(XRAY);
        assertFalse(m.xray);
        assertEquals("X-Ray: Off", button(XRAY).field_146126_j);

        m.color = 0x123456;
        m.mode = HighlightMode.HIDE;
        m.xray = true;
        // RESET puts back the default colour 0x00D2FF, FULL and xray off, and renames the second
        // mark Block #2 even though it was named b.
        clickButton(RESET);
        assertEquals(0x00D2FF, m.color);
        assertEquals(HighlightMode.FULL, m.mode);
        assertFalse(m.xray);
        assertEquals("Block #2", m.name);
        assertTrue(saved().contains("\"name\": \"Block #2\""));
    }

    @Test
    public void wheelScrollsHalfARowWithinTheEnds() throws Exception {
        for (int i = 0; i < 12; i++) mark("m" + i, i);
        open();
        // Row 8 starts inside the list but would reach over "+ Add block", so it stays hidden.
        click(690, 475, 0);
        // Rows start 50 pixels apart from y 34, so row 8 would span 434 to 484, past the list's
        // end at 446; a click at y 475 therefore selects nothing.
        assertNull(selected());

        // Turning the wheel up at the top does nothing; each notch down moves the rows 25 pixels,
        // half a row.
        wheel(-1);
        assertEquals(34, button(ROW).field_146129_i);
        wheel(1);
        assertEquals(34 - 25, button(ROW).field_146129_i);

        wheel(20);
        // Twenty notches would be 500 pixels, but the scroll stops at 12 × 50 − 412 = 188, the
        // rows' height less the list's 412. That leaves row 0 at 34 − 188 = −154.
        assertEquals(34 - (12 * 50 - 412), button(ROW).field_146129_i);
        // The last row then ends on the list's bottom and shows.
        assertTrue(button(ROW + 11).field_146125_m);
    }

    @Test
    public void escClosesTheScreenAndClearsTheOverlay() throws Exception {
        open();
        tick();
        // The overlay text is set by a tick with the screen open and cleared to "" on close.
        assertEquals("You are in Editor Mode", mc.field_71456_v.getOverlay());
        key(KeyEvent.VK_ESCAPE);
        assertNull(mc.field_71462_r);
        assertEquals("", mc.field_71456_v.getOverlay());
    }

    @Test
    public void rowButtonsFollowTheListAfterARemoval() throws Exception {
        MarkedBlock a = mark("a", 1), b = mark("b", 2), c = mark("c", 3);
        open();
        clickButton(ROW_REMOVE);
        // After the removal the row ids are renumbered, so ROW_MODE now acts on b and ROW + 1 is
        // c, whose remove button is ROW_REMOVE + 1.
        clickButton(ROW_MODE);
        assertEquals(HighlightMode.OUTLINE, b.mode);
        clickButton(ROW + 1);
        assertSame(c, selected());
        clickButton(ROW_REMOVE + 1);
        assertEquals(1, MarkerManager.marks.size());
        assertSame(b, MarkerManager.marks.get(0));
    }
}
