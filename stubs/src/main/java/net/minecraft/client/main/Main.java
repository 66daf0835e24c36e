package net.minecraft.client.main;

import java.io.File;

import net.minecraft.client.Minecraft;

/** Stands in for Minecraft's start: takes --gameDir, then runs the client with the mod until the window is closed. */
public class Main {
    public static void main(String[] args) throws Exception {
        File gameDir = new File(".");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = new File(args[i + 1]);
        }
        Minecraft.start(gameDir).run();
    }
}
