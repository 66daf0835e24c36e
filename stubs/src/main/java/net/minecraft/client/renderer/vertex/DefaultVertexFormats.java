package net.minecraft.client.renderer.vertex;

/** Stands in for Minecraft's DefaultVertexFormats: position, and position with colour. */
public class DefaultVertexFormats {
    public static final VertexFormat field_181705_e = new VertexFormat();
    public static final VertexFormat field_181706_f = new VertexFormat();
}
