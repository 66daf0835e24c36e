/*
 * Shows a two-panel screen for editing the shared list of marked blocks held in MarkerManager. The
 * right panel lists every entry with select, mode-cycle and remove buttons, and the left panel
 * edits the one selected entry. Each edit (picker drag, preset, hex text, name, coordinates,
 * toggle) writes straight into the selected MarkedBlock, calls MarkerManager.save(), and usually
 * calls rebuildRowButtons so the list shows the change. Button IDs encode the action: fixed IDs
 * for editor buttons, 200 plus an index for presets, and 1000, 2000 or 3000 plus the list index
 * for rows. Because of that, rows are rebuilt whenever the list, the scroll position or the
 * selection changes. Layout coordinates are computed in func_73866_w_ and must exist before any
 * input or drawing happens.
 */
package com.aldefen.gui;

import com.aldefen.HighlightMode;
import com.aldefen.MarkedBlock;
import com.aldefen.MarkerManager;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.BlockPos;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Block manager GUI with a flat look.
 *
 * Layout:
 *   - Left panel: block editor (live color square + hue slider, color presets,
 *     hex field, name field, position fields, mode label, X-Ray toggle, reset).
 *   - Right panel: the list of highlighted blocks, with per-row mode + remove.
 *
 * To change the look of the whole GUI, just edit the COL_* constants below.
 */
public class GuiBlockMarker extends GuiScreen {

    // --- Palette (ARGB). Edit these to retheme the whole GUI. ---
    private static final int COL_PANEL_BG     = 0xDD1A1D27;
    private static final int COL_BTN_BG        = 0xFF262B3A;
    private static final int COL_BTN_BG_HOVER  = 0xFF323952;
    private static final int COL_BTN_BORDER    = 0xFF3A4258;
    private static final int COL_BTN_BORDER_HOVER = 0xFF5B6C99;
    private static final int COL_ACCENT        = 0xFF4C8DFF;
    private static final int COL_ACCENT_BG     = 0xFF25314A;
    private static final int COL_DANGER_BG     = 0xFF3A2323;
    private static final int COL_DANGER_BG_HOVER = 0xFF4A2A2A;
    private static final int COL_DANGER_BORDER = 0xFFB0453F;
    private static final int COL_TEXT          = 0xFFEDEFF5;
    private static final int COL_TEXT_DIM      = 0xFF9099B0;
    private static final int COL_TEXT_FAINT    = 0xFF5C6377;
    private static final int COL_ROW_HOVER     = 0x33FFFFFF;  // faint highlight
    private static final int COL_ROW_SELECTED  = 0x554C8DFF;

    // Button ID ranges
    private static final int ID_XRAY = 103;
    private static final int ID_RESET = 104;
    private static final int ID_ADD_BLOCK = 105;
    private static final int ID_PRESET_BASE = 200;      // up to 64 presets
    private static final int ID_ROW_SELECT_BASE = 1000; // up to 1000 rows
    /**
     * Mode and remove buttons add the same row index to their own base, so the action handler
     * recovers the list index by subtracting the base. The handler's range tests rely on the bases
     * rising in the order 200, 1000, 2000, 3000.
     */
    private static final int ID_ROW_MODE_BASE   = 2000;
    private static final int ID_ROW_REMOVE_BASE = 3000;

    /**
     * SQUARE_SIZE is also the hue slider height, and drawHueSlider draws one strip per pixel of it.
     */
    private static final int SQUARE_SIZE = 100;
    /**
     * Width of the hue strip. Its height is SQUARE_SIZE, and it sits 10 px to the right of the
     * square.
     */
    private static final int HUE_WIDTH = 14;
    /**
     * Vertical pitch of each list row. The row background is 4 px shorter, leaving a gap between
     * rows, and the scroll limit counts rows in whole multiples of this value.
     */
    private static final int ROW_HEIGHT = 50;

    /**
     * The entry being edited, or null. It is one of the objects in MarkerManager.marks, so edits
     * change the list entry itself, and an identity test (==) picks out its row.
     */
    private MarkedBlock selected;
    private GuiTextField nameField;
    private GuiTextField hexField;
    /**
     * The three coordinate fields are parsed together, and a change is applied only when all three
     * hold integers.
     */
    private GuiTextField xField, yField, zField;

    // --- Color picker state ---
    private boolean draggingSquare = false;
    private boolean draggingHue = false;
    /**
     * Picker state in the 0..1 HSB ranges of java.awt.Color. It is reset from selected.color
     * whenever the colour comes from a preset, hex text or a new selection, and it drives both the
     * drawn picker and applyPickerColor.
     */
    private float hue = 0.55f, sat = 1.0f, val = 1.0f;

    // --- Right list scroll ---
    private int scrollOffset = 0;

    // --- Layout (recomputed in func_73866_w_) ---
    private int leftX, panelTop;
    private int squareX, squareY, hueX, squareBottom;
    private int presetY, hexY, nameY, posY, modeLabelY, xrayY, resetY;
    /**
     * listTop and listBottom bound the area rows may occupy. listBottom leaves 34 px at the bottom
     * for the add button, which is placed at height - 28.
     */
    private int rightX, rightWidth, listTop, listBottom;

    /**
     * preSelected may be null. Its values are only copied into the fields once func_73866_w_ has
     * created them.
     */
    public GuiBlockMarker(MarkedBlock preSelected) {
        this.selected = preSelected;
    }

    @Override
    public void func_73866_w_() {
        // Clearing first drops every button from an earlier set-up, so each set-up rebuilds
        // everything using the current width and height.
        this.field_146292_n.clear();

        // ---- layout ----
        leftX      = 10;
        panelTop   = 30;
        squareX    = leftX + 10;
        squareY    = panelTop + 26;
        squareBottom = squareY + SQUARE_SIZE;
        hueX       = squareX + SQUARE_SIZE + 10;
        // Each editor row sits a fixed step below the one above: squareY = 56, squareBottom = 156,
        // presetY = 166, hexY = 192, nameY = 220, posY = 250, modeLabelY = 276, xrayY = 292,
        // resetY = 316.
        presetY    = squareBottom + 10;
        hexY       = presetY + 26;
        nameY      = hexY + 28;
        posY       = nameY + 30;
        modeLabelY = posY + 26;
        xrayY      = modeLabelY + 16;
        resetY     = xrayY + 24;

        rightWidth = 210;
        // The right panel hugs the right edge; on a 427-pixel-wide screen, rightX = 427 - 210 - 10
        // = 207.
        rightX     = this.field_146294_l - rightWidth - 10;
        listTop    = 34;
        // On a 240-pixel-tall screen listBottom = 206, giving a 172-px list area with room for
        // three whole 50-px rows.
        listBottom = this.field_146295_m - 34;

        // ---- editor text fields ----
        nameField = new GuiTextField(0, field_146289_q, leftX + 10, nameY, 170, 16);
        hexField  = new GuiTextField(1, field_146289_q, leftX + 10, hexY, 90, 16);
        xField = new GuiTextField(2, field_146289_q, leftX + 10,  posY, 54, 16);
        yField = new GuiTextField(3, field_146289_q, leftX + 68,  posY, 54, 16);
        zField = new GuiTextField(4, field_146289_q, leftX + 126, posY, 54, 16);
        // Length limits are 32 characters for names, 7 for a hex value with its leading #, and 10
        // for each coordinate.
        nameField.func_146203_f(32);
        hexField.func_146203_f(7);
        xField.func_146203_f(10);
        yField.func_146203_f(10);
        zField.func_146203_f(10);

        // ---- buttons ----
        this.field_146292_n.add(new FlatButton(ID_XRAY, leftX + 10, xrayY, 170, 20, "X-Ray: Off"));
        this.field_146292_n.add(new FlatButton(ID_RESET, leftX + 10, resetY, 170, 20, "Reset to Defaults"));

        // Swatch i sits at leftX + 10 + 24 * i on a single line. Its ID, 200 + i, is how the
        // action handler finds that preset again.
        List<Integer> presets = MarkerManager.presets;
        for (int i = 0; i < presets.size(); i++) {
            int px = leftX + 10 + i * 24;
            this.field_146292_n.add(new ColorSwatchButton(ID_PRESET_BASE + i, px, presetY, 20, 20, presets.get(i)));
        }

        // The add button is anchored to the bottom edge rather than placed after the rows, so it
        // stays in place while the list scrolls.
        this.field_146292_n.add(new FlatButton(ID_ADD_BLOCK, rightX + 8, this.field_146295_m - 28, rightWidth - 16, 20, "+ Add block"));

        rebuildRowButtons();
        // Runs after the X-Ray button has been added, because it rewrites that button's label.
        loadFieldsFromSelected();
    }

    /** Rebuilds the per-row select/mode/remove buttons based on the current list. */
    private void rebuildRowButtons() {
        // Drop any old row buttons (keeping the static ones, whose IDs are below 1000).
        List<GuiButton> toRemove = new ArrayList<GuiButton>();
        for (GuiButton b : this.field_146292_n) {
            if (b.field_146127_k >= ID_ROW_SELECT_BASE) toRemove.add(b);
        }
        // Removal happens after the loop rather than inside it, since removing from a list while
        // iterating it with for-each throws ConcurrentModificationException.
        this.field_146292_n.removeAll(toRemove);

        List<MarkedBlock> marks = MarkerManager.marks;
        for (int i = 0; i < marks.size(); i++) {
            MarkedBlock m = marks.get(i);
            // Row i starts 50 * i px below listTop, shifted up by the scroll offset; for example,
            // with scrollOffset 75, row 2 starts at 34 + 100 - 75 = 59.
            int rowY = listTop + i * ROW_HEIGHT - scrollOffset;
            // Rows scrolled out of view are still added, only hidden, so each row's ID stays equal
            // to its index in MarkerManager.marks. A row must end by listBottom, or it would reach
            // over the "+ Add block" button.
            boolean visible = rowY + ROW_HEIGHT > listTop && rowY + ROW_HEIGHT <= listBottom;

            // Clickable row background
            RowButton row = new RowButton(ID_ROW_SELECT_BASE + i, rightX + 4, rowY,
                rightWidth - 8 - 96, ROW_HEIGHT - 4, m == selected);
            // A hidden row keeps its button, but each button class returns early from drawing when
            // this flag is false.
            row.field_146125_m = visible;
            // The background is 210 - 8 - 96 = 106 px wide and ends at rightX + 110. It stops
            // before the mode button at rightX + 114 and the remove button at rightX + 180, so
            // clicks on those buttons do not land on the row.
            this.field_146292_n.add(row);

            // Mode button: small, right side
            FlatButton modeBtn = new FlatButton(ID_ROW_MODE_BASE + i, rightX + rightWidth - 96, rowY + 4,
                62, 18, m.mode.label);
            modeBtn.field_146125_m = visible;
            this.field_146292_n.add(modeBtn);

            // Remove: small, far right
            DangerButton removeBtn = new DangerButton(ID_ROW_REMOVE_BASE + i, rightX + rightWidth - 30, rowY + 4,
                22, 18, "x");
            removeBtn.field_146125_m = visible;
            this.field_146292_n.add(removeBtn);
        }
    }

    private void loadFieldsFromSelected() {
        // With no selection the fields are blanked, the X-Ray label reads Off, and the render
        // pass hides the picker and fields.
        if (selected == null) {
            nameField.func_146180_a("");
            hexField.func_146180_a("");
            xField.func_146180_a(""); yField.func_146180_a(""); zField.func_146180_a("");
            updateXrayButtonLabel();
            return;
        }
        nameField.func_146180_a(selected.name);
        hexField.func_146180_a(selected.getHexColor());
        xField.func_146180_a(String.valueOf(selected.pos.func_177958_n()));
        yField.func_146180_a(String.valueOf(selected.pos.func_177956_o()));
        zField.func_146180_a(String.valueOf(selected.pos.func_177952_p()));

        // Only the low 24 bits are read, split into red, green and blue bytes. For example,
        // 0x00D2FF gives 0, 210 and 255, which RGBtoHSB turns back into the picker's hue,
        // saturation and brightness.
        float[] hsb = Color.RGBtoHSB((selected.color >> 16) & 0xFF,
            (selected.color >> 8) & 0xFF, selected.color & 0xFF, null);
        this.hue = hsb[0]; this.sat = hsb[1]; this.val = hsb[2];

        updateXrayButtonLabel();
    }

    /**
     * Looks the button up by ID on each call rather than keeping a reference, so it still works
     * after the button list is rebuilt.
     */
    private void updateXrayButtonLabel() {
        for (GuiButton b : this.field_146292_n) {
            if (b.field_146127_k == ID_XRAY) {
                b.field_146126_j = "X-Ray: " + (selected != null && selected.xray ? "On" : "Off");
            }
        }
    }

    /**
     * Rows must be rebuilt after the selection changes, because each RowButton fixes its selected
     * look when it is constructed.
     */
    private void selectBlock(MarkedBlock m) {
        this.selected = m;
        loadFieldsFromSelected();
        rebuildRowButtons();
    }

    /**
     * Dispatches on button ID. List-driven actions are tested before the selection check so they
     * work with nothing selected, and each branch returns so an ID is handled only once.
     */
    @Override
    protected void func_146284_a(GuiButton button) {
        List<MarkedBlock> marks = MarkerManager.marks;

        // --- Add new block at the player's current position ---
        if (button.field_146127_k == ID_ADD_BLOCK) {
            // A new entry starts at the block containing the player, in the player's dimension,
            // with colour 0x00D2FF, FULL highlight and xray false. It is named from the list size
            // before adding, so with two entries it becomes "Block #3".
            EntityPlayerSP p = this.field_146297_k.field_71439_g;
            BlockPos pos = new BlockPos(p.field_70165_t, p.field_70163_u, p.field_70161_v);
            MarkedBlock nb = new MarkedBlock(pos, "Block #" + (marks.size() + 1),
                0x00D2FF, HighlightMode.FULL, false, p.field_71093_bK);
            MarkerManager.add(nb);
            selectBlock(nb);
            return;
        }

        // --- Preset color applied to selected ---
        if (button.field_146127_k >= ID_PRESET_BASE && button.field_146127_k < ID_PRESET_BASE + 64) {
            int idx = button.field_146127_k - ID_PRESET_BASE;
            if (idx < MarkerManager.presets.size()) {
                setColor(MarkerManager.presets.get(idx));
            }
            return;
        }

        // --- Row select ---
        if (button.field_146127_k >= ID_ROW_SELECT_BASE && button.field_146127_k < ID_ROW_MODE_BASE) {
            int idx = button.field_146127_k - ID_ROW_SELECT_BASE;
            if (idx < marks.size()) selectBlock(marks.get(idx));
            return;
        }
        // --- Row mode cycle ---
        if (button.field_146127_k >= ID_ROW_MODE_BASE && button.field_146127_k < ID_ROW_REMOVE_BASE) {
            int idx = button.field_146127_k - ID_ROW_MODE_BASE;
            if (idx < marks.size()) {
                MarkedBlock m = marks.get(idx);
                m.mode = m.mode.next();
                button.field_146126_j = m.mode.label;
                MarkerManager.save();
            }
            return;
        }
        // --- Row remove ---
        if (button.field_146127_k >= ID_ROW_REMOVE_BASE) {
            int idx = button.field_146127_k - ID_ROW_REMOVE_BASE;
            if (idx < marks.size()) {
                MarkedBlock m = marks.get(idx);
                if (selected == m) {
                    selected = null;
                    loadFieldsFromSelected();
                }
                MarkerManager.remove(m);
                rebuildRowButtons();
            }
            return;
        }

        // --- Selected-only buttons ---
        if (selected == null) return;

        // Only the X-Ray and reset buttons reach this point, and both need a selection.
        if (button.field_146127_k == ID_XRAY) {
            selected.xray = !selected.xray;
            updateXrayButtonLabel();
            MarkerManager.save();
        } else if (button.field_146127_k == ID_RESET) {
            // Reset applies the same defaults a new entry gets and renames the entry from its
            // current list position, so the third entry becomes "Block #3" again. Position and
            // dimension are kept.
            selected.color = 0x00D2FF;
            selected.mode = HighlightMode.FULL;
            selected.xray = false;
            selected.name = "Block #" + (marks.indexOf(selected) + 1);
            loadFieldsFromSelected();
            MarkerManager.save();
            rebuildRowButtons();
        }
    }

    /**
     * Used by the presets. Masking drops any alpha byte from the preset value, and the HSB is
     * recomputed from the same RGB so the square, slider and hex field agree.
     */
    private void setColor(int rgb) {
        if (selected == null) return;
        selected.color = rgb & 0xFFFFFF;
        hexField.func_146180_a(selected.getHexColor());
        float[] hsb = Color.RGBtoHSB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, null);
        this.hue = hsb[0]; this.sat = hsb[1]; this.val = hsb[2];
        MarkerManager.save();
        rebuildRowButtons();
    }

    /**
     * The reverse of setColor: turns the picker's HSB into RGB, stores it and refreshes the hex
     * text. It saves on every call, so a drag saves once per mouse move.
     */
    private void applyPickerColor() {
        if (selected == null) return;
        int rgb = Color.HSBtoRGB(hue, sat, val) & 0xFFFFFF;
        selected.color = rgb;
        hexField.func_146180_a(selected.getHexColor());
        MarkerManager.save();
        rebuildRowButtons();
    }

    /**
     * Maps the cursor to saturation from left to right and brightness from top to bottom; a point
     * 25 px right and 40 px down gives sat 0.25 and val 0.6. Positions outside the square are
     * clamped, so dragging past an edge pins the value at 0 or 1.
     */
    private void updateSquare(int mouseX, int mouseY) {
        float u = clamp01((mouseX - squareX) / (float) SQUARE_SIZE);
        float v = clamp01((mouseY - squareY) / (float) SQUARE_SIZE);
        this.sat = u;
        this.val = 1.0f - v;
        applyPickerColor();
    }

    /**
     * Hue follows only the vertical position; 50 px below squareY gives 0.5, matching the strip
     * drawn at that height.
     */
    private void updateHue(int mouseY) {
        this.hue = clamp01((mouseY - squareY) / (float) SQUARE_SIZE);
        applyPickerColor();
    }

    private static float clamp01(float f) {
        if (f < 0) return 0; if (f > 1) return 1; return f;
    }

    /**
     * Half-open test: the left and top edges count and the right and bottom edges do not, so a
     * 100-px square covers offsets 0 to 99.
     */
    private static boolean inBounds(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /**
     * The buttons and every text field see the click first, and the fields use it to gain or lose
     * focus. A picker drag starts only with the left button and a selection, since the picker is
     * not drawn otherwise.
     */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        nameField.func_146192_a(mouseX, mouseY, mouseButton);
        hexField.func_146192_a(mouseX, mouseY, mouseButton);
        xField.func_146192_a(mouseX, mouseY, mouseButton);
        yField.func_146192_a(mouseX, mouseY, mouseButton);
        zField.func_146192_a(mouseX, mouseY, mouseButton);

        if (mouseButton == 0 && selected != null) {
            if (inBounds(mouseX, mouseY, squareX, squareY, SQUARE_SIZE, SQUARE_SIZE)) {
                draggingSquare = true; updateSquare(mouseX, mouseY);
            } else if (inBounds(mouseX, mouseY, hueX, squareY, HUE_WIDTH, SQUARE_SIZE)) {
                draggingHue = true; updateHue(mouseY);
            }
        }
    }

    /**
     * Any release ends both drags, whichever mouse button was released.
     */
    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        super.func_146286_b(mouseX, mouseY, state);
        draggingSquare = false; draggingHue = false;
    }

    /**
     * The flags set by the click decide which control follows the cursor; the click sets at most
     * one of them.
     */
    @Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        if (draggingSquare) updateSquare(mouseX, mouseY);
        else if (draggingHue) updateHue(mouseY);
    }

    /**
     * Each wheel event moves the list 25 px whatever the wheel delta, clamped to 0..maxScroll;
     * eight entries in a 172-px area give maxScroll = 400 - 172 = 228. Rows are rebuilt so their
     * buttons move with the drawn labels.
     */
    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            int maxScroll = Math.max(0, MarkerManager.marks.size() * ROW_HEIGHT - (listBottom - listTop));
            scrollOffset -= Integer.signum(wheel) * 25;
            if (scrollOffset < 0) scrollOffset = 0;
            if (scrollOffset > maxScroll) scrollOffset = maxScroll;
            rebuildRowButtons();
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Escape is handled before any field, so it never reaches a focused text field.
        if (keyCode == Keyboard.KEY_ESCAPE) { field_146297_k.func_147108_a(null); return; }
        // Only the focused field takes the key, checked in a fixed order. Name edits are saved and
        // the rows rebuilt on every keystroke.
        if (nameField.func_146206_l()) {
            nameField.func_146201_a(typedChar, keyCode);
            if (selected != null) { selected.name = nameField.func_146179_b(); MarkerManager.save(); rebuildRowButtons(); }
            return;
        }
        // Hex and coordinate edits are applied only when the new text parses, so a half-typed
        // value leaves the entry unchanged.
        if (hexField.func_146206_l()) { hexField.func_146201_a(typedChar, keyCode); tryApplyHex(); return; }
        if (xField.func_146206_l()) { xField.func_146201_a(typedChar, keyCode); tryApplyCoords(); return; }
        if (yField.func_146206_l()) { yField.func_146201_a(typedChar, keyCode); tryApplyCoords(); return; }
        if (zField.func_146206_l()) { zField.func_146201_a(typedChar, keyCode); tryApplyCoords(); return; }
    }

    /**
     * Accepts six hex digits with or without a leading #; "#ff8800" becomes 0xFF8800, and any
     * other length is ignored. It also resets the picker HSB so the square follows the typed
     * colour.
     */
    private void tryApplyHex() {
        if (selected == null) return;
        String s = hexField.func_146179_b().trim();
        if (s.startsWith("#")) s = s.substring(1);
        if (s.length() == 6) {
            try {
                int rgb = Integer.parseInt(s, 16);
                selected.color = rgb & 0xFFFFFF;
                float[] hsb = Color.RGBtoHSB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, null);
                this.hue = hsb[0]; this.sat = hsb[1]; this.val = hsb[2];
                MarkerManager.save(); rebuildRowButtons();
            } catch (NumberFormatException ignored) {}
        }
    }

    /**
     * All three fields must parse; one blank or partly typed field, such as a lone "-", skips the
     * update. The rows are not rebuilt here because the list labels read pos directly each frame.
     */
    private void tryApplyCoords() {
        if (selected == null) return;
        try {
            int x = Integer.parseInt(xField.func_146179_b().trim());
            int y = Integer.parseInt(yField.func_146179_b().trim());
            int z = Integer.parseInt(zField.func_146179_b().trim());
            selected.pos = new BlockPos(x, y, z);
            MarkerManager.save();
        } catch (NumberFormatException ignored) {}
    }

    /**
     * Ticks each text field every update, which drives their cursor blink.
     */
    @Override
    public void func_73876_c() {
        nameField.func_146178_a();
        hexField.func_146178_a();
        xField.func_146178_a();
        yField.func_146178_a();
        zField.func_146178_a();
    }

    /**
     * The drawing order sets the layering: panels and headers first, then the buttons via super,
     * then the picker and fields over them, and finally the row labels on top of the row
     * backgrounds.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        // --- Left panel ---
        drawPanel(leftX, panelTop, 180, this.field_146295_m - panelTop - 10, COL_PANEL_BG);

        // --- Right panel ---
        drawPanel(rightX, 10, rightWidth, this.field_146295_m - 20, COL_PANEL_BG);

        // --- Headers ---
        field_146289_q.func_175063_a("Editor", leftX + 10, panelTop + 8, COL_TEXT);
        field_146289_q.func_175063_a("Highlighted Blocks", rightX + 8, 16.0F, COL_TEXT);

        super.func_73863_a(mouseX, mouseY, partialTicks);

        // --- Color picker and editor fields (drawn after the buttons) ---
        if (selected != null) {
            // The picker and fields appear only with a selection, while super still draws the
            // X-Ray, reset and preset buttons either way.
            drawColorSquare();
            drawHueSlider();

            // Label: Presets / Hex / Name / Position / Mode
            field_146289_q.func_175063_a("Presets", leftX + 10, presetY - 10, COL_TEXT_DIM);
            field_146289_q.func_175063_a("Hex", leftX + 10, hexY - 10, COL_TEXT_DIM);
            hexField.func_146194_f();
            field_146289_q.func_175063_a("Name", leftX + 10, nameY - 10, COL_TEXT_DIM);
            nameField.func_146194_f();
            field_146289_q.func_175063_a("Position (X / Y / Z)", leftX + 10, posY - 10, COL_TEXT_DIM);
            xField.func_146194_f();
            yField.func_146194_f();
            zField.func_146194_f();
            field_146289_q.func_175063_a("Highlight: " + selected.mode.label + "  (change from the list)",
                leftX + 10, modeLabelY, COL_TEXT_FAINT);
        } else {
            field_146289_q.func_175063_a("Select or add a block", leftX + 10, panelTop + 30, COL_TEXT_DIM);
        }

        // --- List rows & labels ---
        drawRowLabels();
    }

    // ====================================================================
    // Drawing helpers
    // ====================================================================

    private void drawPanel(int x, int y, int w, int h, int color) {
        func_73734_a(x, y, x + w, y + h, color);
    }

    private void drawColorSquare() {
        // 1) Fill the square with the current hue's pure colour...
        int base = Color.HSBtoRGB(hue, 1f, 1f);
        func_73734_a(squareX, squareY, squareX + SQUARE_SIZE, squareY + SQUARE_SIZE,
            0xFF000000 | (base & 0xFFFFFF));

        // 2) ...then overlay a horizontal gradient (white at left -> transparent at right)
        //    and a vertical gradient (transparent at top -> black at bottom).
        drawGradientRectHorizontal(squareX, squareY, squareX + SQUARE_SIZE, squareY + SQUARE_SIZE,
            0xFFFFFFFF, 0x00FFFFFF);
        // The vertical wash uses GUI's built-in top-to-bottom gradient fill; only the horizontal
        // wash needs the custom helper below.
        func_73733_a(squareX, squareY, squareX + SQUARE_SIZE, squareY + SQUARE_SIZE,
            0x00000000, 0xFF000000);

        // 3) Selector ring on top
        int hx = squareX + Math.round(sat * SQUARE_SIZE);
        int hy = squareY + Math.round((1f - val) * SQUARE_SIZE);
        drawSelectorRing(hx, hy);
    }

    private void drawHueSlider() {
        // Each one-pixel strip i shows hue i/SQUARE_SIZE, matching updateHue over the same height.
        int steps = SQUARE_SIZE;
        for (int i = 0; i < steps; i++) {
            float h = i / (float) steps;
            int c = Color.HSBtoRGB(h, 1f, 1f);
            int y0 = squareY + i;
            func_73734_a(hueX, y0, hueX + HUE_WIDTH, y0 + 1, 0xFF000000 | (c & 0xFFFFFF));
        }
        // The marker is a 2-px white bar that sticks out 2 px past each side of the strip, at the
        // row for the current hue.
        int hy = squareY + Math.round(hue * SQUARE_SIZE);
        func_73734_a(hueX - 2, hy - 1, hueX + HUE_WIDTH + 2, hy + 1, 0xFFFFFFFF);
    }

    /**
     * A 6-px white square with a 4-px centre filled with the current colour, which leaves a 1-px
     * white ring.
     */
    private void drawSelectorRing(int cx, int cy) {
        func_73734_a(cx - 3, cy - 3, cx + 3, cy + 3, 0xFFFFFFFF);
        func_73734_a(cx - 2, cy - 2, cx + 2, cy + 2, 0xFF000000 | (Color.HSBtoRGB(hue, sat, val) & 0xFFFFFF));
    }

    /**
     * Draws one quad whose left corners take colorLeft and whose right corners take colorRight.
     * Blending is enabled and texturing disabled so the vertex colours blend across the quad, and
     * both settings are restored afterwards.
     */
    private void drawGradientRectHorizontal(int left, int top, int right, int bottom, int colorLeft, int colorRight) {
        Tessellator tess = Tessellator.func_178181_a();
        WorldRenderer wr = tess.func_178180_c();
        GlStateManager.func_179147_l();
        GlStateManager.func_179090_x();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        // Each ARGB channel is unpacked to 0..1; 0x00FFFFFF gives white with alpha 0, so the right
        // edge is fully transparent.
        float la = (colorLeft >> 24 & 255) / 255f, lr = (colorLeft >> 16 & 255) / 255f,
              lg = (colorLeft >> 8 & 255) / 255f, lb = (colorLeft & 255) / 255f;
        float ra = (colorRight >> 24 & 255) / 255f, rr = (colorRight >> 16 & 255) / 255f,
              rg = (colorRight >> 8 & 255) / 255f, rb = (colorRight & 255) / 255f;
        // Each vertex carries a position followed by a colour, matching the vertex format chosen
        // here.
        wr.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        wr.func_181662_b(right,top,0.0).func_181666_a(rr,rg,rb,ra).func_181675_d();
        wr.func_181662_b(left,top,0.0).func_181666_a(lr,lg,lb,la).func_181675_d();
        wr.func_181662_b(left,bottom,0.0).func_181666_a(lr,lg,lb,la).func_181675_d();
        wr.func_181662_b(right,bottom,0.0).func_181666_a(rr,rg,rb,ra).func_181675_d();
        tess.func_78381_a();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
    }

    /**
     * Recomputes each row's position the same way as rebuildRowButtons, because the labels are
     * drawn here rather than by the row buttons.
     */
    private void drawRowLabels() {
        List<MarkedBlock> marks = MarkerManager.marks;
        for (int i = 0; i < marks.size(); i++) {
            MarkedBlock m = marks.get(i);
            int rowY = listTop + i * ROW_HEIGHT - scrollOffset;
            // Rows lying wholly above the list area, or reaching past its bottom, get no labels.
            if (rowY + ROW_HEIGHT < listTop || rowY + ROW_HEIGHT > listBottom) continue;

            // Color swatch (left of row)
            int swX = rightX + 10;
            int swY = rowY + 8;
            // A 12-px square and a 10-px square in the entry's colour, with the alpha byte forced
            // to opaque.
            func_73734_a(swX - 1, swY - 1, swX + 11, swY + 11, 0xFF000000 | m.color);
            func_73734_a(swX, swY, swX + 10, swY + 10, 0xFF000000 | m.color);

            // Name + position
            field_146289_q.func_175063_a(trim(m.name, 13), rightX + 28, rowY + 6, COL_TEXT);
            // Coordinates are read from the entry on every frame, so edits typed into the position
            // fields show up here without a rebuild.
            String coords = m.pos.func_177958_n() + " " + m.pos.func_177956_o() + " " + m.pos.func_177952_p();
            field_146289_q.func_175063_a(coords, rightX + 28, rowY + 18, COL_TEXT_DIM);
            field_146289_q.func_175063_a("(" + m.getDimensionName() + ")", rightX + 28, rowY + 29, COL_TEXT_FAINT);
        }
    }

    /**
     * Cuts the text to max characters and appends ".."; a 16-character name with max 13 shows 13
     * characters plus "..". A null name becomes an empty string.
     */
    private static String trim(String s, int max) {
        if (s == null) return "";
        return s.length() > max ? s.substring(0, max) + ".." : s;
    }

    /**
     * Returning false means this screen does not pause the game.
     */
    @Override
    public boolean func_73868_f() { return false; }

    @Override
    public void func_146281_b() {
        // Clear the in-game overlay message when the screen closes.
        Minecraft.func_71410_x().field_71456_v.func_73833_a("");
    }

    // ====================================================================
    // Static helpers
    // ====================================================================

    private static void drawBorder(int x, int y, int w, int h, int color) {
        // Four 1-px rectangles along the inside edges of the w-by-h box.
        func_73734_a(x, y, x + w, y + 1, color);                 // top
        func_73734_a(x, y + h - 1, x + w, y + h, color);         // bottom
        func_73734_a(x, y, x + 1, y + h, color);                 // left
        func_73734_a(x + w - 1, y, x + w, y + h, color);         // right
    }

    /** Draws {@code text} centered in the given rect, truncating it if too wide. */
    private static void drawCenteredLabel(FontRenderer fr, String text, int x, int y, int w, int h, int color) {
        // Nothing is drawn for null or empty text. Text wider than w - 8 is cut to fit, leaving at
        // least 4 px on each side. The vertical offset assumes an 8-px line, so a 20-px button
        // puts the text 6 px down.
        if (text == null || text.length() == 0) return;
        int maxWidth = w - 8;
        String s = text;
        if (fr.func_78256_a(s) > maxWidth) {
            s = fr.func_78269_a(s, maxWidth);
        }
        int tx = x + (w - fr.func_78256_a(s)) / 2;
        int ty = y + (h - 8) / 2;
        fr.func_175063_a(s, tx, ty, color);
    }

    /** Flat button: solid colored fill + 1px border, label centered in the rect. */
    private static class FlatButton extends GuiButton {
        FlatButton(int id, int x, int y, int w, int h, String text) { super(id, x, y, w, h, text); }

        @Override
        public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
            // Hover requires the button to be enabled; a disabled button keeps its resting colours
            // and draws faint text.
            if (!this.field_146125_m) return;
            boolean hovered = this.field_146124_l && inBounds(mouseX, mouseY, this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g);
            int bg = hovered ? COL_BTN_BG_HOVER : COL_BTN_BG;
            int border = hovered ? COL_BTN_BORDER_HOVER : COL_BTN_BORDER;
            func_73734_a(this.field_146128_h, this.field_146129_i, this.field_146128_h + this.field_146120_f, this.field_146129_i + this.field_146121_g, bg);
            drawBorder(this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g, border);
            int textColor = this.field_146124_l ? COL_TEXT : COL_TEXT_FAINT;
            drawCenteredLabel(mc.field_71466_p, this.field_146126_j, this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g, textColor);
        }
    }

    /** Danger button: red border + dark red fill. */
    private static class DangerButton extends GuiButton {
        DangerButton(int id, int x, int y, int w, int h, String text) { super(id, x, y, w, h, text); }

        @Override
        public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
            // Unlike FlatButton, the border stays red on hover, and the label colour does not
            // depend on the enabled flag.
            if (!this.field_146125_m) return;
            boolean hovered = this.field_146124_l && inBounds(mouseX, mouseY, this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g);
            int bg = hovered ? COL_DANGER_BG_HOVER : COL_DANGER_BG;
            func_73734_a(this.field_146128_h, this.field_146129_i, this.field_146128_h + this.field_146120_f, this.field_146129_i + this.field_146121_g, bg);
            drawBorder(this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g, COL_DANGER_BORDER);
            drawCenteredLabel(mc.field_71466_p, this.field_146126_j, this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g, COL_TEXT);
        }
    }

    /** Row button: filled and accent-bordered when selected, faint fill on hover. */
    private static class RowButton extends GuiButton {
        /**
         * Fixed at construction, which is why every selection change goes through
         * rebuildRowButtons.
         */
        private final boolean selectedRow;
        RowButton(int id, int x, int y, int w, int h, boolean selectedRow) {
            super(id, x, y, w, h, "");
            this.selectedRow = selectedRow;
        }

        @Override
        public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
            if (!this.field_146125_m) return;
            boolean hovered = inBounds(mouseX, mouseY, this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g);
            // Selected styling takes priority over hover, so the chosen row keeps its look while
            // the mouse passes over it.
            if (selectedRow) {
                func_73734_a(this.field_146128_h, this.field_146129_i, this.field_146128_h + this.field_146120_f, this.field_146129_i + this.field_146121_g, COL_ROW_SELECTED);
                drawBorder(this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g, COL_ACCENT);
            } else if (hovered) {
                func_73734_a(this.field_146128_h, this.field_146129_i, this.field_146128_h + this.field_146120_f, this.field_146129_i + this.field_146121_g, COL_ROW_HOVER);
            }
            // (texts are drawn in the screen since they need pos from marks list)
        }
    }

    /** Swatch button: no text, just a filled color square. */
    private static class ColorSwatchButton extends GuiButton {
        /**
         * The preset's RGB value; its alpha is forced to opaque when drawn.
         */
        private final int color;
        ColorSwatchButton(int id, int x, int y, int w, int h, int color) {
            super(id, x, y, w, h, "");
            this.color = color;
        }

        @Override
        public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
            if (!this.field_146125_m) return;
            boolean hovered = inBounds(mouseX, mouseY, this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g);
            // A 1-px frame that turns white under the mouse. It is drawn before the fill, so the
            // fill covers its middle.
            func_73734_a(this.field_146128_h - 1, this.field_146129_i - 1,
                this.field_146128_h + this.field_146120_f + 1, this.field_146129_i + this.field_146121_g + 1,
                hovered ? 0xFFFFFFFF : COL_BTN_BORDER);
            func_73734_a(this.field_146128_h, this.field_146129_i, this.field_146128_h + this.field_146120_f, this.field_146129_i + this.field_146121_g,
                0xFF000000 | this.color);
        }
    }
}
