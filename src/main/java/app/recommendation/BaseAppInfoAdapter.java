/*
 * Fixes the generic item list adapter to AppInfo items.
 */
package app.recommendation;

import model.AppInfo;

import ui.list.ItemListAdapter;

public abstract class BaseAppInfoAdapter extends ItemListAdapter<AppInfo> {
}
