package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** Stands in for Minecraft's GuiButton: a clickable rectangle with an id and a label. */
public class GuiButton extends Gui {
    public int field_146127_k;
    public int field_146128_h, field_146129_i;
    public int field_146120_f, field_146121_g;
    public String field_146126_j;
    public boolean field_146124_l = true;
    public boolean field_146125_m = true;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146127_k = id;
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
        this.field_146126_j = text;
    }

    /** Draws a plain grey button; textures and fonts are not rebuilt. */
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
        // The label is not drawn and the mouse position is ignored, unlike Minecraft, which draws
        // the label and a hover texture.
        if (field_146125_m) func_73734_a(field_146128_h, field_146129_i, field_146128_h + field_146120_f, field_146129_i + field_146121_g, 0xFF808080);
    }

    boolean contains(int x, int y) {
        return inside(x, y, field_146128_h, field_146129_i, field_146120_f, field_146121_g);
    }
}
