package net.minecraftforge.fml.common.event;

/** Stands in for Forge's FMLPreInitializationEvent: the first lifecycle call of a mod. */
public class FMLPreInitializationEvent {
}
