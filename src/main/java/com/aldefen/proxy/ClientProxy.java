package com.aldefen.proxy;

import com.aldefen.KeyBindings;
import com.aldefen.MarkerManager;
import com.aldefen.handler.InteractHandler;
import com.aldefen.handler.RenderHandler;
import com.aldefen.handler.TickHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/**
 * Client-side wiring. {@link KeyBindings#init()} runs during preInit.
 * The event handlers and marker loading are set up in {@code init()}.
 */
public class ClientProxy extends CommonProxyBase {

    /**
     * preInit runs before init, so the key bindings exist before any handler registered below
     * receives events.
     */
    @Override
    public void preInit(FMLPreInitializationEvent e) { KeyBindings.init(); }

    @Override
    public void init(FMLInitializationEvent e) {
        MinecraftForge.EVENT_BUS.register(new TickHandler());
        MinecraftForge.EVENT_BUS.register(new RenderHandler());
        MinecraftForge.EVENT_BUS.register(new InteractHandler());
        // Markers load only on the client, because CommonProxy keeps the inherited no-op init.
        MarkerManager.load();
    }
}
