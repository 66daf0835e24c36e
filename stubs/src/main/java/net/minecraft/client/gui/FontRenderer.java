package net.minecraft.client.gui;

/** Stands in for Minecraft's FontRenderer: fonts are not rebuilt, so text is measured at 6 pixels a character and not drawn. */
public class FontRenderer {
    public static final int CHAR_WIDTH = 6;

    public int func_175063_a(String text, float x, float y, int color) {
        return (int) x + func_78256_a(text);
    }

    public int func_78256_a(String text) {
        return text.length() * CHAR_WIDTH;
    }

    /** Cuts the text to what fits in the width. */
    public String func_78269_a(String text, int width) {
        return text.substring(0, Math.max(0, Math.min(text.length(), width / CHAR_WIDTH)));
    }
}
