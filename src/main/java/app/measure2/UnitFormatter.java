/*
 * Formats dates and distances for display. Distances use the units saved in SettingsStore,
 * choosing the unit whose range covers the value.
 */
package app.measure2;

import android.content.Context;

import kotlinx.datetime.Instant;

import app.files.SettingsStore;

import kotlin.jvm.internal.Intrinsics;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.location.DistanceUnit;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

/**
 * Представление значений в различных единицах измерения расстояния.
 */
public final class UnitFormatter implements ValueFormatter{
    /**
     * Контекст.
     */
    public final Context context;

    /**
     * Хранилище.
     */
    public final SettingsStore storage;

    public UnitFormatter(Context context, SettingsStore localStorage) {
        this.context = context;
        this.storage  = localStorage;
    }

    public String formatDateTime(Instant dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        // Uses the short localized date-time style with the device's default locale and system
        // time zone.
        return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT, FormatStyle.SHORT).withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault()).format(kotlinx.datetime.ConvertersKt.toJavaInstant(dateTime));
    }

    public String formatDistance(double meters) {
        // Each saved unit gets an upper bound by its ordinal: 0 or 4 get 1000, 5 gets 100000, and
        // all others are unbounded.
        Iterable savedTags = this.storage.getSavedTags();
        ArrayList arrayList = new ArrayList();
        Iterator it = savedTags.iterator();
        while (it.hasNext()) {
            DistanceUnit distanceUnit = (DistanceUnit) it.next();
            int ordinal = distanceUnit.ordinal();
            // верхняя граница значения, до которой используется данная единица
            arrayList.add(new Pair(distanceUnit, (ordinal == 0 || ordinal == 4) ? Double.valueOf(1000.0d) : ordinal == 5 ? Double.valueOf(100000.0d) : Double.valueOf(Double.MAX_VALUE)));
        }
        // Sorted ascending by bound. The sort is stable, so units with equal bounds keep their
        // saved order.
        List sorted = CollectionsKt.sortedWith(arrayList, new PairValueComparator());
        Iterator it2 = sorted.iterator();
        Object match;
        while (true) {
            if (it2.hasNext()) {
                Object next = it2.next();
                // The first unit whose bound exceeds the value wins. With saved units of ordinals
                // 0 and 1, 250 m picks ordinal 0, while 5000 m passes 1000 and picks ordinal 1.
                if (meters < ((Number) ((Pair) next).getSecond()).doubleValue()) {
                    match = next;
                    break;
                }
            } else {
                match = null;
                break;
            }
        }
        Pair pair = (Pair) match;
        DistanceUnit unit;
        if (pair == null || (unit = (DistanceUnit) pair.getFirst()) == null) {
            // When no bound exceeds the value, the unit with the largest bound is used. An empty
            // saved list makes last throw NoSuchElementException.
            unit = (DistanceUnit) ((Pair) CollectionsKt.last(sorted)).getFirst();
        }
        return unit.format(meters, true);
    }
}
