/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package app.dialogs;

public interface ConfirmListener {
    void onConfirm();
}
