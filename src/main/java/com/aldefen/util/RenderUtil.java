/*
 * Builds a block-sized box, grown by a small margin on every side, and draws it with the
 * Tessellator either as solid faces or as a wireframe. Both draw methods follow the same order:
 * fetch the Tessellator and its WorldRenderer, set the colour through GlStateManager, begin a
 * buffer in the primitive mode they need, emit vertices, then draw. Each vertex carries only a
 * position, so colour comes from the GlStateManager call rather than from the vertices.
 */
package com.aldefen.util;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.AxisAlignedBB;

import org.lwjgl.opengl.GL11;

/**
 * Immediate-mode GL drawing helpers for block boxes.
 */
public class RenderUtil {

    /**
     * Holds only static helpers, so the constructor is private and the class is never
     * instantiated.
     */
    private RenderUtil() {}

    /**
     * The axis-aligned box for a block, expanded by a tiny margin so it never
     * lies exactly coplanar with the block faces.
     */
    public static AxisAlignedBB boxFor(int x, int y, int z) {
        // The margin is added on every side. For a block at (2, 5, -1) the box spans 1.9985 to
        // 3.0015 in x, 4.9985 to 6.0015 in y and -1.0015 to 0.0015 in z, so each side is 1.003
        // long.
        double e = 0.0015D;
        return new AxisAlignedBB(x - e, y - e, z - e, x + 1 + e, y + 1 + e, z + 1 + e);
    }

    /** Emit a filled box as 6 quads (GL_QUADS). */
    public static void drawFilledBox(AxisAlignedBB box, float r, float g, float b, float a) {
        Tessellator tess = Tessellator.func_178181_a();
        WorldRenderer wr = tess.func_178180_c();
        GlStateManager.func_179131_c(r, g, b, a);
        // In GL_QUADS mode every four vertices form one face, so the vertex count must stay a
        // multiple of four: six faces give 24 vertices.
        wr.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181705_e);
        // -X
        wr.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72339_c).func_181675_d();
        wr.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72334_f).func_181675_d();
        wr.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72334_f).func_181675_d();
        wr.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72339_c).func_181675_d();
        // +X
        wr.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72334_f).func_181675_d();
        wr.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72339_c).func_181675_d();
        wr.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72339_c).func_181675_d();
        wr.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72334_f).func_181675_d();
        // -Y
        wr.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72339_c).func_181675_d();
        wr.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72339_c).func_181675_d();
        wr.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72334_f).func_181675_d();
        wr.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72334_f).func_181675_d();
        // +Y
        wr.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72334_f).func_181675_d();
        wr.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72334_f).func_181675_d();
        wr.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72339_c).func_181675_d();
        wr.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72339_c).func_181675_d();
        // -Z
        wr.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72339_c).func_181675_d();
        wr.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72339_c).func_181675_d();
        wr.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72339_c).func_181675_d();
        wr.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72339_c).func_181675_d();
        // +Z
        wr.func_181662_b(box.field_72340_a, box.field_72338_b, box.field_72334_f).func_181675_d();
        wr.func_181662_b(box.field_72336_d, box.field_72338_b, box.field_72334_f).func_181675_d();
        wr.func_181662_b(box.field_72336_d, box.field_72337_e, box.field_72334_f).func_181675_d();
        wr.func_181662_b(box.field_72340_a, box.field_72337_e, box.field_72334_f).func_181675_d();
        // Draws all 24 buffered vertices, so it must run only after the last face has been
        // emitted.
        tess.func_78381_a();
    }

    /** Emit a wireframe box as 12 edges (GL_LINES). */
    public static void drawOutlinedBox(AxisAlignedBB box, float r, float g, float b,
                                       float a, float lineWidth) {
        Tessellator tess = Tessellator.func_178181_a();
        WorldRenderer wr = tess.func_178180_c();
        GlStateManager.func_179131_c(r, g, b, a);
        // Line width is global GL state. It is set here before drawing and put back to 1.0 once
        // the draw finishes, so later line drawing is unaffected.
        GL11.glLineWidth(lineWidth);
        // GL_LINES joins vertices in pairs. Each line() call adds exactly two vertices, so the
        // twelve calls below give 24 vertices and twelve separate edges.
        wr.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181705_e);

        // bottom face
        line(wr, box.field_72340_a, box.field_72338_b, box.field_72339_c, box.field_72336_d, box.field_72338_b, box.field_72339_c);
        line(wr, box.field_72336_d, box.field_72338_b, box.field_72339_c, box.field_72336_d, box.field_72338_b, box.field_72334_f);
        line(wr, box.field_72336_d, box.field_72338_b, box.field_72334_f, box.field_72340_a, box.field_72338_b, box.field_72334_f);
        line(wr, box.field_72340_a, box.field_72338_b, box.field_72334_f, box.field_72340_a, box.field_72338_b, box.field_72339_c);
        // top face
        line(wr, box.field_72340_a, box.field_72337_e, box.field_72339_c, box.field_72336_d, box.field_72337_e, box.field_72339_c);
        line(wr, box.field_72336_d, box.field_72337_e, box.field_72339_c, box.field_72336_d, box.field_72337_e, box.field_72334_f);
        line(wr, box.field_72336_d, box.field_72337_e, box.field_72334_f, box.field_72340_a, box.field_72337_e, box.field_72334_f);
        line(wr, box.field_72340_a, box.field_72337_e, box.field_72334_f, box.field_72340_a, box.field_72337_e, box.field_72339_c);
        // verticals
        line(wr, box.field_72340_a, box.field_72338_b, box.field_72339_c, box.field_72340_a, box.field_72337_e, box.field_72339_c);
        line(wr, box.field_72336_d, box.field_72338_b, box.field_72339_c, box.field_72336_d, box.field_72337_e, box.field_72339_c);
        line(wr, box.field_72336_d, box.field_72338_b, box.field_72334_f, box.field_72336_d, box.field_72337_e, box.field_72334_f);
        line(wr, box.field_72340_a, box.field_72338_b, box.field_72334_f, box.field_72340_a, box.field_72337_e, box.field_72334_f);

        tess.func_78381_a();
        // Restores the default width only after func_78381_a has drawn the edges at the requested
        // width.
        GL11.glLineWidth(1.0F);
    }

    /**
     * Emits both endpoints of one edge in order. Because GL_LINES needs pairs, calling it keeps
     * the buffer's vertex count even.
     */
    private static void line(WorldRenderer wr, double x1, double y1, double z1,
                             double x2, double y2, double z2) {
        wr.func_181662_b(x1, y1, z1).func_181675_d();
        wr.func_181662_b(x2, y2, z2).func_181675_d();
    }
}
