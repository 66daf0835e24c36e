/*
 * Creates and registers the two client key bindings, G to toggle marker mode and B to open the
 * menu. Both fields stay null until init runs, so it must run before any tick that reads them.
 */
package com.aldefen;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.lwjgl.input.Keyboard;

public class KeyBindings {
    public static KeyBinding toggleMarkerMode;
    public static KeyBinding openMenu;

    public static void init() {
        toggleMarkerMode = new KeyBinding("key.blockmarker.toggle", Keyboard.KEY_G, "key.categories.blockmarker");
        openMenu = new KeyBinding("key.blockmarker.menu", Keyboard.KEY_B, "key.categories.blockmarker");

        ClientRegistry.registerKeyBinding(toggleMarkerMode);
        ClientRegistry.registerKeyBinding(openMenu);
    }
}
