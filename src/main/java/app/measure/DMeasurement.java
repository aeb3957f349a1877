/*
 * A plain value holder for a measurement keyed by a non-null string id, with an optional name,
 * creation and edit times stored as longs, and an optional segmentsCloudId. It has no serializer.
 * equals, hashCode and toString cover all five fields.
 */
package app.measure;

import kotlin.jvm.internal.Intrinsics;


public final class DMeasurement {
    public final long createDate;
    public final long editDate;
    public final String id;
    public final String name;
    public final String segmentsCloudId;

    /**
     * Only id is checked for null. The parameter order (createDate, editDate, id, name,
     * segmentsCloudId) differs from the field order, so positional callers must follow this
     * signature.
     */
    public DMeasurement(long createDate, long editDate, String id, String name, String segmentsCloudId) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.name = name;
        this.createDate = createDate;
        this.editDate = editDate;
        this.segmentsCloudId = segmentsCloudId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DMeasurement)) {
            return false;
        }
        DMeasurement dMeasurement = (DMeasurement) obj;
        return Intrinsics.areEqual(this.id, dMeasurement.id) && Intrinsics.areEqual(this.name, dMeasurement.name) && this.createDate == dMeasurement.createDate && this.editDate == dMeasurement.editDate && Intrinsics.areEqual(this.segmentsCloudId, dMeasurement.segmentsCloudId);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.id.hashCode() * 31;
        String name = this.name;
        int nameHash = name == null ? 0 : name.hashCode();
        long createDate = this.createDate;
        long editDate = this.editDate;
        String segmentsCloudId = this.segmentsCloudId;
        // Each long is folded to an int by XORing its high and low halves. For example, createDate
        // 2^32 + 5 folds to 1 ^ 5 = 4. Null strings contribute 0.
        return ((((nameHash + hashCode) * 31 + (int) (createDate ^ (createDate >>> 32))) * 31
                + (int) (editDate ^ (editDate >>> 32))) * 31)
                + (segmentsCloudId != null ? segmentsCloudId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DMeasurement(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", createDate=");
        sb.append(this.createDate);
        sb.append(", editDate=");
        sb.append(this.editDate);
        sb.append(", segmentsCloudId=");
        return sb.append(this.segmentsCloudId).append(")").toString();
    }
}
