/*
 * Drives a billing screen for one product group. The group id comes from saved state. plansFlow
 * starts as null and is filled with a Result of offers once they are loaded. ProductItemsMapper
 * turns that Result into OfferView rows, and SummaryFormatter turns the rows into summary text,
 * each step a state combined in the view model scope. The selected plan is looked up in the
 * billing catalog while the object is built, so construction fails when the catalog or the product
 * is missing. planMapper must be assigned before the combined flows are built, since
 * ProductItemsMapper reads it.
 */
package billing3;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import app.billing.BillingControllerImpl;
import app.billing.ProductCatalog;
import app.billing2.ProductMapper;
import app.billing4.BillingUtilsKt;
import app.billing4.ResultsKt;
import app.offers.model.OfferView;
import app.ui.ext.ExtensionsKt;

import billing.PreviewData;
import billing.PurchaseOffer;

import com.quanoria.android.apps.gps.tape.measure.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BillingViewModel extends BillingViewModelBase
{
   /**
    * Null until offers load; a failed Result and null both map to no rows and so to a null
    * summary.
    */
   public final MutableStateFlow<Result<List<PurchaseOffer>>> plansFlow;
   public final StateFlow<String> summaryFlow;
   public final MutableStateFlow<PreviewData> selectedPlanFlow;
   public final ProductMapper planMapper;
   /**
    * Group id read from the SavedStateHandle; it selects the product shown in selectedPlanFlow.
    */
   public final int planId;

   public BillingViewModel(SavedStateHandle stateHandle)
   {
      super();

      Intrinsics.checkNotNullParameter(stateHandle, "stateHandle");

      planId = BillingUtilsKt.getGroupId(stateHandle);
      planMapper = new ProductMapper();

      plansFlow = StateFlowKt.MutableStateFlow(null);

      // Recomputed whenever plansFlow changes, so a new Result updates both the rows and the
      // summary.
      StateFlow<List<OfferView>> offers = ExtensionsKt.combineState(ViewModelKt.getViewModelScope(this), plansFlow, new ProductItemsMapper());

      summaryFlow = ExtensionsKt.combineState
         (
            ViewModelKt.getViewModelScope(this),
            offers,
            new SummaryFormatter()
         );

      // The catalog is a static instance; it has to be set before this view model is created.
      ProductCatalog catalog = BillingControllerImpl.instance;

      if (catalog == null)
      {
         throw new IllegalArgumentException("Required value was null.".toString());
      }

      // findProduct returning null means there is no preview for this group, which is also treated
      // as a fatal construction error.
      PreviewData preview = catalog.findProduct(planId);

      if (preview == null)
      {
         throw new IllegalArgumentException("Required value was null.".toString());
      }

      selectedPlanFlow = StateFlowKt.MutableStateFlow(preview);
   }

   @Override
   public final void onStop()
   {
      // Each call starts a new offer load under the base class loader, so repeated stops trigger
      // repeated loads.
      launchWithLoader((scope, continuation) -> LoadOffersContinuationKt.loadOffers(this, continuation));
   }

   @Override
   public final StateFlow<String> getSummary()
   {
      return summaryFlow;
   }

   @Override
   public final MutableStateFlow<PreviewData> getSelectedPlan()
   {
      return selectedPlanFlow;
   }

   private final class ProductItemsMapper extends Lambda implements Function1
   {
      ProductItemsMapper()
      {
         super(1);
      }

      @Override
      public final Object invoke(Object o1)
      {
         Result result = (Result) o1;

         ArrayList<OfferView> list = null;

         if (result != null)
         {
            // getOrNull yields null for a failed Result, which ends mapping with a null list
            // rather than an empty one.
            List variablePlans = (List) ResultsKt.getOrNull(result);

            if (variablePlans != null)
            {
               // Pre-sizes the list to the offer count when the value is a Collection; otherwise
               // to 10.
               list = new ArrayList(CollectionsKt.collectionSizeOrDefault(variablePlans, 10));

               for (PurchaseOffer plan : (List<PurchaseOffer>) variablePlans)
               {
                  // The flag is true when findPurchasedAlternative finds a match for this offer
                  // within the same offer list.
                  OfferView planItem = planMapper.buildPlanItem(plan, BillingUtilsKt.findPurchasedAlternative(plan, variablePlans) != null);
                  list.add(planItem);
               }
            }
         }

         return list;
      }
   }

   private final class SummaryFormatter extends Lambda implements Function1
   {
      SummaryFormatter()
      {
         super(1);
      }

      @Override
      public final Object invoke(Object o)
      {

         List<OfferView> list = (List<OfferView>)o;

         // Null and empty lists both give a null summary, so no heading is shown without offers.
         boolean b2 = (list == null || list.isEmpty());

         String string;

         if (b2)
         {
            string = null;
         }
         else
         {
            int index = 0;
            StringBuilder sb = new StringBuilder();

            sb.append(BillingViewModel.this.string(R.string.availablePlans) + ":");

            for (OfferView item : list)
            {
               int next = index + 1;

               // index only turns negative after int overflow; this mirrors indexed-iteration
               // semantics and cannot trigger for normal sizes.
               if (index < 0)
               {
                  CollectionsKt.throwIndexOverflow();
                  throw null;
               }

               OfferView offerView = (OfferView) item;

               sb.append(" ");
               sb.append(offerView.prizeShort);
               // Comma after each price except the last, which gets a newline. For prices A, B, C
               // the text becomes "<availablePlans>: A, B, C\n" followed by the
               // optional-subscriptions line.
               sb.append(list.size() - 1 != index ? "," : "\n");

               index = next;
            }

            sb.append(BillingViewModel.this.string(R.string.subscriptionsAreOptional));

            String string1 = sb.toString();

            Intrinsics.checkNotNullExpressionValue(string1, "toString(...)");

            string = string1;
         }

         return string;
      }
   }
}
