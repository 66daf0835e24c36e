package net.minecraftforge.event.entity.player;

import net.minecraft.util.BlockPos;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Stands in for Forge's PlayerInteractEvent: a left click on a block, or a right click (use); cancelable. */
public class PlayerInteractEvent extends Event {
    public final boolean leftClick;
    /** The block clicked, or null when the player looks at none. */
    public final BlockPos pos;

    public PlayerInteractEvent(boolean leftClick, BlockPos pos) {
        this.leftClick = leftClick;
        this.pos = pos;
    }
}
