/*
 * Holds one stored segment of a measurement as an immutable value: the owning measurement id,
 * start and end coordinates, a creation time and a displacement. Equality, hashing and the text
 * form cover all eight fields, so two instances with identical values can stand in for each other
 * in sets and maps.
 */
package app.measure;


import kotlin.jvm.internal.Intrinsics;

public final class DataSegment {
    public final long id;
    public final String measurementId;
    public final double startLatitude;
    public final double startLongitude;
    public final double endLatitude;
    public final double endLongitude;
    public final long createDate;
    public final double displacement;

    /**
     * Throws if measurementId is null. The coordinates and the displacement are stored as given,
     * with no range check and no recomputation from the endpoints.
     */
    public DataSegment(long id, String measurementId, double startLatitude, double startLongitude, double endLatitude,
                       double endLongitude, long createDate, double displacement) {
        Intrinsics.checkNotNullParameter(measurementId, "measurementId");
        this.id = id;
        this.measurementId = measurementId;
        this.startLatitude = startLatitude;
        this.startLongitude = startLongitude;
        this.endLatitude = endLatitude;
        this.endLongitude = endLongitude;
        this.createDate = createDate;
        this.displacement = displacement;
    }

    /**
     * Double fields are compared with Double.compare rather than ==, so two NaN values count as
     * equal while 0.0 and -0.0 count as different. This matches what hashCode produces from their
     * bit patterns.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DataSegment)) {
            return false;
        }
        DataSegment other = (DataSegment) object;
        if (id != other.id) return false;
        if (!Intrinsics.areEqual(measurementId, other.measurementId)) {
            return false;
        }
        if ((Double.compare(startLatitude, other.startLatitude) != 0)) {
            return false;
        }
        if ((Double.compare(startLongitude, other.startLongitude) != 0)) {
            return false;
        }
        if ((Double.compare(endLatitude, other.endLatitude) != 0)) {
            return false;
        }
        if ((Double.compare(endLongitude, other.endLongitude) != 0)) {
            return false;
        }
        if (createDate != other.createDate) {
            return false;
        }
        if ((Double.compare(displacement, other.displacement) != 0)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with the usual multiply-by-31 scheme. Each double goes
     * through doubleToLongBits first, so the hash agrees with the Double.compare checks in equals.
     */
    public final int hashCode() {
        long id = this.id;
        // Seeds the running hash. For id 1 and a measurementId hashing to h this is (1*31 + h)*31,
        // since Long.hashCode(1) is 1.
        int iF = (Long.hashCode(id) * 31 + measurementId.hashCode()) * 31;
        long iDoubleToLongBits = Double.doubleToLongBits(startLatitude);
        long iDoubleToLongBits1 = Double.doubleToLongBits(startLongitude);
        long iDoubleToLongBits2 = Double.doubleToLongBits(endLatitude);
        long iDoubleToLongBits3 = Double.doubleToLongBits(endLongitude);
        long j2 = this.createDate;
        long iDoubleToLongBits4 = Double.doubleToLongBits(this.displacement);
        return (((((iF + Long.hashCode(iDoubleToLongBits)) * 31
                + Long.hashCode(iDoubleToLongBits1)) * 31
                + Long.hashCode(iDoubleToLongBits2)) * 31
                + Long.hashCode(iDoubleToLongBits3)) * 31
                + Long.hashCode(j2)) * 31
                + Long.hashCode(iDoubleToLongBits4);
    }

    public final String toString() {
        return "DSegment(id=" + id + ", measurementId=" + measurementId + ", startLatitude=" + startLatitude
                + ", startLongitude=" + startLongitude + ", endLatitude=" + endLatitude + ", endLongitude=" +
                endLongitude + ", createDate=" + createDate + ", displacement=" + displacement + ")";
    }
}
