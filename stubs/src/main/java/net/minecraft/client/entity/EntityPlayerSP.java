package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentText;

/** Stands in for Minecraft's EntityPlayerSP: the client's own player, whose chat goes to standard output. */
public class EntityPlayerSP extends EntityPlayer {
    public void func_145747_a(ChatComponentText chat) {
        System.out.println("[CHAT] " + chat.getText());
    }
}
