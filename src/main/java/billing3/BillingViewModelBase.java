/*
 * Abstract contract for billing view models: a read-only summary text flow and a writable flow
 * holding the selected plan preview.
 */
package billing3;

import app.navigation.BaseViewModel;

import billing.PreviewData;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public abstract class BillingViewModelBase extends BaseViewModel
{

   public abstract StateFlow<String> getSummary();

   public abstract MutableStateFlow<PreviewData> getSelectedPlan();
}
