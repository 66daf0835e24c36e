/*
 * Draws the marks for the player's current dimension after the world has rendered, plus a green
 * preview box on the targeted block while marker mode is on. It translates by the player's negated
 * interpolated position, so boxes built from block coordinates line up with the view. It then sets
 * blending and other state once, loops over MarkerManager.marks, and finishes with closing state
 * calls.
 */
package com.aldefen.handler;

import com.aldefen.ClientState;
import com.aldefen.HighlightMode;
import com.aldefen.MarkedBlock;
import com.aldefen.MarkerManager;
import com.aldefen.util.RenderUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.BlockPos;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.opengl.GL11;

public class RenderHandler {
    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null || mc.field_71439_g == null) return;
        // Skips all GL work when there are no marks and no preview could be shown.
        if (MarkerManager.marks.isEmpty() && !ClientState.markerModeActive) return;

        float partialTicks = event.partialTicks;
        EntityPlayerSP viewEntity = mc.field_71439_g;
        // Interpolates between two stored coordinates by partialTicks so boxes don't jitter
        // between ticks: 10 and 11 at 0.25 give 10.25.
        double vx = viewEntity.field_70142_S + (viewEntity.field_70165_t - viewEntity.field_70142_S) * partialTicks;
        double vy = viewEntity.field_70137_T + (viewEntity.field_70163_u - viewEntity.field_70137_T) * partialTicks;
        double vz = viewEntity.field_70136_U + (viewEntity.field_70161_v - viewEntity.field_70136_U) * partialTicks;

        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float)(-vx), (float)(-vy), (float)(-vz));

        GlStateManager.func_179147_l();
        // Standard alpha blending for color, so a fill with alpha 0.35 lets the block show
        // through.
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179090_x();
        GlStateManager.func_179129_p();
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179126_j();

        int dim = mc.field_71439_g.field_71093_bK;
        for (MarkedBlock mark : MarkerManager.marks) {
            // HIDE marks and marks from other dimensions are skipped here but stay in the list.
            if (mark.dimension != dim || mark.mode == HighlightMode.HIDE) continue;

            // Chosen for each mark because all marks are drawn in one pass; the non-xray branch
            // makes the same call as the setup.
            if (mark.xray) GlStateManager.func_179097_i(); else GlStateManager.func_179126_j();

            AxisAlignedBB box = RenderUtil.boxFor(mark.pos.func_177958_n(), mark.pos.func_177956_o(), mark.pos.func_177952_p());
            // Unpacks 0xRRGGBB into floats from 0 to 1: 0x00D2FF gives r 0, g 210/255 ≈ 0.82 and b
            // 1.0.
            float r = ((mark.color >> 16) & 0xFF) / 255.0f;
            float g = ((mark.color >> 8) & 0xFF) / 255.0f;
            float b = (mark.color & 0xFF) / 255.0f;

            // FULL draws a translucent fill under an outline of width 2. OUTLINE draws a thicker
            // outline of width 3 on its own.
            if (mark.mode == HighlightMode.FULL) {
                RenderUtil.drawFilledBox(box, r, g, b, 0.35f);
                RenderUtil.drawOutlinedBox(box, r, g, b, 0.9f, 2.0f);
            } else if (mark.mode == HighlightMode.OUTLINE) {
                RenderUtil.drawOutlinedBox(box, r, g, b, 0.9f, 3.0f);
            }
        }

        // Undoes any xray choice left by the last mark, so the preview below is drawn like a
        // normal mark.
        GlStateManager.func_179126_j();

        // The preview appears only in marker mode with no screen open, and only on unmarked
        // blocks, so it never covers an existing mark. Its green matches the first preset
        // 0x55FF55, since 0x55/255 ≈ 0.33.
        if (ClientState.markerModeActive && mc.field_71462_r == null) {
            BlockPos look = ClientState.currentLookAt;
            if (look != null) {
                MarkedBlock existing = MarkerManager.find(look, dim);
                if (existing == null) {
                    AxisAlignedBB box = RenderUtil.boxFor(look.func_177958_n(), look.func_177956_o(), look.func_177952_p());
                    RenderUtil.drawFilledBox(box, 0.33f, 1.0f, 0.33f, 0.25f);
                    RenderUtil.drawOutlinedBox(box, 0.33f, 1.0f, 0.33f, 0.9f, 2.0f);
                }
            }
        }

        // The call that was given false during setup gets true back here, and the remaining calls
        // close out the setup before the handler returns.
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179089_o();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }
}
