/*
 * Mutable record for one mark, holding its position, label, RGB color, draw mode, x-ray flag and
 * numeric dimension, with helpers that build display strings.
 */
package com.aldefen;

import net.minecraft.util.BlockPos;

public class MarkedBlock {
    public BlockPos pos;
    public String name;
    public int color;
    public HighlightMode mode;
    public boolean xray;
    public int dimension;

    public MarkedBlock(BlockPos pos, String name, int color, HighlightMode mode, boolean xray, int dimension) {
        this.pos = pos;
        this.name = name;
        this.color = color;
        this.mode = mode;
        this.xray = xray;
        this.dimension = dimension;
    }

    /**
     * Only -1, 0 and 1 get names, and any other id falls back to a prefix, so 7 gives "dim_7".
     */
    public String getDimensionName() {
        switch (dimension) {
            case -1: return "the_nether";
            case 0: return "overworld";
            case 1: return "the_end";
            default: return "dim_" + dimension;
        }
    }

    /**
     * Masks off the top byte so only RGB is printed, padded to six digits: 0xFF00D2FF gives
     * "#00D2FF".
     */
    public String getHexColor() {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
