/*
 * Search criteria that can be passed between Android components as Parcelables: a text phrase, a
 * segment-count range, a displacement range and a date range. Each range variant holds two bounds,
 * either of which may be null. The number ranges write each bound as a presence flag followed by
 * the value, so their creators can restore nulls. Every variant is an immutable value compared and
 * hashed by its fields, and each has a CREATOR whose read order mirrors writeToParcel.
 */
package app.measure;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.LocalDate;

import kotlin.Pair;


import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;


public interface SearchFilter extends Parcelable {

    /**
     * Filters by a text phrase; equality and hashing use only the phrase string.
     */
    final class ContainsPhrase implements SearchFilter {

        /**
         * Android locates this field by name when it unparcels ContainsPhrase.
         */
        public static final Parcelable.Creator<ContainsPhrase> CREATOR = new ContainsPhraseCreator();
        public final String phrase;

        /**
         * Rejects null, which also makes reading a parcel that holds a null string fail.
         */
        public ContainsPhrase(String phrase) {
            Intrinsics.checkNotNullParameter(phrase, "phrase");
            this.phrase = phrase;
        }

        public final int describeContents() {
            return 0;
        }

        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ContainsPhrase)) {
                return false;
            }
            ContainsPhrase containsPhrase = (ContainsPhrase) object;
            if (!Intrinsics.areEqual(phrase, containsPhrase.phrase)) {
                return false;
            }
            return true;
        }

        /**
         * Equal phrases give equal hashes because the hash is the string's own.
         */
        public final int hashCode() {
            return phrase.hashCode();
        }

        public final String toString() {
            return "ContainsPhrase(phrase=" + phrase + ")";
        }

        /**
         * Writes only the phrase, which createFromParcel reads back as its single field.
         */
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "out");
            dest.writeString(phrase);
        }

        public static final class ContainsPhraseCreator
                implements Parcelable.Creator {
            public final Object createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "parcel");
                return new ContainsPhrase(source.readString());
            }

            public final Object[] newArray(int size) {
                return new ContainsPhrase[size];
            }
        }
    }

    /**
     * Range on the number of segments; either bound may be null.
     */
    final class NumberOfSegments implements SearchFilter {

        public static final Parcelable.Creator<NumberOfSegments> CREATOR = new NumberOfSegmentsCreator();
        public final Integer start;
        public final Integer end;

        /**
         * Takes the pair's first element as start and its second as end.
         */
        public NumberOfSegments(Pair<Integer, Integer> pair) {
            this(pair.getFirst(), pair.getSecond());
        }

        /**
         * Start and end are not checked against each other, so a start above end is stored as
         * given.
         */
        public NumberOfSegments(Integer start, Integer end) {
            this.start = start;
            this.end = end;
        }

        public final int describeContents() {
            return 0;
        }

        /**
         * Bounds are compared with null-tolerant equality, so two filters with both bounds null
         * are equal.
         */
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof NumberOfSegments)) {
                return false;
            }
            NumberOfSegments numberOfSegments = (NumberOfSegments) object;
            if (!Intrinsics.areEqual(start, numberOfSegments.start)) {
                return false;
            }
            if (
                    !Intrinsics.areEqual(end, numberOfSegments.end)) {
                return false;
            }
            return true;
        }

        /**
         * Combines start*31 + end, with a null bound counting as 0. For start 2 and end 5 this
         * gives 2*31 + 5 = 67.
         */
        public final int hashCode() {
            int iHashCode;
            int i2 = 0;
            Integer num = this.start;
            if (num == null) {
                iHashCode = 0;
            } else {
                iHashCode = num.hashCode();
            }
            int i3 = iHashCode * 31;
            Integer num2 = this.end;
            if (num2 != null) {
                i2 = num2.hashCode();
            }
            return i3 + i2;
        }

        public final String toString() {
            return "NumberOfSegments(start=" + start + ", end=" + end + ")";
        }

        /**
         * Each bound is written as an int flag: 0 for null, or 1 followed by the value.
         * NumberOfSegments(null, 5) writes 0, 1, 5.
         */
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "out");
            Integer num = this.start;
            if (num == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                dest.writeInt(num.intValue());
            }
            Integer num2 = this.end;
            if (num2 == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                dest.writeInt(num2.intValue());
            }
        }

        public static final class NumberOfSegmentsCreator implements Parcelable.Creator {
            public final Object createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "parcel");
                // Java evaluates arguments left to right, so the start flag and its optional value
                // are read before the end flag. Reading 0, 1, 5 gives start null and end 5, and
                // any nonzero flag counts as present.
                return new NumberOfSegments(
                        source.readInt() == 0 ? null : Integer.valueOf(source.readInt()),
                        source.readInt() == 0 ? null : Integer.valueOf(source.readInt()));
            }

            public final Object[] newArray(int size) {
                return new NumberOfSegments[size];
            }
        }
    }

    /**
     * Range on total displacement with nullable Double bounds. It is written and read with the
     * same flag-then-value layout as NumberOfSegments, but with doubles.
     */
    final class Displacement implements SearchFilter {

        public static final Parcelable.Creator<Displacement> CREATOR = new DisplacementCreator();
        public final Double start;
        public final Double end;

        public Displacement(Pair<Double, Double> pair) {
            this(pair.getFirst(), pair.getSecond());
        }

        /**
         * As with NumberOfSegments, start and end are stored without ordering or range checks.
         */
        public Displacement(Double start, Double end) {
            this.start = start;
            this.end = end;
        }

        public final int describeContents() {
            return 0;
        }

        /**
         * Bounds compare through Double.equals via null-tolerant equality, so NaN matches NaN and
         * 0.0 differs from -0.0.
         */
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Displacement)) {
                return false;
            }
            Displacement displacement = (Displacement) object;
            if (!Intrinsics.areEqual(start, displacement.start)) {
                return false;
            }
            if (
                    !Intrinsics.areEqual(end, displacement.end)) {
                return false;
            }
            return true;
        }

        /**
         * A null bound contributes 0. A present one contributes Double.hashCode, which depends on
         * the value's bit pattern.
         */
        public final int hashCode() {
            int iHashCode;
            int i2 = 0;
            Double d2 = this.start;
            if (d2 == null) {
                iHashCode = 0;
            } else {
                iHashCode = d2.hashCode();
            }
            int i3 = iHashCode * 31;
            Double d3 = this.end;
            if (d3 != null) {
                i2 = d3.hashCode();
            }
            return i3 + i2;
        }

        public final String toString() {
            return "Displacement(start=" + start + ", end=" + end + ")";
        }

        /**
         * For each bound this writes an int flag, followed by a double when the bound is present.
         * Displacement(1.5, null) writes 1, 1.5, 0.
         */
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "out");
            Double d2 = this.start;
            if (d2 == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                dest.writeDouble(d2.doubleValue());
            }
            Double d3 = this.end;
            if (d3 == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                dest.writeDouble(d3.doubleValue());
            }
        }

        public static final class DisplacementCreator implements Parcelable.Creator {
            public final Object createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "parcel");
                // Reads mirror the write order: an int flag, then a double only when the flag is
                // nonzero. Any nonzero flag counts as present.
                return new Displacement(
                        source.readInt() == 0 ? null : Double.valueOf(source.readDouble()),
                        source.readInt() == 0 ? null : Double.valueOf(source.readDouble()));
            }

            public final Object[] newArray(int size) {
                return new Displacement[size];
            }
        }
    }

    /**
     * Date range with nullable start and end days. Parceling converts each day to
     * java.time.LocalDate, which is Serializable, and back again.
     */
    final class FromDate implements SearchFilter {

        public static final Parcelable.Creator<FromDate> CREATOR = new FromDateCreator();
        public final kotlinx.datetime.LocalDate start;
        public final kotlinx.datetime.LocalDate end;

        public FromDate(Pair<kotlinx.datetime.LocalDate, kotlinx.datetime.LocalDate> pair) {
            this(
                    pair.getFirst(),
                    pair.getSecond()
            );
        }

        /**
         * Returns the bounds as a pair in the order the pair constructor accepts, so
         * FromDate(f.toPair()) equals f.
         */
        public final Pair<kotlinx.datetime.LocalDate, kotlinx.datetime.LocalDate> toPair() {
            return new Pair<>(start, end);
        }

        /**
         * Either day may be null, and the two are not checked against each other.
         */
        public FromDate(kotlinx.datetime.LocalDate localDate2, kotlinx.datetime.LocalDate localDate22) {
            this.start = localDate2;
            this.end = localDate22;
        }

        public final int describeContents() {
            return 0;
        }

        /**
         * Compares start, then end, with null-tolerant equality that relies on LocalDate value
         * equality.
         */
        public final boolean equals(
                Object object) {
            if (
                    this == object) {
                return true;
            }
            if (
                    !(object instanceof FromDate)) {
                return false;
            }
            FromDate fromDate =
                    (FromDate) object;
            kotlinx.datetime.LocalDate localDate2 = this.start;
            kotlinx.datetime.LocalDate localDate22 = fromDate.start;
            if (!Intrinsics.areEqual(localDate2, localDate22)) {
                return false;
            }
            if (
                    !Intrinsics.areEqual(this.end, fromDate.end)) {
                return false;
            }
            return true;
        }

        /**
         * Uses the same start*31 + end scheme, with a null day counting as 0.
         */
        public final int hashCode() {
            int iHashCode;
            int i2 = 0;
            kotlinx.datetime.LocalDate localDate2 =
                    this.start;
            if (localDate2 == null) {
                iHashCode = 0;
            } else {
                iHashCode = localDate2.hashCode();
            }
            int i3 = iHashCode * 31;
            kotlinx.datetime.LocalDate localDate22 =
                    this.end;
            if (localDate22 != null) {
                i2 = localDate22.hashCode();
            }
            return i3 + i2;
        }

        public final String toString() {
            return "FromDate(start=" +
                    this.start + ", end=" + this.end + ")";
        }

        /**
         * Each day is written as one serializable slot holding a java.time.LocalDate or null, so
         * no separate presence flag is needed.
         */
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(
                    dest, "out");
            kotlinx.datetime.LocalDate localDate2 =
                    this.start;
            dest.writeSerializable(localDate2 != null ? kotlinx.datetime.ConvertersKt.toJavaLocalDate(localDate2) : null);
            kotlinx.datetime.LocalDate localDate22 =
                    this.end;
            dest.writeSerializable(
                    localDate22 !=
                            null ? kotlinx.datetime.ConvertersKt.toJavaLocalDate(localDate22) : null);
        }

        public static final class FromDateCreator implements Parcelable.Creator {
            public final Object createFromParcel(Parcel source) {
                kotlinx.datetime.LocalDate localDate2;
                Object creator =
                        CREATOR;
                Intrinsics.checkNotNullParameter(source, "parcel");
                // Anything that is not a java.time.LocalDate, including null, becomes a null start
                // rather than an error. The second slot is handled the same way for end.
                Serializable serializable = source.readSerializable();
                LocalDate localDate22 = null;
                LocalDate startDate;

                kotlinx.datetime.LocalDate
                        localDate24 = null;

                if (serializable instanceof LocalDate) {
                    startDate = (LocalDate) serializable;
                } else {
                    startDate = null;
                }
                if (startDate != null) {
                    localDate2 =
                            new kotlinx.datetime.LocalDate(startDate);
                } else {
                    localDate2 = null;
                }
                // Must be read after the start slot, because writeToParcel stores start first.
                Serializable serializable2 = source.readSerializable();
                if (serializable2 instanceof LocalDate) {
                    localDate22 = (LocalDate) serializable2;
                }
                if (localDate22 !=
                        null) {
                    localDate24 = new kotlinx.datetime.LocalDate(localDate22);
                }
                return new FromDate(localDate2, localDate24);
            }

            /**
             * Supplies typed arrays when Android unparcels arrays of FromDate.
             */
            public final Object[] newArray(int size) {
                return new FromDate[size];
            }
        }
    }
}
