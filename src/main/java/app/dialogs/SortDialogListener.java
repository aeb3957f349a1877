/*
 * Callback interface whose single method receives a SortDialog instance.
 */
package app.dialogs;

public interface SortDialogListener {
    void onSortSelected(SortDialog sortDialog);
}
