package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** Stands in for Minecraft's GuiScreen: a screen of buttons that takes the mouse and the keyboard. */
public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    public int field_146294_l, field_146295_m;
    public FontRenderer field_146289_q;

    /** The button held down, or -1; while one is held, mouse motion is a drag. */
    private int heldButton = -1;
    private long pressTime;

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton b : field_146292_n) {
            b.func_146112_a(field_146297_k, mouseX, mouseY);
        }
    }

    /** The host hands each key event here while the screen is open; a press is typed. */
    public void handleKeyboardInput() throws IOException {
        if (Keyboard.getEventKeyState()) func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
    }

    /**
     * The body is empty, so Escape does not close the screen, unlike Minecraft, which closes it on
     * Escape.
     */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
    }

    /** A left click fires the first enabled, visible button that holds the point, at most one. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) return;
        for (GuiButton b : field_146292_n) {
            if (b.field_146124_l && b.field_146125_m && b.contains(mouseX, mouseY)) {
                func_146284_a(b);
                return;
            }
        }
    }

    protected void func_146286_b(int mouseX, int mouseY, int state) {
    }

    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    }

    protected void func_146284_a(GuiButton button) throws IOException {
    }

    /** Turns the current mouse event into a press, a release or a drag, in GUI coordinates (y from the top). */
    public void func_146274_d() throws IOException {
        int x = Mouse.getEventX();
        // Window pixels are taken as GUI units with no scaling, unlike Minecraft, which scales by
        // the GUI size over the display size.
        int y = field_146295_m - Mouse.getEventY() - 1;
        int button = Mouse.getEventButton();
        if (button != -1 && Mouse.getEventButtonState()) {
            heldButton = button;
            pressTime = System.currentTimeMillis();
            func_73864_a(x, y, button);
        } else if (button != -1) {
            heldButton = -1;
            func_146286_b(x, y, button);
        } else if (heldButton != -1) {
            func_146273_a(x, y, heldButton, System.currentTimeMillis() - pressTime);
        }
    }

    public void func_73876_c() {
    }

    public void func_73866_w_() {
    }

    public void func_146281_b() {
    }

    public boolean func_73868_f() {
        return true;
    }

    /** Darkens what lies behind the screen. */
    public void func_146276_q_() {
        func_73733_a(0, 0, field_146294_l, field_146295_m, 0xC0101010, 0xD0101010);
    }
}
