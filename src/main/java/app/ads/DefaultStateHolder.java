/*
 * Supplies the shared constant INITIAL_STATE, computed once as zero.
 */
package app.ads;

public interface DefaultStateHolder {
    int INITIAL_STATE = initialState();

    static int initialState() {
        return 0;
    }
}
