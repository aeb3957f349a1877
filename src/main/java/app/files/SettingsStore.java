/*
 * Interface for reading and writing stored user settings. It covers enum-typed modes, sets of
 * tags, favorites and calibrations, string values for the last measurement, the last unit and the
 * device name, and boolean flags. It holds no implementation, so storage and defaults come from
 * the classes that implement it.
 */
package app.files;

import java.util.Set;

import app.location.DistanceUnit;
import app.location2.LocationReader;
import app.measure.FrontMode;
import app.measure.MapType;
import app.measure.SearchFilter;
import app.measure.SortType;
import app.measure.UnitMode;

public interface SettingsStore {
    MapType getUnitSystem();

    UnitMode getSensorMode();

    FrontMode getOrientation();

    SortType getMeasureMode();

    Set<DistanceUnit> getSavedTags();

    LocationReader.LocationProvider getDisplaySettings();

    void setUnitSystem(SortType sortType);

    String getLastMeasurement();

    String getLastUnit();

    String getDeviceName();

    Set<String> getFavorites();

    void setLastUnit(String id);

    LocationReader.LocationRequest2 getReadingFormat();

    void setMeasureMode(MapType mapType);

    void clearHistory();

    void setSensorMode(FrontMode frontMode);

    Set<SearchFilter> getCalibrations();

    boolean isCalibrated();

    boolean isKeepScreenOn();

    /**
     * Accepts a set of any SearchFilter subtype, while getCalibrations returns a plain Set of
     * SearchFilter.
     */
    void setCalibrations(Set<? extends SearchFilter> searchFilters);
}
