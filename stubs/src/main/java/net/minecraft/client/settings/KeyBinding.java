package net.minecraft.client.settings;

/** Stands in for Minecraft's KeyBinding: counts the presses of one key until they are used up. */
public class KeyBinding {
    public final int keyCode;
    public int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    /** Uses up one counted press; false when none remain. */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }
}
