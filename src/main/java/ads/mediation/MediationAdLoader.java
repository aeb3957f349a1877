/*
 * Generic interface whose implementers receive a loaded result through onAdLoaded.
 */
package ads.mediation;

import ea.a_2;

public interface MediationAdLoader<MediationAdT, MediationAdCallbackT> {
    public abstract void onAdLoaded(a_2 result);
}
