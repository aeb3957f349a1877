/*
 * Fragment-result handler that reads a "filters" list from a result bundle and passes it on as a
 * set. The request key is ignored, and a missing or non-list value is an error.
 */
package filter;

import android.os.BaseBundle;
import android.os.Bundle;

import app.measure.SearchFilter;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterRestoreCallback extends Lambda<Unit> implements Function2<String, Bundle, Unit> {
   /**
    * Receives the restored filters; called once per result, after the bundle check passes.
    */
   public final Function1<Set<? extends SearchFilter>, Unit> callback;

   public FilterRestoreCallback(Function1<Set<? extends SearchFilter>, Unit> function1) {
      super(2);
      this.callback = function1;
   }

   @Override
   public final Unit invoke(String p1, Bundle p2) {
      Set filters = null;

      String requestKey = (String) p1;
      BaseBundle bundle = (Bundle) p2;

      // The request key is only null-checked; every key is handled the same way.
      Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
      Intrinsics.checkNotNullParameter(bundle, "bundle");

      Object value = bundle.get("filters");
      // Any value that is not a List, including an absent key, is treated as missing.
      List list = value instanceof List ? (List) value : null;

      if (list == null) {
         throw new IllegalArgumentException("Bundle.getValue(filters) returned null".toString());
      }

      // Duplicates collapse while first-seen order is kept; for instance [a, b, a] becomes {a, b}.
      filters = CollectionsKt.toSet(list);
      callback.invoke(filters);

      return Unit.INSTANCE;
   }
}
