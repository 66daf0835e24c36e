/*
 * Declares one method; Minecraft's IBlockState also declares property accessors.
 */
package net.minecraft.block.state;

import net.minecraft.block.Block;

/** Stands in for Minecraft's IBlockState: what stands at a position. */
public interface IBlockState {
    Block func_177230_c();
}
