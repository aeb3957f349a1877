/*
 * Combines the saved summaries, current sort type and active filter set into the list shown on the
 * saved screen. Filters are applied one after another to a shrinking list. The survivors are
 * sorted with a comparator picked from the sort type, and each is mapped to a detail item by the
 * view model's mapper. A null summary list yields null, not an empty list. The view model supplies
 * the filter, sorter and mapper instances.
 */
package app.saved;

import com.quanoria.android.apps.gps.tape.measure.ui.saved.SavedViewModelImpl;

import app.measure.SavedSummary;
import app.measure.SearchFilter;
import app.measure.SegmentSummary;
import app.measure.SortType;

import app.measure.comparator.DisplacementAscComparator;
import app.measure.comparator.DisplacementDescComparator;
import app.measure.comparator.DurationAscComparator;
import app.measure.comparator.DurationDescComparator;
import app.measure.comparator.StartTimeAscComparator;
import app.measure.comparator.StartTimeDescComparator;

import app.measure.filter.SavedFilter;
import app.measure2.MeasurementMapper;
import app.measure.sort.SavedSorter;

import app.measure.util.ValueHelpersKt;

import java.time.LocalDate;
import java.time.ZoneId;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SavedListCombiner extends Lambda implements Function3 {
    public final SavedViewModelImpl viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Arguments arrive untyped as item list, sort type and filter set, in that order; a
        // different order fails with a ClassCastException.
        List items = (List)obj;
        SortType sortType = (SortType)obj2;
        Set filterSet = (Set)obj3;

        Intrinsics.checkNotNullParameter(sortType, "currentSortType");
        Intrinsics.checkNotNullParameter(filterSet, "filters");
        ArrayList result = null;
        if (items != null) {
            SavedViewModelImpl viewModel = this.viewModel;
            SavedFilter savedFilter = (SavedFilter)viewModel.savedFilter;
            Objects.requireNonNull(savedFilter);
            // current holds the list the next filter reads and is replaced after each filter, so
            // all filters must pass; an empty filter set leaves the input list unchanged.
            Ref.ObjectRef current = new Ref.ObjectRef();

            current.element = items;
            // Each active filter narrows the list in turn.
            for (SearchFilter filter : (Iterable<SearchFilter>)filterSet) {
                ArrayList filtered;
                if (filter instanceof SearchFilter.ContainsPhrase) {
                    filtered = new ArrayList<>();
                    for (Object element : (Iterable)current.element) {
                        SavedSummary summary = (SavedSummary)element;
                        String phrase = ((SearchFilter.ContainsPhrase)filter).phrase;
                        Locale locale = Locale.ROOT;
                        // Matching ignores case because phrase and name are both lowered with the
                        // root locale; for example, the phrase "Park" matches the name "city
                        // park".
                        String lowerPhrase = phrase.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerPhrase, "toLowerCase(...)");
                        String name = summary.getName();
                        Boolean matches;
                        if (name != null) {
                            String lowerName = name.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                            matches = StringsKt.contains(lowerName, lowerPhrase, false);
                        } else {
                            // A summary without a name never passes a phrase filter, because a
                            // null result is not TRUE.
                            matches = null;
                        }

                        if (Boolean.TRUE.equals(matches)) {
                            filtered.add(element);
                        }
                    }
                } else if (filter instanceof SearchFilter.Displacement) {
                    filtered = new ArrayList<>();
                    for (Object element : (Iterable)current.element) {
                        SegmentSummary segment = (SavedSummary)element;
                        SearchFilter.Displacement filterDisplacement = (SearchFilter.Displacement)filter;
                        Comparable start = filterDisplacement.start;
                        Double value = segment.getTotalDisplacement();
                        Intrinsics.checkNotNullParameter(value, "value");
                        boolean inRange;
                        // Both bounds are inclusive and a null bound leaves that end open; for
                        // example, start 1.0 and end 5.0 keep 1.0 and 5.0 but drop 5.1.
                        if (start == null || start.compareTo(value) <= 0) {
                            Comparable end = filterDisplacement.end;
                            if (end == null || end.compareTo(value) >= 0) {
                                inRange = true;
                            } else {
                                inRange = false;
                            }
                        } else {
                            inRange = false;
                        }

                        if (inRange) {
                            filtered.add(element);
                        }
                    }
                } else if (filter instanceof SearchFilter.FromDate) {
                    filtered = new ArrayList<>();
                    for (Object element : (Iterable)current.element) {
                        SavedSummary summary = (SavedSummary)element;
                        Pair range = ((SearchFilter.FromDate)filter).toPair();
                        kotlinx.datetime.Instant instant = summary.getCreateDate();
                        ZoneId zoneId = ZoneId.systemDefault();
                        Intrinsics.checkNotNullExpressionValue(zoneId, "systemDefault(...)");
                        // Creation instants become calendar dates in the device's default time
                        // zone, so an item saved at 23:30 UTC counts as the next day in a UTC+2
                        // zone.
                        LocalDate date = kotlinx.datetime.ConvertersKt.toJavaInstant(instant).atZone(zoneId).toLocalDate();
                        Intrinsics.checkNotNullExpressionValue(date, "toLocalDate(...)");
                        if (ValueHelpersKt.isInRange(range, new kotlinx.datetime.LocalDate(date))) {
                            filtered.add(element);
                        }
                    }
                } else {
                    // Any filter type other than the four handled ones throws.
                    if (!(filter instanceof SearchFilter.NumberOfSegments)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    filtered = new ArrayList<>();
                    for (Object element : (Iterable)current.element) {
                        SegmentSummary segment = (SavedSummary)element;
                        SearchFilter.NumberOfSegments filterNumberOfSegments = (SearchFilter.NumberOfSegments)filter;
                        Comparable start = filterNumberOfSegments.start;
                        Integer value = segment.getNumberOfSegments();
                        Intrinsics.checkNotNullParameter(value, "value");
                        boolean inRange;
                        // Same inclusive, open-ended rule as displacement; for example, start 2
                        // with a null end keeps rows with 2 or more segments.
                        if (start == null || start.compareTo(value) <= 0) {
                            Comparable end = filterNumberOfSegments.end;
                            if (end == null || end.compareTo(value) >= 0) {
                                inRange = true;
                            } else {
                                inRange = false;
                            }
                        } else {
                            inRange = false;
                        }

                        if (inRange) {
                            filtered.add(element);
                        }
                    }
                }

                current.element = filtered;
            }

            List filteredItems = (List)current.element;
            if (filteredItems != null) {
                SavedSorter sortExecutor = (SavedSorter)viewModel.savedSorter;
                Objects.requireNonNull(sortExecutor);
                Comparator comparator;
                // Picks the comparator by the sort type's ordinal.
                switch (sortType.ordinal()) {
                    case 0:
                        comparator = new DurationAscComparator<>();
                        break;
                    case 1:
                        comparator = new DurationDescComparator<>();
                        break;
                    case 2:
                        comparator = new DisplacementAscComparator<>();
                        break;
                    case 3:
                        comparator = new DisplacementDescComparator<>();
                        break;
                    case 4:
                        comparator = new StartTimeAscComparator<>();
                        break;
                    case 5:
                        comparator = new StartTimeDescComparator<>();
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                // sortedWith returns a new list and is stable, so rows with equal keys keep their
                // filtered order.
                Iterable sorted = CollectionsKt.sortedWith(filteredItems, comparator);
                result = new ArrayList<>();
                for (SavedSummary savedSummary : (Iterable<SavedSummary>)sorted) {
                    // Mapping runs after sorting, so the detail items come out in sorted order.
                    result.add(((MeasurementMapper)viewModel.measurementMapper).toDetailItem(savedSummary));
                }
            }
        }

        return result;
    }

    public SavedListCombiner(SavedViewModelImpl viewModel) {
        // Arity 3 matches the three arguments invoke takes.
        super(3);
        this.viewModel = viewModel;
    }
}
