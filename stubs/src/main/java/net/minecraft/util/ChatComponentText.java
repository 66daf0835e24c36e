package net.minecraft.util;

/** Stands in for Minecraft's ChatComponentText: one line of chat. */
public class ChatComponentText {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
