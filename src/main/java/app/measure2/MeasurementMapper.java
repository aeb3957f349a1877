/*
 * Builds display models from measurement data. It maps summaries, finished segments, the live
 * segment and saved measurements to text states, putting "-" or zero in place of missing parts.
 * Distances and dates are formatted through the formatter, and coordinates through formatLatLng.
 * toDetailItem reuses toValueModel for its value and count.
 */
package app.measure2;

import android.content.Context;

import kotlinx.datetime.Instant;

import kotlin.jvm.internal.Intrinsics;

import app.location.LatLngConverter;
import app.location.LatLng2;
import app.location.LatLngString;

import app.measure.SavedSummary;
import app.measure.Segment;
import app.measure.SegmentSummary;

import model.EndLocationState;
import model.SavedMeasurementView;
import model.ValueModel;

/**
 * Конвертации.
 */
public final class MeasurementMapper implements MeasurementConverter {

    /**
     * Контекст.
     */
    public final Context context;

    /**
     * Форматирование величин.
     */
    public final ValueFormatter formatter;

    /**
     * The field is typed as ValueFormatter but always receives a UnitFormatter here, which the
     * casts in every method depend on.
     */
    public MeasurementMapper(Context context, UnitFormatter formatter) {
        this.context = context;
        this.formatter = formatter;
    }

    public ValueModel toValueModel(SegmentSummary segmentSummary) {

        // A null summary still yields a model, with the distance formatted from 0.0 and the count
        // "0".
        double displacement = segmentSummary != null ? segmentSummary.getTotalDisplacement() : 0.0;
        String distanceFormatted = ((UnitFormatter) formatter).formatDistance(displacement);

        String forms = String.valueOf(segmentSummary != null ? segmentSummary.getNumberOfSegments() :  0);

        return new ValueModel(distanceFormatted, forms, segmentSummary);
    }

    public EndLocationState toRangeItem(Segment segment) {

        LatLngString start = formatLatLng(segment != null ? segment.startLatLng : null);
        LatLngString end = formatLatLng(segment != null ? segment.endLatLng : null);

        Instant createDate;
        // The duration slot receives the formatted creation instant, or "-" when the segment or
        // its date is absent.
        String duration = segment != null && (createDate = segment.createDate) != null ? ((UnitFormatter) formatter).formatDateTime(createDate) : "-";
        // A non-null segment must have both start and end points, because distanceTo is called on
        // the start point with the end point.
        String distance = segment != null ? ((UnitFormatter) formatter).formatDistance(segment.startLatLng.distanceTo(segment.endLatLng)) : "-";

        return new EndLocationState(start, end, duration, distance, segment);
    }

    /**
     * The live segment as the plain view shows it: its length and its start point; "-" without one.
     */
    public segment.StartLocationState mapSegment(Segment segment) {
        // As in toRangeItem, a non-null segment needs both points for the distance.
        String distance = segment != null ? ((UnitFormatter) formatter).formatDistance(segment.startLatLng.distanceTo(segment.endLatLng)) : "-";
        return new segment.StartLocationState(distance, formatLatLng(segment != null ? segment.startLatLng : null));
    }

    public SavedMeasurementView toDetailItem(SavedSummary measurement) {
        Intrinsics.checkNotNullParameter(measurement, "measurement");
        // A SavedSummary is passed where a SegmentSummary is expected, so the displayed value and
        // count come from the same summary logic.
        ValueModel valueModel = toValueModel(measurement);
        String name       = measurement.getName();
        if (name == null) {
            name = "-";
        }
        String isoDate = ((UnitFormatter) formatter).formatDateTime(measurement.getCreateDate());
        String value      = valueModel.value;
        // The unit slot is filled with the segment count text from the value model.
        String unit      = valueModel.count;
        return new SavedMeasurementView(name, isoDate, value, unit, measurement);
    }

    /**
     * A null point becomes a pair of "-" strings, so views can show an empty point without null
     * checks.
     */
    public LatLngString formatLatLng(LatLng2 latLng) {
        if (latLng == null) {
            return new LatLngString("-", "-");
        }
        return LatLngConverter.Default.toLatLngString(latLng);
    }
}
