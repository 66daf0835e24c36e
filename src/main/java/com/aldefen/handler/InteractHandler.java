/*
 * While marker mode is on, cancels every player interaction event, so clicks used for marking
 * don't also act on the world.
 */
package com.aldefen.handler;

import com.aldefen.ClientState;

import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class InteractHandler {
    @SubscribeEvent
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (ClientState.markerModeActive) {
            event.setCanceled(true);
        }
    }
}
