// Stand-in for com.google.android.gms.maps.model.PatternItem (play-services-maps), kept off the class path.
package com.google.android.gms.maps.model;

/** One element of a stroke pattern: a dot, a dash or a gap. */
public class PatternItem {
    final int type;
    final Float length;

    PatternItem(int type, Float length) {
        this.type = type;
        this.length = length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PatternItem && type == ((PatternItem) o).type
                && (length == null ? ((PatternItem) o).length == null : length.equals(((PatternItem) o).length));
    }

    @Override
    public int hashCode() {
        return 31 * type + (length == null ? 0 : length.hashCode());
    }

    @Override
    public String toString() {
        return "[PatternItem: type=" + type + " length=" + length + "]";
    }
}
