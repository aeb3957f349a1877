/*
 * Final subclass of b_2 built from a boolean and two ints, with an empty constructor body.
 */
package ads.mediation;

import t4.b_2;

public final class AdPlacementOptions extends b_2 {
    public AdPlacementOptions(boolean z, int i1, int i2) {
    }
}
