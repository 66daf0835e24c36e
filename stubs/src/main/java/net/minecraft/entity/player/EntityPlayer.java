package net.minecraft.entity.player;

import net.minecraft.util.Vec3;

/** Stands in for Minecraft's EntityPlayer: a position, a look direction and a dimension. */
public class EntityPlayer {
    public static final double EYE_HEIGHT = 1.62D;

    /** Position. It starts on the ground near the origin. */
    public double field_70165_t = 0.5D, field_70163_u = 64.0D, field_70161_v = 0.5D;
    /** Position at the start of the current tick. */
    public double field_70142_S = field_70165_t, field_70137_T = field_70163_u, field_70136_U = field_70161_v;
    public int field_71093_bK = 0;
    /** Degrees: yaw 0 faces +z and grows towards -x; pitch grows downwards. It starts looking at the floor a few blocks ahead. */
    public float rotationYaw = 0.0F, rotationPitch = 30.0F;

    /**
     * Both methods ignore partialTicks, unlike Minecraft, which blends from the start-of-tick
     * position and rotation.
     */
    public Vec3 func_174824_e(float partialTicks) {
        return new Vec3(field_70165_t, field_70163_u + EYE_HEIGHT, field_70161_v);
    }

    public Vec3 func_70676_i(float partialTicks) {
        double yaw = Math.toRadians(rotationYaw), pitch = Math.toRadians(rotationPitch);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
}
