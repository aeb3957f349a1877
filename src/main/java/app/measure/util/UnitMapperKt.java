/*
 * Maps the measure screen's UnitMode to a DistanceUnit and gives short unit symbols. toMeasureUnit
 * looks the mode's ordinal up in a table filled once in UnitSwitchMap's static block. unitSymbol
 * switches on the DistanceUnit ordinal directly.
 */
package app.measure.util;

import app.location.DistanceUnit;

import app.measure.UnitMode;

import kotlin.jvm.internal.Intrinsics;

public final class UnitMapperKt {
    public static final DistanceUnit toMeasureUnit(UnitMode unitMode) {
        Intrinsics.checkNotNullParameter(unitMode, "<this>");
        // Only table slot 1 holds a nonzero value, so the UnitMode with ordinal 1 maps to Yard and
        // every other mode maps to Meter.
        if (UnitSwitchMap.$SwitchMap$app$measure$UnitMode[unitMode.ordinal()] == 1) {
            return DistanceUnit.Yard;
        }
        return DistanceUnit.Meter;
    }

    public static final String unitSymbol(DistanceUnit unit) {
        // Ordinals 0, 1, 2, 4 and 5 map to m, km, mi, ft and yd. Ordinal 3 and any higher ordinal
        // return null, so callers must allow a null symbol.
        return switch (unit.ordinal()) {
            case 0 -> "m";

            case 1 -> "km";

            case 2 -> "mi";

            case 4 -> "ft";

            case 5 -> "yd";

            default -> null;
        };
    }

    public static final class UnitSwitchMap {
        public static final int[] $SwitchMap$app$measure$UnitMode;

        static {
            // Sized to UnitMode.values(), one slot per constant; every slot but index 1 stays
            // zero.
            int[] unitModeMap = new int[UnitMode.values().length];
            try {
                unitModeMap[1] = 1;
            } catch (NoSuchFieldError e) {
            }
            $SwitchMap$app$measure$UnitMode = unitModeMap;
            // Lookup table by DistanceUnit ordinal; built but not stored
            int[] distanceUnitMap = new int[DistanceUnit.values().length];
            try {
                distanceUnitMap[4] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                DistanceUnit meter = DistanceUnit.Meter;
                distanceUnitMap[5] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                DistanceUnit meter = DistanceUnit.Meter;
                distanceUnitMap[2] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                DistanceUnit meter = DistanceUnit.Meter;
                distanceUnitMap[0] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                DistanceUnit meter = DistanceUnit.Meter;
                distanceUnitMap[1] = 5;
            } catch (NoSuchFieldError e) {
            }
        }
    }
}
