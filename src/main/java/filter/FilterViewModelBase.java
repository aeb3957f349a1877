/*
 * Abstract contract for filter-screen view models: flows for the current filters and the results,
 * plus setFilters, applyFilters and reset to change them.
 */
package filter;

import app.navigation.BaseViewModel;

import filter.model.FilterState;

import kotlinx.coroutines.flow.StateFlow;

public abstract class FilterViewModelBase extends BaseViewModel
{
   /**
    * The flow is a raw StateFlow, so callers must cast its values themselves.
    */
   public abstract StateFlow getResults();

   public abstract void reset();

   public abstract void applyFilters();

   public abstract void setFilters(FilterState filterState);

   public abstract StateFlow getFilters();
}
