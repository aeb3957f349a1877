/*
 * Static one-element int arrays. attrsPrimary and attrsSecondary hold the same value.
 */
package app.ui;

public final class Attributes {
    public static final int[] attrsPrimary = new int[]{16842755};
    public static final int[] attrsSecondary = new int[]{16842755};
    public static final int[] attrsLayout = new int[]{2130969008};
}
