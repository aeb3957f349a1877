package app.files;

import java.util.Set;

import app.location.DistanceUnit;
import app.location2.LocationReader;
import app.measure.FrontMode;
import app.measure.MapType;
import app.measure.SearchFilter;
import app.measure.SortType;
import app.measure.UnitMode;

/**
 * Stored user choices. Only some values have setters here, so the rest are read-only through this
 * interface.
 */
public interface SettingsStore {
    MapType getMapType();

    UnitMode getUnitMode();

    FrontMode getFrontMode();

    SortType getSortType();

    Set<DistanceUnit> getUnitSystem();

    LocationReader.LocationProvider getSensorMode();

    void setUnitMode(UnitMode unitMode);

    String getLastMeasurement();

    String getLastUnit();

    Set<String> getFavorites();

    void setLastMeasurement(String lastMeasurement);

    LocationReader.LocationRequest2 getLocationRequest();

    void setMapType(MapType mapType);

    /**
     * Only history is cleared; other stored settings are left as they are.
     */
    void clearHistory();

    void setSortType(SortType sortType);

    Set<SearchFilter> getSearchFilters();

    boolean isCalibrated();

    String getMeasureMode();

    boolean isKeepScreenOn();

    /**
     * Accepts a set of any SearchFilter subtype, the same element type getSearchFilters returns.
     */
    void setSearchFilters(Set<? extends SearchFilter> searchFilters);
}
