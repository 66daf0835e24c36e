package net.minecraft.init;

import net.minecraft.block.Block;

/** Stands in for Minecraft's Blocks: the air block, and the one solid block of the flat world. */
public class Blocks {
    public static final Block field_150350_a = new Block();
    public static final Block field_150348_b = new Block();
}
