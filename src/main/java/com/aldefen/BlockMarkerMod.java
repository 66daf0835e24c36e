/*
 * Entry point that Forge loads for Minecraft 1.8.9 only. It does no work itself: it forwards the
 * pre-init and init lifecycle events to a side-specific proxy, so all registration happens in the
 * proxy classes.
 */
package com.aldefen;

import com.aldefen.proxy.CommonProxyBase;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = BlockMarkerMod.MODID, name = BlockMarkerMod.NAME, version = BlockMarkerMod.VERSION, acceptedMinecraftVersions = "[1.8.9]")
public class BlockMarkerMod {
    public static final String MODID = "blockmarker";
    public static final String NAME = "Block Marker";
    public static final String VERSION = "1.0";

    /**
     * Forge fills this before the lifecycle events fire, with ClientProxy on the client and
     * CommonProxy on a dedicated server.
     */
    @SidedProxy(
            clientSide = "com.aldefen.proxy.ClientProxy",
            serverSide = "com.aldefen.proxy.CommonProxy"
    )
    public static CommonProxyBase proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
    }
}
