package fa;

/**
 * An ad request.
 */
public final class a_2 extends ea.e {

    /**
     * Adds no state of its own; the builder goes straight to the superclass.
     */
    public a_2(a_3 builder) {
        super(builder);
    }

    /**
     * Builder passed to {@link a_2}.
     */
    public static final class a_3 extends ea.e.a_2 {
    }
}
