/*
 * Holds two untyped fields, primary and secondary, whose meaning depends on which constructor was
 * used, and several unrelated operations are built on them. Created from an ag.a_2, it caches
 * generator polynomials in secondary, and encode computes check values by polynomial long division
 * and writes them into the tail of an int array. Created from a Context and q3_2, logBillingEvent
 * and logPurchaseEvent wrap an event in a v3_2 record and hand it to the a0_2 held in secondary.
 * b() and e(...) cast the same fields to other types, so each method is only meaningful on an
 * instance built by its matching constructor.
 */
package s3;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.g3_2;
import com.google.android.gms.internal.play_billing.j3_2;
import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.gms.internal.play_billing.q3_2;
import com.google.android.gms.internal.play_billing.u0_2;
import com.google.android.gms.internal.play_billing.v3_2;

import java.util.ArrayList;
import java.util.List;

import rd.g1_2;
import rd.u_2;
import rd.y1_2;
import za.n_2;

public final class z_2 implements oa.d_2, n_2, ud.a0_2 {

    /**
     * The cache starts with the single-coefficient polynomial {1}, so list index d always holds
     * the generator of degree d.
     */
    public z_2(ag.a_2 gf) {
        this.primary = gf;
        this.secondary = new ArrayList<>();
        ((List) this.secondary).add(new ag.b_2(gf, new int[]{1}));
    }

    /**
     * Entries are built once and kept. For example, a first call with degree 3 appends entries 1,
     * 2 and 3, each built from the previous one, and a later call with degree 2 just returns the
     * cached entry.
     */
    private ag.b_2 buildGenerator(int degree) {
        List cachedGenerators = (List) secondary;
        ag.a_2 field = (ag.a_2) primary;
        if (degree >= cachedGenerators.size()) {
            ag.b_2 lastGenerator = (ag.b_2) cachedGenerators.get(cachedGenerators.size() - 1);
            for (int d = cachedGenerators.size(); d <= degree; d++) {
                // next generator = last generator * (x + field.a[d - 1 + field.f])
                int[] factor = new int[2];
                factor[0] = 1;
                factor[1] = field.a[d - 1 + field.f];
                if (factor[0] == 0) {
                    int firstNonZero;
                    for (firstNonZero = 1; firstNonZero < 2 && factor[firstNonZero] == 0; firstNonZero++) {
                    }
                    if (firstNonZero == 2) {
                        factor = new int[]{0};
                    } else {
                        int trimmedLength = 2 - firstNonZero;
                        int[] trimmed = new int[trimmedLength];
                        System.arraycopy(factor, firstNonZero, trimmed, 0, trimmedLength);
                        factor = trimmed;
                    }
                }
                ag.a_2 generatorField = lastGenerator.a;
                if (!generatorField.equals(field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                int[] lastCoefficients = lastGenerator.b;
                // Schoolbook multiplication: each coefficient pair i, j is combined through
                // generatorField.a and XOR-accumulated into position i + j. A 3-coefficient
                // generator times the 2-coefficient factor gives 4 coefficients.
                if (lastCoefficients[0] != 0 && factor[0] != 0) {
                    int lastLength = lastCoefficients.length;
                    int factorLength = factor.length;
                    int[] product = new int[lastLength + factorLength - 1];
                    for (int i = 0; i < lastLength; i++) {
                        int coefficient = lastCoefficients[i];
                        for (int j = 0; j < factorLength; j++) {
                            product[i + j] ^= generatorField.a(coefficient, factor[j]);
                        }
                    }
                    lastGenerator = new ag.b_2(generatorField, product);
                } else {
                    lastGenerator = generatorField.c;
                }
                cachedGenerators.add(lastGenerator);
            }
        }
        return (ag.b_2) cachedGenerators.get(degree);
    }

    /**
     * toEncode holds the data in its first length - ecBytes slots, which stay unchanged; the last
     * ecBytes slots are overwritten. For example, with length 10 and ecBytes 4, indexes 0..5 are
     * data and 6..9 receive the check values.
     */
    public final void encode(int[] toEncode, int ecBytes) {
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        ag.b_2 generator = buildGenerator(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        ag.a_2 field = (ag.a_2) primary;
        if (dataBytes == 0) {
            throw new IllegalArgumentException();
        }
        // Leading zeros are stripped so that the array length reflects the highest nonzero
        // coefficient; all-zero data collapses to {0}.
        if (dataBytes > 1 && infoCoefficients[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0; firstNonZero++) {
            }
            if (firstNonZero == dataBytes) {
                infoCoefficients = new int[]{0};
            } else {
                int trimmedLength = dataBytes - firstNonZero;
                int[] trimmed = new int[trimmedLength];
                System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, trimmedLength);
                infoCoefficients = trimmed;
            }
        }
        if (ecBytes < 0) {
            throw new IllegalArgumentException();
        }
        // shift the data polynomial up by ecBytes positions
        int infoLength = infoCoefficients.length;
        int[] shifted = new int[ecBytes + infoLength];
        for (int i = 0; i < infoLength; i++) {
            shifted[i] = field.a(infoCoefficients[i], 1);
        }
        ag.b_2 remainder = new ag.b_2(field, shifted);
        if (!field.equals(generator.a)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        int[] generatorCoefficients = generator.b;
        if (generatorCoefficients[0] == 0) {
            throw new IllegalArgumentException("Divide by 0");
        }
        int generatorDegree = generatorCoefficients.length - 1;
        int leadingCoefficient = generatorCoefficients[generatorCoefficients.length - 1 - generatorDegree];
        if (leadingCoefficient == 0) {
            throw new ArithmeticException();
        }
        // The scaling value is derived once from the generator's leading coefficient, looked up in
        // field.b and then in field.a at index field.d - log - 1, and reused on every division
        // step.
        int logValue = field.b[leadingCoefficient];
        int inverseIndex = field.d - logValue - 1;
        int inverseLeading = field.a[inverseIndex];
        ag.b_2 quotient;
        ag.b_2 zero = quotient = field.c;
        int[] remainderCoefficients;
        // polynomial long division: keep subtracting scaled generators until the remainder is smaller
        while (true) {
            remainderCoefficients = remainder.b;
            // Division stops once the remainder's degree drops below the generator's, or when its
            // leading coefficient is zero, which is the all-zero case.
            if (remainderCoefficients.length - 1 < generatorCoefficients.length - 1 || remainderCoefficients[0] == 0) {
                break;
            }
            int degreeDifference = remainderCoefficients.length - 1 - (generatorCoefficients.length - 1);
            int remainderDegree = remainderCoefficients.length - 1;
            // Each step scales the generator by a value taken from the remainder's leading
            // coefficient and pads it with degreeDifference trailing zeros, so its leading term
            // lines up with the remainder's.
            int scale = field.a(remainderCoefficients[remainderCoefficients.length - 1 - remainderDegree], inverseLeading);
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            ag.a_2 generatorField = generator.a;
            ag.b_2 term;
            if (scale == 0) {
                term = generatorField.c;
            } else {
                int generatorLength = generatorCoefficients.length;
                int[] product = new int[degreeDifference + generatorLength];
                for (int k = 0; k < generatorLength; k++) {
                    product[k] = generatorField.a(generatorCoefficients[k], scale);
                }
                term = new ag.b_2(generatorField, product);
            }
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            ag.b_2 monomial;
            if (scale == 0) {
                monomial = zero;
            } else {
                degreeDifference++;
                int[] monomialCoefficients = new int[degreeDifference];
                monomialCoefficients[0] = scale;
                monomial = new ag.b_2(field, monomialCoefficients);
            }
            quotient = quotient.a(monomial);
            remainder = remainder.a(term);
        }
        // A remainder shorter than ecBytes is left-padded with zeros. For example, with ecBytes 4
        // and a 3-coefficient remainder, one zero goes at dataBytes and the remainder fills
        // dataBytes+1 through dataBytes+3.
        int numZeroCoefficients = ecBytes - remainderCoefficients.length;
        for (int i = 0; i < numZeroCoefficients; i++) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(remainderCoefficients, 0, toEncode, dataBytes + numZeroCoefficients, remainderCoefficients.length);
    }

    /**
     * A null event is ignored, and the settings are attached only when primary is non-null. Any
     * failure is caught and reported under "BillingLogger", so the caller never sees an exception.
     */
    public final void logBillingEvent(j3_2 logEvent) {
        if (logEvent == null) {
            return;
        }
        try {
            u0_2 billingLog = v3_2.p();
            q3_2 gclSettings = (q3_2) primary;
            if (gclSettings != null) {
                // l() precedes each static setter on billingLog.w, and f() then produces the
                // record handed to the a0_2 in secondary.
                billingLog.l();
                v3_2.s((v3_2) billingLog.w, gclSettings);
            }
            billingLog.l();
            v3_2.o((v3_2) billingLog.w, logEvent);
            ((a0_2) secondary).a((v3_2) billingLog.f());
        } catch (Throwable unused) {
            p_2.e("BillingLogger", "Unable to log.");
        }
    }

    /**
     * Same flow as logBillingEvent, except the event is attached with v3_2.t instead of v3_2.o.
     */
    public final void logPurchaseEvent(g3_2 logEvent) {
        if (logEvent == null) {
            return;
        }
        try {
            u0_2 billingLog = v3_2.p();
            q3_2 gclSettings = (q3_2) primary;
            if (gclSettings != null) {
                billingLog.l();
                v3_2.s((v3_2) billingLog.w, gclSettings);
            }
            billingLog.l();
            v3_2.t((v3_2) billingLog.w, logEvent);
            ((a0_2) secondary).a((v3_2) billingLog.f());
        } catch (Throwable unused) {
            p_2.e("BillingLogger", "Unable to log.");
        }
    }

    @Override
    public final Object b() {
        // Intended for the two-object constructors: primary must be a y1_2 and secondary a
        // ud.a0_2, and their b() results are combined into a u_2.
        return new u_2(((y1_2) primary).b(), (g1_2) ((ud.a0_2) secondary).b());
    }

    @Override
    public final void e(ya.a_2.e client, Object obj) {
        Parcelable request = (ua.a_2) secondary;
        bb.b_2 gmsClient = (ob.m_2) client;
        ec.j_2 completionSource = (ec.j_2) obj;
        ob.e callback = new ob.e(completionSource);
        ob.a_2 service = (ob.b_2) gmsClient.w();
        bb.o_2.j(request);
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(service.e);
        int ignored = ob.j_2.a;
        parcel.writeStrongBinder(callback);
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);
        service.z(parcel, 2);
    }

    /**
     * The arguments are stored crosswise, with the first going to secondary and the second to
     * primary; the three-argument constructor below keeps them in order, and its int only selects
     * that overload.
     */
    public z_2(Object obj, Object obj2) {
        this.primary = obj2;
        this.secondary = obj;
    }


    public final Object primary;
    public final Object secondary;


    public z_2(Object obj, Object obj2, int i) {
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * The Context is used only to build the a0_2 that receives log records. gclSettings may be
     * null, in which case logged records carry no settings.
     */
    public z_2(Context context, q3_2 gclSettings) {
        this.secondary = new a0_2(context);
        this.primary = gclSettings;
    }
}
