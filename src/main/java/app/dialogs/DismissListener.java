/*
 * Callback interface whose single method takes no arguments and returns nothing.
 */
package app.dialogs;

public interface DismissListener {
    void onDismissed();
}
