package app.measure2;

import android.content.Context;

import bi.g_2;

import app.files.SettingsStore;

import ih.i_2;

import j$.time.ZoneId;
import j$.time.format.DateTimeFormatter;
import j$.time.format.FormatStyle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.location.DistanceUnit;

import ug.l_2;

import vg.m_2;
import vg.r_2;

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

    /**
     * Output follows the device's default locale and time zone, so the same value reads
     * differently across devices.
     */
    public String formatDateTime(g_2 dateTime) {
        i_2.f(dateTime, "dateTime");
        return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT, FormatStyle.SHORT).withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault()).format(dateTime.v);
    }

    public String formatDistance(double meters) {
        Iterable savedTags = this.storage.getSavedTags();
        ArrayList arrayList = new ArrayList(m_2.Q(savedTags, 10));
        Iterator it = savedTags.iterator();
        while (it.hasNext()) {
            DistanceUnit distanceUnit = (DistanceUnit) it.next();
            int ordinal = distanceUnit.ordinal();
            // верхняя граница значения, до которой используется данная единица
            arrayList.add(new l_2(distanceUnit, (ordinal == 0 || ordinal == 4) ? Double.valueOf(1000.0d) : ordinal == 5 ? Double.valueOf(100000.0d) : Double.valueOf(Double.MAX_VALUE)));
        }
        List sorted = r_2.h0(arrayList, new PairValueComparator());
        Iterator it2 = sorted.iterator();
        Object match;
        while (true) {
            if (it2.hasNext()) {
                Object next = it2.next();
                // The first pair in list order whose bound exceeds meters wins; e.g. with ordinals
                // 0 and 5 saved, 1500 m fails the 1000 bound and uses ordinal 5.
                if (meters < ((Number) ((l_2) next).w).doubleValue()) {
                    match = next;
                    break;
                }
            } else {
                match = null;
                break;
            }
        }
        l_2 pair = (l_2) match;
        DistanceUnit unit;
        // Reached when no bound exceeds meters, e.g. NaN, or only ordinals 0 and 4 saved with 5000
        // m.
        if (pair == null || (unit = (DistanceUnit) pair.v) == null) {
            unit = (DistanceUnit) ((l_2) r_2.c0(sorted)).v;
        }
        return unit.format(meters, true);
    }
}
