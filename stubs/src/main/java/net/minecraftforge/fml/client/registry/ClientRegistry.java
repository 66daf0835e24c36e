package net.minecraftforge.fml.client.registry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

/** Stands in for Forge's ClientRegistry: adds a mod's key binding to the host's. */
public class ClientRegistry {
    public static void registerKeyBinding(KeyBinding binding) {
        Minecraft.func_71410_x().keyBindings.add(binding);
    }
}
