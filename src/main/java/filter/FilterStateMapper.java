/*
 * Builds a FilterState from a set of search filters. It starts from a default state and folds each
 * filter over it, so each filter replaces only its own fields and keeps the rest. Text comes from
 * the view model's measurement mapper context: localized min and max labels for open date bounds,
 * meter formatting for displacement and plain numbers for segment counts. The returned state
 * always keeps the whole input set as its source.
 */
package filter;

import android.content.Context;

import kotlinx.datetime.LocalDate;
import app.location.DistanceUnit;
import app.measure.SearchFilter;
import app.measure2.MeasurementMapper;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.quanoria.android.apps.gps.tape.measure.ui.filter.FilterViewModelImpl;

import filter.model.FilterState;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterStateMapper extends Lambda implements Function1
{
   public final FilterViewModelImpl viewModel;

   public FilterStateMapper(FilterViewModelImpl filterViewModelImpl)
   {
      super(1);
      viewModel = filterViewModelImpl;
   }

   @Override
   public final Object invoke(Object o)
   {
      Set data = (Set) o;

      Intrinsics.checkNotNullParameter(data, "filters");

      // getClass acts as a null check, throwing NullPointerException if the mapper field is unset.
      MeasurementMapper measurementMapper = (MeasurementMapper) viewModel.measurementMapper;
      measurementMapper.getClass();

      Context context = measurementMapper.context;

      String defaultMinString = context.getString(R.string.min);
      String defaultMaxString = context.getString(R.string.max);

      Intrinsics.checkNotNull(defaultMinString);
      Intrinsics.checkNotNull(defaultMaxString);

      // Starting point: empty strings for displacement, segment counts and search, min and max
      // labels for the dates, and the whole input set as source.
      FilterState filterState = new FilterState("", "", "", "", defaultMinString, defaultMaxString, "", data);

      // The input set's iteration order decides which filter wins if two of the same kind are
      // present, because the later one overwrites.
      for (SearchFilter searchFilter : (Set<SearchFilter>) data)
      {
         String displacementFrom   = null;
         String displacementTo     = null;
         String numberOfSegments   = null;
         String numberOfSegments0  = null;
         String fromDate           = null;
         String toDate             = null;
         String containsPhrase     = null;
         // Stays null only until the keep step; every mask below has bit 0x80 set, so source is
         // always copied from the previous state.
         Set selected              = null;

         // Bit n set: the n-th field of the state keeps its current value
         int keepMask;

         if (searchFilter instanceof SearchFilter.Displacement )
         {
            SearchFilter.Displacement displacement = (SearchFilter.Displacement) searchFilter;

            String zero      = "";
            Number start     = displacement.start;
            Number end       = displacement.end;

            // A null bound becomes an empty string; for example start 5.0 with no end gives the
            // meter-formatted 5 and "".
            String str     = start != null ? DistanceUnit.Meter.format((double) start.doubleValue(), false) : zero;
            String str2    = end != null ? DistanceUnit.Meter.format((double) end.doubleValue(), false) : zero;

            displacementFrom  = str;
            displacementTo    = str2;
            // 252 is binary 11111100: bits 0 and 1 are clear, so only the two displacement fields
            // take the new values.
            keepMask = 252;
         }

         else if (searchFilter instanceof SearchFilter.ContainsPhrase)
         {
            SearchFilter.ContainsPhrase phraseFilter = (SearchFilter.ContainsPhrase) searchFilter;

            containsPhrase = phraseFilter.phrase;
            // 191 is binary 10111111: only bit 6 is clear, so only the search text is replaced.
            keepMask = 191;
         }

         else if (searchFilter instanceof  SearchFilter.NumberOfSegments)
         {
            SearchFilter.NumberOfSegments segmentsFilter = (SearchFilter.NumberOfSegments) searchFilter;

            String zero      = "";
            Integer start    = segmentsFilter.start;
            Integer end      = segmentsFilter.end;

            // For start 2 and no end this yields "2" and "".
            String start1    = start != null ? start.toString() : zero;
            String end2      = zero;

            if (end != null)
            {
               end2 = end.toString();
               if (end2 == null)
               {
                  end2 = zero;
               }
            }

            numberOfSegments  = start1;
            numberOfSegments0 = end2;
            // 243 is binary 11110011: bits 2 and 3 are clear, so only the segment-count fields are
            // replaced.
            keepMask = 243;
         }

         else
         {
            if (!(searchFilter instanceof SearchFilter.FromDate))
            {
               // Any other filter subtype aborts the whole mapping.
               throw new NoWhenBranchMatchedException();
            }

            SearchFilter.FromDate dateFilter = (SearchFilter.FromDate) searchFilter;

            LocalDate value1 = dateFilter.start;
            String from;

            if (value1 != null)
            {
               // LocalDate prints in ISO-8601 year-month-day form.
               from = value1.toString();
            }
            else
            {
               // An open start falls back to the same min label as the initial state, so an unset
               // bound looks identical before and after mapping.
               from = context.getString(R.string.min);
               Intrinsics.checkNotNullExpressionValue(from, "getString(...)");
            }

            LocalDate value2 = dateFilter.end;
            String to;

            if (value2 != null)
            {
               to = value2.toString();
            }
            else
            {
               to = context.getString(R.string.max);
               Intrinsics.checkNotNullExpressionValue(to, "getString(...)");
            }

            fromDate = from;
            toDate   = to;
            // 207 is binary 11001111: bits 4 and 5 are clear, so only the two date fields are
            // replaced.
            keepMask = 207;
         }

         // Every field whose bit is set is copied from the state built so far, which fills the
         // nulls left by the branch above.
         if ((keepMask & 0x01) != 0)
         {
            displacementFrom = filterState.getDisplacementFrom();
         }
         if ((keepMask & 0x02) != 0)
         {
            displacementTo = filterState.getDisplacementTo();
         }
         if ((keepMask & 0x04) != 0)
         {
            numberOfSegments = filterState.getNumberOfSegmentsFrom();
         }
         if ((keepMask & 0x08) != 0)
         {
            numberOfSegments0 = filterState.getNumberOfSegmentsTo();
         }
         if ((keepMask & 0x10) != 0)
         {
            fromDate = filterState.getDateFrom();
         }
         if ((keepMask & 0x20) != 0)
         {
            toDate = filterState.getDateTo();
         }
         if ((keepMask & 0x40) != 0)
         {
            containsPhrase = filterState.getSearch();
         }
         if ((keepMask & 0x80) != 0)
         {
            selected = filterState.getSource();
         }

         // These checks throw NullPointerException for any field still null, such as a
         // ContainsPhrase whose phrase is null.
         Intrinsics.checkNotNullParameter(displacementFrom, "displacementFrom");
         Intrinsics.checkNotNullParameter(displacementTo, "displacementTo");
         Intrinsics.checkNotNullParameter(numberOfSegments, "numberOfSegmentsFrom");
         Intrinsics.checkNotNullParameter(numberOfSegments0, "numberOfSegmentsTo");
         Intrinsics.checkNotNullParameter(fromDate, "dateFrom");
         Intrinsics.checkNotNullParameter(toDate, "dateTo");
         Intrinsics.checkNotNullParameter(containsPhrase, "search");
         Intrinsics.checkNotNullParameter(selected, "source");

         // A new state is built per filter. For a Displacement then a ContainsPhrase filter, the
         // second pass keeps the displacement text and sets only the search.
         filterState = new FilterState(displacementFrom, displacementTo, numberOfSegments, numberOfSegments0, fromDate, toDate, containsPhrase, selected);
      }

      return filterState;
   }
}
