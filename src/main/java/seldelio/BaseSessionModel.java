package seldelio;

import app.navigation.BaseViewModel;

import uh.c0_2;

/**
 * Subclasses expose the session and update it from two strings.
 */
public abstract class BaseSessionModel extends BaseViewModel {
    public abstract c0_2 getSession();

    public abstract void updateSession(String first, String second);
}
