package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

/** Stands in for Minecraft's Tessellator: the one vertex batch, drawn in immediate-mode GL. */
public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final WorldRenderer worldRenderer = new WorldRenderer();

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    public WorldRenderer func_178180_c() {
        return worldRenderer;
    }

    /** Ends the batch that the WorldRenderer began, which draws it. */
    public void func_78381_a() {
        GL11.glEnd();
    }
}
