/*
 * Keeps the app's settings in Android SharedPreferences, and takes every key from a string
 * resource through the shared context. The constructor checks a first-time flag. On the first
 * launch only, it stores the imperial unit mode if the device locale's ISO-3 country is in a small
 * set. The getters parse stored strings back into enums, filter objects and unit sets. They fall
 * back to a default whenever a value is missing or cannot be parsed. The setters write the
 * matching string forms with apply, and clearHistory reads several getters and reports their
 * values as Firebase user properties.
 */
package app.files;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import androidx.core.os.LocaleListCompat;

import com.quanoria.android.apps.gps.tape.measure.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.firebase.FirebaseManager;
import app.helper.PreferenceHelper;
import app.location.DistanceUnit;
import app.location2.LocationReader;
import app.measure.FrontMode;
import app.measure.MapType;
import app.measure.SearchFilter;
import app.measure.SortType;
import app.measure.UnitMode;
import app.measure.util.UnitMapperKt;
import app.measure.util.ValueHelpersKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

/**
 * Both fields are set once in the constructor and used by every accessor, so all reads and writes
 * go through the same preferences instance.
 */
public final class PreferenceSettings implements SettingsStore {
    public final Context context;
    public final SharedPreferences prefs;

    /**
     * remoteConfig is used only for its context, to read the current locale configuration; the
     * first-time writes use commit, so they are stored synchronously during construction.
     */
    public PreferenceSettings(Context context, SharedPreferences prefs, PreferenceHelper remoteConfig) {
        Object result;
        this.context = context;
        this.prefs = prefs;
        String string = context.getString(R.string.settingsFirstTime);
        boolean firstTime;
        // The flag defaults to true when absent, so a fresh install takes this branch once; it is
        // set to false at once, so later constructions skip the locale check.
        if (prefs.getBoolean(string, true)) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(context.getString(R.string.settingsFirstTime), false);
            edit.commit();
            firstTime = true;
        } else {
            firstTime = false;
        }
        // Later launches return here and never overwrite a unit mode the user has chosen.
        if (!firstTime) {
            return;
        }
        // On the first launch, countries using imperial units get the imperial unit mode
        Collection<String> imperialCountries = SetsKt.setOf("lbr", "mmr", "usa");
        // The locale lookup is wrapped so that any exception, for example getISO3Country throwing
        // MissingResourceException, ends as a null country instead of failing construction.
        try {
            Configuration configuration = remoteConfig.context.getResources().getConfiguration();
            // API 24 and above expose a locale list and older versions a single locale; either
            // way, only the first (primary) locale is checked.
            Locale locale = (Build.VERSION.SDK_INT >= 24
                    ? LocaleListCompat.wrap(configuration.getLocales())
                    : LocaleListCompat.create(configuration.locale)).get(0);
            String iSO3Country = locale != null ? locale.getISO3Country() : null;
            if (iSO3Country != null) {
                result = iSO3Country.toLowerCase(Locale.ROOT);
            } else {
                result = null;
            }
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // The Result.Failure marker from the catch becomes null, so the String cast below only
        // ever sees a string or null.
        if (result instanceof Result.Failure) {
            result = null;
        }
        String str = (String) result;
        // Only a three-letter code is compared: "usa" matches and stores unit mode "1", which
        // getSensorMode reads as Imperial, while null or any other code leaves the preference
        // unset and so Metric.
        if (imperialCountries.contains(str != null ? str.length() == 3 ? str : null : null)) {
            SharedPreferences.Editor edit2 = this.prefs.edit();
            edit2.putString(this.context.getString(R.string.settingsUnitMode), "1");
            edit2.commit();
        }
    }

    /**
     * A stored "1" maps to Medium and "2" to Low; anything else, including a missing or
     * non-numeric value, gives High.
     */
    public final LocationReader.LocationAccuracy getLocationAccuracy() {
        String stringPreference = getStringPreference(R.string.settingsLocationAccuracy);
        Integer accuracy = stringPreference != null ? StringsKt.toIntOrNull(stringPreference) : null;
        LocationReader.LocationAccuracy locationAccuracy = LocationReader.LocationAccuracy.High;
        return (accuracy == null || accuracy.intValue() != 1) ? (accuracy == null || accuracy.intValue() != 2) ? locationAccuracy : LocationReader.LocationAccuracy.Low : LocationReader.LocationAccuracy.Medium;
    }

    /**
     * Resolves the resource id to its key and returns the stored string, or null when that key has
     * never been written.
     */
    public final String getStringPreference(int i) {
        String string = this.context.getString(i);
        return this.prefs.getString(string, null);
    }

    /**
     * Reads the current settings and reports each one as a Firebase user property; no stored value
     * is changed. Each ordinal switch covers the enum's constants in order, and an ordinal outside
     * that range throws NoWhenBranchMatchedException.
     */
    @Override
    public void clearHistory() {
        String sortName;
        // getMeasureMode returns the SortType, so the sort order is reported here; for example,
        // ordinal 2 sends "NewToOld", matching NEW_TO_OLD in setUnitSystem.
        int ordinal = getMeasureMode().ordinal();
        if (ordinal == 0) {
            sortName = "AToZ";
        } else if (ordinal == 1) {
            sortName = "ZToA";
        } else if (ordinal == 2) {
            sortName = "NewToOld";
        } else if (ordinal == 3) {
            sortName = "OldToNew";
        } else if (ordinal == 4) {
            sortName = "SizeAsc";
        } else {
            if (ordinal != 5) {
                throw new NoWhenBranchMatchedException();
            }
            sortName = "SizeDesc";
        }
        FirebaseManager.Companion.instance.setUserProperty(sortName, "SortType");
        // getUnitSystem returns the MapType, which is reported under "MapType".
        int ordinal2 = getUnitSystem().ordinal();
        String mapName;
        if (ordinal2 == 0) {
            mapName = "Normal";
        } else if (ordinal2 == 1) {
            mapName = "Satellite";
        } else if (ordinal2 == 2) {
            mapName = "Terrain";
        } else {
            if (ordinal2 != 3) {
                throw new NoWhenBranchMatchedException();
            }
            mapName = "Hybrid";
        }
        FirebaseManager.Companion.instance.setUserProperty(mapName, "MapType");
        // These two report only whether a value is stored: the rescue phone number read by
        // getDeviceName and the rescue message read by getLastUnit.
        FirebaseManager.Companion.instance.setUserProperty(getDeviceName() != null, "HasSosPhoneNumber");
        FirebaseManager.Companion.instance.setUserProperty(getLastUnit() != null, "HasSosMessage");
        FirebaseManager.Companion.instance.setUserProperty(isKeepScreenOn(), "HasKeepScreenOn");
        int ordinal3 = getSensorMode().ordinal();
        String unitName;
        if (ordinal3 == 0) {
            unitName = "Metric";
        } else {
            if (ordinal3 != 1) {
                throw new NoWhenBranchMatchedException();
            }
            unitName = "Imperial";
        }
        FirebaseManager.Companion.instance.setUserProperty(unitName, "UnitMode");
        // isCalibrated reads the one-click-copy flag, reported as "OneClickCopy".
        FirebaseManager.Companion.instance.setUserProperty(isCalibrated(), "OneClickCopy");
    }

    @Override
    public Set<SearchFilter> getCalibrations() {
        Object parsed;
        Set stored = this.prefs.getStringSet(this.context.getString(R.string.settingsDataFilters), null);
        if (stored == null) {
            stored = EmptySet.INSTANCE;
        }
        ArrayList<SearchFilter> arrayList = new ArrayList<>();
        for (String str : (Iterable<String>) stored) {
            try {
                List<String> parts = StringsKt.split(str, new String[]{";"}, false, 0);
                switch (parts.get(0)) {
                    case "ContainsPhrase":
                        parsed = new SearchFilter.ContainsPhrase(parts.get(1));
                        break;
                    case "FromDate": {
                        // If parseLocalDate throws, or a part is missing, the catch below drops
                        // this one entry.
                        kotlinx.datetime.LocalDate fromIso = ValueHelpersKt.parseLocalDate(parts.get(1));
                        kotlinx.datetime.LocalDate fromIso2 = ValueHelpersKt.parseLocalDate(parts.get(2));
                        parsed = new SearchFilter.FromDate(new Pair<>(fromIso, fromIso2));
                        break;
                    }
                    case "Displacement": {
                        Double min = StringsKt.toDoubleOrNull(parts.get(1));
                        Double max = StringsKt.toDoubleOrNull(parts.get(2));
                        parsed = new SearchFilter.Displacement(new Pair<>(min, max));
                        break;
                    }
                    case "NumberOfSegments": {
                        Integer min = StringsKt.toIntOrNull(parts.get(1));
                        Integer max = StringsKt.toIntOrNull(parts.get(2));
                        parsed = new SearchFilter.NumberOfSegments(new Pair<>(min, max));
                        break;
                    }
                    default:
                        // An unknown kind throws so that the catch turns it into a skipped entry.
                        throw new IllegalStateException("wrong key".toString());
                }
            } catch (Throwable th) {
                parsed = ResultKt.createFailure(th);
            }
            if (parsed instanceof Result.Failure) {
                parsed = null;
            }
            SearchFilter searchFilter = (SearchFilter) parsed;
            if (searchFilter != null) {
                arrayList.add(searchFilter);
            }
        }
        // toSet removes entries that parse to equal filters.
        return CollectionsKt.toSet(arrayList);
    }

    @Override
    public UnitMode getSensorMode() {
        String stringPreference = getStringPreference(R.string.settingsUnitMode);
        Integer mode = stringPreference != null ? StringsKt.toIntOrNull(stringPreference) : null;
        return (mode == null || mode.intValue() != 1) ? UnitMode.Metric : UnitMode.Imperial;
    }

    @Override
    public Set<DistanceUnit> getSavedTags() {
        Pair keys;
        if (getSensorMode() == UnitMode.Metric) {
            keys = new Pair<>(Integer.valueOf(R.string.settingsMetricDistanceUnitMode), Integer.valueOf(R.array.settingsMetricUnitModeEntryValuesDefault));
        } else {
            keys = new Pair<>(Integer.valueOf(R.string.settingsImperialDistanceUnitMode), Integer.valueOf(R.array.settingsImperialUnitModeEntryValuesDefault));
        }
        // When no selection has been saved for this mode, the default array resource is used
        // instead.
        Set<String> stored = this.prefs.getStringSet(this.context.getString(((Number) keys.getFirst()).intValue()), null);
        if (stored == null) {
            stored = ArraysKt.toSet(this.context.getResources().getStringArray(((Number) keys.getSecond()).intValue()));
        }
        ArrayList<DistanceUnit> arrayList = new ArrayList<>();
        for (String str : stored) {
            Integer code = StringsKt.toIntOrNull(str);
            // Codes 1 to 3 give Foot, Yard and Mile, and 11 and 12 give Meter and Kilometer; any
            // other or non-numeric code is skipped.
            DistanceUnit measureUnit = (code != null && code.intValue() == 1) ? DistanceUnit.Foot : (code != null && code.intValue() == 2) ? DistanceUnit.Yard : (code != null && code.intValue() == 3) ? DistanceUnit.Mile : (code != null && code.intValue() == 11) ? DistanceUnit.Meter : (code != null && code.intValue() == 12) ? DistanceUnit.Kilometer : null;
            if (measureUnit != null) {
                arrayList.add(measureUnit);
            }
        }
        Set<DistanceUnit> units = CollectionsKt.toSet(arrayList);
        // If nothing valid remains, such as a stored set of unknown codes, the result is the
        // single unit that toMeasureUnit derives from the unit mode, so the set is never empty.
        return units.isEmpty() ? SetsKt.setOf(UnitMapperKt.toMeasureUnit(getSensorMode())) : units;
    }

    @Override
    public FrontMode getOrientation() {
        FrontMode frontMode;
        // String.valueOf turns a missing value into the text "null", which matches neither name,
        // so it falls back to PLAIN like any unknown value.
        String name = String.valueOf(this.prefs.getString(this.context.getString(R.string.settingsFrontMode), null));
        if ("PLAIN".equals(name)) {
            frontMode = FrontMode.PLAIN;
        } else {
            frontMode = "MAP".equals(name) ? FrontMode.MAP : null;
        }
        return frontMode == null ? FrontMode.PLAIN : frontMode;
    }

    @Override
    public LocationReader.LocationProvider getDisplaySettings() {
        String stringPreference = getStringPreference(R.string.settingsLocationProvider);
        Integer provider = stringPreference != null ? StringsKt.toIntOrNull(stringPreference) : null;
        if (provider != null && provider.intValue() == 1) {
            return new LocationReader.LocationProvider.Gps(getLocationAccuracy());
        }
        // Bluetooth gets the stored external device name, and String.valueOf passes a missing name
        // as the text "null".
        return (provider == null || provider.intValue() != 2) ? new LocationReader.LocationProvider.Fused(getLocationAccuracy()) : new LocationReader.LocationProvider.Bluetooth(String.valueOf(getLastMeasurement()));
    }

    @Override
    public LocationReader.LocationRequest2 getReadingFormat() {
        long interval;
        int ordinal = getLocationAccuracy().ordinal();
        if (ordinal == 0) {
            interval = 1_000L;
        } else if (ordinal == 1) {
            interval = 10_000L;
        } else {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            interval = 60_000L;
        }
        return new LocationReader.LocationRequest2(getDisplaySettings(), interval);
    }

    @Override
    public boolean isKeepScreenOn() {
        return this.prefs.getBoolean(this.context.getString(R.string.settingsKeepScreenOn), false);
    }

    @Override
    public boolean isCalibrated() {
        return this.prefs.getBoolean(this.context.getString(R.string.settingsOneClickCopyCoordinates), false);
    }

    @Override
    public String getLastUnit() {
        return getStringPreference(R.string.settingsRescueMessage);
    }

    @Override
    public String getLastMeasurement() {
        return getStringPreference(R.string.settingsExternalDeviceName);
    }

    @Override
    public String getDeviceName() {
        return getStringPreference(R.string.settingsRescuePhoneNumber);
    }

    @Override
    public Set<String> getFavorites() {
        Set<String> stringSet = this.prefs.getStringSet(this.context.getString(R.string.settingsRemindedWearIds), null);
        return stringSet == null ? (Set) EmptySet.INSTANCE : stringSet;
    }

    @Override
    public void setLastUnit(String id) {
        SharedPreferences.Editor edit = this.prefs.edit();
        HashSet<String> ids = SetsKt.hashSetOf(id);
        ids.addAll(getFavorites());
        edit.putStringSet(this.context.getString(R.string.settingsRemindedWearIds), ids);
        // apply writes in the background, unlike the commit calls in the constructor.
        edit.apply();
    }

    @Override
    public void setMeasureMode(MapType value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        String string = this.context.getString(R.string.settingsCurrentMapType);
        int ordinal = value.ordinal();
        String name;
        if (ordinal == 0) {
            name = "NORMAL";
        } else if (ordinal == 1) {
            name = "SATELLITE";
        } else if (ordinal == 2) {
            name = "TERRAIN";
        } else {
            if (ordinal != 3) {
                throw new NoWhenBranchMatchedException();
            }
            name = "HYBRID";
        }
        edit.putString(string, name);
        edit.apply();
    }

    @Override
    public void setCalibrations(Set<? extends SearchFilter> value) {
        String concat;
        ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
        Iterator<? extends SearchFilter> it = value.iterator();
        // Each filter is stored as "<kind>;<first>;<second>"
        while (it.hasNext()) {
            SearchFilter searchFilter = it.next();
            if (searchFilter instanceof SearchFilter.NumberOfSegments) {
                SearchFilter.NumberOfSegments segments = (SearchFilter.NumberOfSegments) searchFilter;
                Pair pair = new Pair<>(segments.start, segments.end);
                // A null bound is written as the text "null", which getCalibrations turns back
                // into null.
                concat = "NumberOfSegments;" + pair.getFirst() + ";" + pair.getSecond();
            } else if (searchFilter instanceof SearchFilter.ContainsPhrase) {
                concat = "ContainsPhrase;" + ((SearchFilter.ContainsPhrase) searchFilter).phrase;
            } else if (searchFilter instanceof SearchFilter.Displacement) {
                SearchFilter.Displacement displacement = (SearchFilter.Displacement) searchFilter;
                Pair pair2 = new Pair<>(displacement.start, displacement.end);
                concat = "Displacement;" + pair2.getFirst() + ";" + pair2.getSecond();
            } else {
                if (!(searchFilter instanceof SearchFilter.FromDate)) {
                    // Any other SearchFilter subtype throws, so a new kind needs a branch here and
                    // a matching case in getCalibrations.
                    throw new NoWhenBranchMatchedException();
                }
                SearchFilter.FromDate fromDate = (SearchFilter.FromDate) searchFilter;
                Pair startPair = fromDate.toPair();
                Pair endPair = fromDate.toPair();
                // Both pairs come from the same toPair call result, so this writes the first and
                // second values of that pair.
                concat = "FromDate;" + startPair.getFirst() + ";" + endPair.getSecond();
            }
            arrayList.add(concat);
        }
        Set<String> filters = CollectionsKt.toSet(arrayList);
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putStringSet(this.context.getString(R.string.settingsDataFilters), filters);
        edit.apply();
    }

    @Override
    public void setSensorMode(FrontMode value) {
        String name;
        SharedPreferences.Editor edit = this.prefs.edit();
        String string = this.context.getString(R.string.settingsFrontMode);
        int ordinal = value.ordinal();
        if (ordinal == 0) {
            name = "PLAIN";
        } else {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            name = "MAP";
        }
        edit.putString(string, name);
        edit.apply();
    }

    @Override
    public SortType getMeasureMode() {
        SortType sortType;
        String name = String.valueOf(this.prefs.getString(this.context.getString(R.string.settingsCurrentSortType), null));
        switch (name) {
            case "Z_TO_A":
                sortType = SortType.ZToA;
                break;
            case "SIZE_DESC":
                sortType = SortType.SizeDesc;
                break;
            case "NEW_TO_OLD":
                sortType = SortType.NewToOld;
                break;
            case "OLD_TO_NEW":
                sortType = SortType.OldToNew;
                break;
            case "SIZE_ASC":
                sortType = SortType.SizeAsc;
                break;
            case "A_TO_Z":
                sortType = SortType.AToZ;
                break;
            default:
                sortType = null;
                break;
        }
        return sortType == null ? SortType.NewToOld : sortType;
    }

    @Override
    public void setUnitSystem(SortType value) {
        String name;
        SharedPreferences.Editor edit = this.prefs.edit();
        String string = this.context.getString(R.string.settingsCurrentSortType);
        int ordinal = value.ordinal();
        if (ordinal == 0) {
            name = "A_TO_Z";
        } else if (ordinal == 1) {
            name = "Z_TO_A";
        } else if (ordinal == 2) {
            name = "NEW_TO_OLD";
        } else if (ordinal == 3) {
            name = "OLD_TO_NEW";
        } else if (ordinal == 4) {
            name = "SIZE_ASC";
        } else {
            if (ordinal != 5) {
                throw new NoWhenBranchMatchedException();
            }
            name = "SIZE_DESC";
        }
        edit.putString(string, name);
        edit.apply();
    }

    @Override
    public MapType getUnitSystem() {
        MapType mapType;
        String name = String.valueOf(this.prefs.getString(this.context.getString(R.string.settingsCurrentMapType), null));
        switch (name) {
            case "NORMAL":
                mapType = MapType.Normal;
                break;
            case "TERRAIN":
                mapType = MapType.Terrain;
                break;
            case "SATELLITE":
                mapType = MapType.Satellite;
                break;
            case "HYBRID":
                mapType = MapType.Hybrid;
                break;
            default:
                mapType = null;
                break;
        }
        return mapType == null ? MapType.Normal : mapType;
    }
}
