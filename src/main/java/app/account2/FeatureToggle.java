/*
 * Abstract view model that reports and sets an enabled flag per key.
 */
package app.account2;

import app.navigation.BaseViewModel;

public abstract class FeatureToggle extends BaseViewModel {
    public abstract boolean isEnabledFor(String key);

    public abstract void setEnabledFor(String key);
}
