package net.minecraftforge.fml.common.event;

/** Stands in for Forge's FMLInitializationEvent: the second lifecycle call of a mod. */
public class FMLInitializationEvent {
}
