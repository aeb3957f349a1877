/*
 * Fixes the shared list adapter's item type to saved measurement views.
 */
package app.saved;

import model.SavedMeasurementView;

import ui.list.ItemListAdapter;

public abstract class BaseSavedAdapter extends ItemListAdapter<SavedMeasurementView> {
}
