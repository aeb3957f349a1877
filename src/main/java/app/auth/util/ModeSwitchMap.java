/*
 * Fills, once at class load, an int table sized to Mode's constant count, putting 1, 2 and 3 at
 * indices 0, 1 and 2.
 */
package app.auth.util;

import mode.Mode;

public final class ModeSwitchMap {
    // Maps Mode ordinals to switch case labels.
    public static final int[] $SwitchMap$mode$Mode;

    static {
        int[] is = new int[Mode.values().length];
        // A NoSuchFieldError from reading Mode.Custom skips only this block's store, which leaves
        // that slot at 0.
        try {
            Mode value = Mode.Custom;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Mode value = Mode.Custom;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Mode value = Mode.Custom;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$mode$Mode = is;
    }
}
