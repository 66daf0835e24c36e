package com.aldefen.util;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.BlockPos;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * Finds the single block the player is currently looking at by stepping
 * along the view ray up to a capped distance.
 */
public class RayTraceUtil {

    /**
     * Steps along the view ray in small increments and returns the first loaded
     * block that is non-air, or null if nothing is hit within {@code maxDistance}.
     */
    public static BlockPos getLookedAtBlock(World world, EntityPlayer player,
                                            double maxDistance) {
        if (world == null || player == null) return null;

        Vec3 eye = player.func_174824_e(1.0F);   // eye position
        Vec3 look = player.func_70676_i(1.0F);   // look vector

        // A 0.1 step can pass over a block corner that the ray clips by less than that, so thin
        // grazes may be missed.
        double step = 0.1D;
        BlockPos last = null;

        // d grows by repeated addition of 0.1, so rounding can drop a final sample at exactly
        // maxDistance. A negative maxDistance returns null.
        for (double d = 0.0D; d <= maxDistance; d += step) {
            double px = eye.field_72450_a + look.field_72450_a * d;
            double py = eye.field_72448_b + look.field_72448_b * d;
            double pz = eye.field_72449_c + look.field_72449_c * d;
            BlockPos pos = new BlockPos(px, py, pz);

            if (pos.equals(last)) continue;      // skip repeats from tiny steps
            last = pos;

            // Unloaded positions are stepped through and never count as hits.
            if (!world.func_175667_e(pos)) continue;          // not loaded
            if (world.func_180495_p(pos).func_177230_c() != Blocks.field_150350_a) {
                return pos;                       // first non-air block = target
            }
        }
        return null;
    }
}
