package net.minecraft.client.renderer.vertex;

/** Stands in for Minecraft's VertexFormat: the stand-in sends what each vertex is given. */
public class VertexFormat {
}
