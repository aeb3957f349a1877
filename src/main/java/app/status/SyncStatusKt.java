/*
 * Static helpers for integer status codes; an unknown code throws instead of returning a value.
 */
package app.status;

public final class SyncStatusKt {

    /**
     * Returns the code minus one for 1 to 5, e.g. 3 gives 2; any other code reaches throw null,
     * which raises NullPointerException.
     */
    public static long toLongValue(int syncStatus) {
        switch(syncStatus) {
            case 1:
                return 0L;
            case 2:
                return 1L;
            case 3:
                return 2L;
            case 4:
                return 3L;
            case 5:
                return 4L;
            default:
                throw null;
        }
    }

    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static void noOp() {}

    // throws when the given object is not null
    public static void checkNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Only codes 1 and 2 have names; every other code throws.
     */
    public static String stateName(int syncStatus) {

        switch(syncStatus) {
            case 1:
                return "NOT_READY";
            case 2:
                return "READY";
            default:
                throw null;
        }

    }

}
