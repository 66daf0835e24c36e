package net.minecraft.block;

/** Stands in for Minecraft's Block: a kind of block, told apart by identity. */
public class Block {
}
