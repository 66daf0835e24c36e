package net.minecraft.client.gui;

/** Stands in for Minecraft's GuiIngame: keeps the overlay text and prints it when it changes. */
public class GuiIngame {
    private String overlay = "";

    public void func_73833_a(String text) {
        if (!text.equals(overlay)) System.out.println("[OVERLAY] " + text);
        overlay = text;
    }

    public String getOverlay() {
        return overlay;
    }
}
