/*
 * Pairs a Segment with a boolean named start, shown as isStart in toString. It is parcelled as the
 * segment's own fields followed by the flag as an int, 1 for true and 0 for false. CREATOR reads
 * the segment first and then the int, and equals and hashCode use both values.
 */
package app.measure;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class SegmentPoint implements Parcelable {

    public final Segment segment;
    public final boolean start;

    public SegmentPoint(Segment segment, boolean start) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        this.segment = segment;
        this.start = start;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The segment is written inline, with no class name, so the reader must call
        // Segment.CREATOR directly.
        segment.writeToParcel(out, flags);
        out.writeInt(start ? 1 : 0);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof SegmentPoint)) return false;

        SegmentPoint that = (SegmentPoint) o;

        if (!Intrinsics.areEqual(segment, that.segment)) return false;
        if (start != that.start) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = segment.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = 31 * result + (start ? 1231 : 1237);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "SegmentPoint(" +
                "segment=" + segment + ", " +
                "isStart=" + start + ")";
    }

    public static final Creator<SegmentPoint> CREATOR = new Creator<SegmentPoint>() {
        @NonNull
        @Override
        public SegmentPoint createFromParcel(@NonNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new SegmentPoint(
                    Segment.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
            );
        }

        @NonNull
        @Override
        public SegmentPoint[] newArray(int size) {
            return new SegmentPoint[size];
        }
    };

}
