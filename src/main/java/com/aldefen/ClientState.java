/*
 * Static flags that the tick handler writes and the render and interact handlers read.
 */
package com.aldefen;

import net.minecraft.util.BlockPos;

public class ClientState {
    public static boolean markerModeActive = false;
    public static BlockPos currentLookAt = null;
}
