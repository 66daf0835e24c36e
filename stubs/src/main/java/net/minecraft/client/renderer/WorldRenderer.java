package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

import org.lwjgl.opengl.GL11;

/** Stands in for Minecraft's WorldRenderer: begins a batch and passes each ended vertex to GL. */
public class WorldRenderer {
    private double x, y, z;
    private float r, g, b, a;
    private boolean colored;

    /**
     * A second begin is not refused, unlike Minecraft, which throws while already building.
     */
    public void func_181668_a(int mode, VertexFormat format) {
        GL11.glBegin(mode);
    }

    public WorldRenderer func_181662_b(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public WorldRenderer func_181666_a(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        this.colored = true;
        return this;
    }

    /** A vertex without a colour of its own takes the current GL colour. */
    public void func_181675_d() {
        if (colored) GL11.glColor4f(r, g, b, a);
        GL11.glVertex3d(x, y, z);
        colored = false;
    }
}
