/*
 * Mutable holder of five public float fields, each starting at 0, extending kd.e and declared
 * Cloneable.
 */
package app.bottombar;

public final class CutoutShapeState extends kd.e implements Cloneable {
    public float cutoutOffset;
    public float cutoutRadius;
    public float edgeRadius;
    public float horizontalPadding;
    public float verticalPadding;
}
