/*
 * Generic outcome of loading an ad of type T: LoadSuccess holds the loaded ad and LoadError holds
 * the SDK LoadAdError. Each compares by its one field.
 */
package ads.result;

import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public interface LoadResult<T> {
    public final class LoadSuccess<T> implements LoadResult<T> {
        public final T ad;

        public LoadSuccess(T ad) {
            this.ad = ad;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The raw instanceof ignores T, so two LoadSuccess values with equal ads are equal
            // whatever their declared type arguments.
            if (!(other instanceof LoadSuccess)) {
                return false;
            }
            return Intrinsics.areEqual(this.ad, ((LoadSuccess) other).ad);
        }

        public int hashCode() {
            // The ad may be null here, and a null ad hashes to 0. LoadError, by contrast,
            // dereferences adError directly.
            T t = this.ad;
            return t == null ? 0 : t.hashCode();
        }

        public String toString() {
            return "Success(ad=" + this.ad + ")";
        }
    }

    public final class LoadError<T> implements LoadResult<T> {
        public final LoadAdError adError;

        public LoadError(LoadAdError error) {
            this.adError = error;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoadError)) {
                return false;
            }
            return Intrinsics.areEqual(this.adError, ((LoadError) other).adError);
        }

        public int hashCode() {
            return this.adError.hashCode();
        }

        public String toString() {
            return "Error(adError=" + this.adError + ")";
        }
    }
}
