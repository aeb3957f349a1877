/*
 * Callback interface with a single method that takes no arguments and returns nothing.
 */
package app.dialogs;

public interface SimpleCallback {
    void onClose();
}
