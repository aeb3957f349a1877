/*
 * Fixes the generic item list adapter's element type to EndLocationState.
 */
package app.segment.ui;

import ui.list.ItemListAdapter;

import model.EndLocationState;

public abstract class SegmentListAdapter extends
    ItemListAdapter<EndLocationState> {}
