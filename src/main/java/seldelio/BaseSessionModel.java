/*
 * An abstract view model that exposes an account flow and an update method taking two strings.
 */
package seldelio;

import app.navigation.BaseViewModel;

import kotlinx.coroutines.flow.Flow;

public abstract class BaseSessionModel extends BaseViewModel {
    public abstract Flow<app.auth.model.Account> getSession();

    public abstract void updateSession(String first, String second);
}
