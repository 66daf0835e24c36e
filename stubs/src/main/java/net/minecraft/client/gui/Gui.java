package net.minecraft.client.gui;

import org.lwjgl.opengl.GL11;

/** Stands in for Minecraft's Gui: plain and gradient rectangles in GL, colours given as ARGB. */
public class Gui {
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        fill(left, top, right, bottom, color, color);
    }

    /** A vertical gradient, topColor at the top and bottomColor at the bottom. */
    protected void func_73733_a(int left, int top, int right, int bottom, int topColor, int bottomColor) {
        fill(left, top, right, bottom, topColor, bottomColor);
    }

    /** Whether (x, y) lies in the rectangle; its right and bottom edges are outside. */
    static boolean inside(int x, int y, int left, int top, int width, int height) {
        return x >= left && y >= top && x < left + width && y < top + height;
    }

    /**
     * Blending is left on and texturing off once this returns, unlike Minecraft's rectangle
     * drawing, which turns texturing back on and blending off.
     */
    private static void fill(int left, int top, int right, int bottom, int topColor, int bottomColor) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glBegin(GL11.GL_QUADS);
        color(topColor);
        GL11.glVertex2i(right, top);
        GL11.glVertex2i(left, top);
        color(bottomColor);
        GL11.glVertex2i(left, bottom);
        GL11.glVertex2i(right, bottom);
        GL11.glEnd();
    }

    private static void color(int argb) {
        GL11.glColor4ub((byte) (argb >> 16), (byte) (argb >> 8), (byte) argb, (byte) (argb >>> 24));
    }
}
