package net.minecraft.world;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.BlockPos;

/** Stands in for Minecraft's World: flat, solid below y 64 and air from 64 up, less the broken blocks. */
public class World {
    public static final int GROUND_TOP = 64;
    /** Blocks are loaded within this many blocks of the origin along x and z. */
    public static final int LOADED_RADIUS = 512;

    private final Set<BlockPos> broken = new HashSet<BlockPos>();

    public boolean func_175667_e(BlockPos pos) {
        return Math.abs(pos.func_177958_n()) < LOADED_RADIUS && Math.abs(pos.func_177952_p()) < LOADED_RADIUS
                && pos.func_177956_o() >= 0 && pos.func_177956_o() < 256;
    }

    public IBlockState func_180495_p(BlockPos pos) {
        final Block block = pos.func_177956_o() < GROUND_TOP && !broken.contains(pos) ? Blocks.field_150348_b : Blocks.field_150350_a;
        return () -> block;
    }

    /** Breaking a block leaves air. */
    public void setBlockToAir(BlockPos pos) {
        broken.add(pos);
    }
}
