/*
 * Holds a read-only summary of one measurement: id, optional name, creation and edit times as
 * longs, a segment count, a total displacement as a double, and an optional segmentsCloudId.
 * Nothing here computes numberOfSegments or totalDisplacement; they keep whatever the caller
 * supplied. equals, hashCode and toString cover all seven fields.
 */
package app.measure;

import kotlin.jvm.internal.Intrinsics;


public final class DMeasurementSummary {
    public final long createDate;
    public final long editDate;
    public final String id;
    public final String name;
    public final int numberOfSegments;
    public final String segmentsCloudId;
    public final double totalDisplacement;

    /**
     * Performs no null checks. The parameter order here puts id and name first, unlike
     * DMeasurement's constructor.
     */
    public DMeasurementSummary(String id, String name, long createDate, long editDate, int numberOfSegments, double totalDisplacement, String segmentsCloudId) {
        this.id = id;
        this.name = name;
        this.createDate = createDate;
        this.editDate = editDate;
        this.numberOfSegments = numberOfSegments;
        this.totalDisplacement = totalDisplacement;
        this.segmentsCloudId = segmentsCloudId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DMeasurementSummary)) {
            return false;
        }
        DMeasurementSummary dMeasurementSummary = (DMeasurementSummary) obj;
        // totalDisplacement is compared with Double.compare, so NaN matches NaN and 0.0 differs
        // from -0.0, which agrees with the doubleToLongBits hashing below.
        return Intrinsics.areEqual(this.id, dMeasurementSummary.id) && Intrinsics.areEqual(this.name, dMeasurementSummary.name) && this.createDate == dMeasurementSummary.createDate && this.editDate == dMeasurementSummary.editDate && this.numberOfSegments == dMeasurementSummary.numberOfSegments && Double.compare(this.totalDisplacement, dMeasurementSummary.totalDisplacement) == 0 && Intrinsics.areEqual(this.segmentsCloudId, dMeasurementSummary.segmentsCloudId);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.id.hashCode() * 31;
        String name = this.name;
        // A null name contributes 0 to the running hash.
        int partial = (hashCode + (name == null ? 0 : name.hashCode())) * 31;
        long createDate = this.createDate;
        long editDate = this.editDate;
        partial = (((partial + (int) (createDate ^ (createDate >>> 32))) * 31
                + (int) (editDate ^ (editDate >>> 32))) * 31 + this.numberOfSegments) * 31;
        // Folding the raw bits matches Double.hashCode. For example, 0.0 gives 0, while -0.0 has
        // only its sign bit set and folds to 0x80000000.
        long doubleToLongBits = Double.doubleToLongBits(this.totalDisplacement);
        String segmentsCloudId = this.segmentsCloudId;
        // A null segmentsCloudId contributes 0 as the last term.
        return (partial + ((int) ((doubleToLongBits >>> 32) ^ doubleToLongBits))) * 31
                + (segmentsCloudId != null ? segmentsCloudId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DMeasurementSummary(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", createDate=");
        sb.append(this.createDate);
        sb.append(", editDate=");
        sb.append(this.editDate);
        sb.append(", numberOfSegments=");
        sb.append(this.numberOfSegments);
        sb.append(", totalDisplacement=");
        sb.append(this.totalDisplacement);
        sb.append(", segmentsCloudId=");
        return sb.append(this.segmentsCloudId).append(")").toString();
    }
}
