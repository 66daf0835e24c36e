/*
 * How a mark is drawn, with a display label for each mode.
 */
package com.aldefen;

public enum HighlightMode {
    FULL("Full"),
    OUTLINE("Outline"),
    HIDE("Hide");

    public final String label;

    HighlightMode(String label) {
        this.label = label;
    }

    /**
     * Cycles in declaration order and wraps around: HIDE has ordinal 2, so (2 + 1) % 3 gives FULL.
     */
    public HighlightMode next() {
        HighlightMode[] v = values();
        return v[(this.ordinal() + 1) % v.length];
    }
}
