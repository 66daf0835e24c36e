package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

/** Stands in for Minecraft's GuiTextField: one line of text that takes typing while focused. */
public class GuiTextField extends Gui {
    private final int x, y, width, height;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Sets the text, cut to the maximum length. */
    public void func_146180_a(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String func_146179_b() {
        return text;
    }

    /**
     * Unlike Minecraft, text already longer than the new limit is not cut.
     */
    public void func_146203_f(int maxLength) {
        this.maxLength = maxLength;
    }

    /** Focuses the field when the click falls inside it, and unfocuses it otherwise. */
    public void func_146192_a(int mouseX, int mouseY, int button) {
        focused = inside(mouseX, mouseY, x, y, width, height);
    }

    public boolean func_146206_l() {
        return focused;
    }

    /** Backspace deletes the last character; a printable one is added while under the maximum length. */
    public void func_146201_a(char typedChar, int keyCode) {
        if (!focused) return;
        if (keyCode == Keyboard.KEY_BACK) {
            if (text.length() > 0) text = text.substring(0, text.length() - 1);
        } else if (typedChar >= ' ' && typedChar != 127 && text.length() < maxLength) {
            text += typedChar;
        }
    }

    /** Counts ticks for the cursor's blink; the stand-in draws no cursor. */
    public void func_146178_a() {
    }

    public void func_146194_f() {
        func_73734_a(x - 1, y - 1, x + width + 1, y + height + 1, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        func_73734_a(x, y, x + width, y + height, 0xFF000000);
    }
}
