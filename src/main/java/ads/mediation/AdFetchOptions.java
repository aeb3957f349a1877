/*
 * Final subclass of b_2 built from a boolean and two ints, with an empty constructor body.
 */
package ads.mediation;

import t4.b_2;

public final class AdFetchOptions extends b_2 {
    public AdFetchOptions(boolean z, int i, int i1) {
    }
}
