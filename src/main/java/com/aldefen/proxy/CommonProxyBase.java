package com.aldefen.proxy;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/** Shared lifecycle hooks. The default implementations do nothing. */
public abstract class CommonProxyBase {
    /**
     * Subclasses override only the hooks they need, and CommonProxy overrides neither.
     */
    public void preInit(FMLPreInitializationEvent e) {}
    public void init(FMLInitializationEvent e) {}
}
