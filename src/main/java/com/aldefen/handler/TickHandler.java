/*
 * Runs marker mode on the client each tick: it drains the two key bindings, tracks the block the
 * player looks at, and turns mouse presses into marker actions. Left-click toggles a mark at the
 * target through MarkerManager and reports it in chat. Right-click opens GuiBlockMarker with the
 * targeted mark preselected. Mouse buttons are read directly and compared with the previous tick,
 * so a held button acts only once.
 */
package com.aldefen.handler;

import com.aldefen.ClientState;
import com.aldefen.KeyBindings;
import com.aldefen.MarkedBlock;
import com.aldefen.MarkerManager;
import com.aldefen.gui.GuiBlockMarker;
import com.aldefen.util.RayTraceUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Mouse;

public class TickHandler {
    /**
     * Reach passed to the ray trace, far beyond normal block reach, so distant blocks can be
     * marked.
     */
    private static final double MAX_RANGE = 256.0;

    /**
     * Button states from the previous tick, used to detect the tick on which a button goes down.
     */
    private boolean prevLeftDown = false;
    private boolean prevRightDown = false;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both a START and an END phase, and handling only END keeps the work
        // from running twice per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;

        if (mc.field_71462_r instanceof GuiBlockMarker) {
            mc.field_71456_v.func_73833_a("You are in Editor Mode");
        }

        // Loops until the binding reports no more presses, so presses queued during one tick are
        // used up rather than carried over. The menu only opens when no screen is showing.
        while (KeyBindings.openMenu.func_151468_f()) {
            if (mc.field_71462_r == null) {
                MarkedBlock preselect = null;
                if (ClientState.markerModeActive && ClientState.currentLookAt != null) {
                    preselect = MarkerManager.find(ClientState.currentLookAt, mc.field_71439_g.field_71093_bK);
                }
                mc.func_147108_a(new GuiBlockMarker(preselect));
            }
        }

        // Each queued press flips the mode, so two presses in one tick end where they started,
        // with both messages sent.
        while (KeyBindings.toggleMarkerMode.func_151468_f()) {
            ClientState.markerModeActive = !ClientState.markerModeActive;
            if (ClientState.markerModeActive) {
                mc.field_71439_g.func_145747_a(new ChatComponentText("\u00a7a[Block Marker] \u00a7fMode \u00a7aON \u00a77- left-click a block to mark it, right-click to manage marks"));
            } else {
                mc.field_71439_g.func_145747_a(new ChatComponentText("\u00a7c[Block Marker] \u00a7fMode \u00a7cOFF"));
                // Cleared so a stale target isn't reused for menu preselection or the preview
                // after the mode turns on again.
                ClientState.currentLookAt = null;
            }
        }

        // With the mode off, both flags are reset, so a button already held when the mode switches
        // on counts as a fresh press on the next tick.
        if (!ClientState.markerModeActive) {
            prevLeftDown = false;
            prevRightDown = false;
            return;
        }

        // While a screen is open the flags still follow the buttons, so a click that closes the
        // screen isn't taken as a new press once the screen is gone.
        if (mc.field_71462_r != null) {
            prevLeftDown = Mouse.isButtonDown(0);
            prevRightDown = Mouse.isButtonDown(1);
            return;
        }

        BlockPos target = RayTraceUtil.getLookedAtBlock(mc.field_71441_e, mc.field_71439_g, MAX_RANGE);
        ClientState.currentLookAt = target;

        boolean leftDown = Mouse.isButtonDown(0);
        boolean rightDown = Mouse.isButtonDown(1);

        // Acts only on the rising edge, so holding the button for five ticks toggles once.
        // Clicking with no block targeted does nothing.
        if (leftDown && !prevLeftDown) {
            if (target != null) {
                int dim = mc.field_71439_g.field_71093_bK;
                boolean added = MarkerManager.toggle(target, dim);
                String msg = added
                        ? "\u00a7b[Block Marker] \u00a7fHologram placed at \u00a7b" + target.func_177958_n() + " " + target.func_177956_o() + " " + target.func_177952_p()
                        : "\u00a7c[Block Marker] \u00a7fHologram removed at \u00a7c" + target.func_177958_n() + " " + target.func_177956_o() + " " + target.func_177952_p();
                mc.field_71439_g.func_145747_a(new ChatComponentText(msg));
            }
        }
        // Opens the editor even when no block is targeted, with nothing preselected.
        if (rightDown && !prevRightDown) {
            MarkedBlock selected = null;
            if (target != null) {
                selected = MarkerManager.find(target, mc.field_71439_g.field_71093_bK);
            }
            mc.func_147108_a(new GuiBlockMarker(selected));
        }

        prevLeftDown = leftDown;
        prevRightDown = rightDown;
    }
}
