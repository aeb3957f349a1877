/*
 * Holds a single shared AccountManager.ProjectConfig, created when the class initializes.
 */
package viewmodel;

import app.account.AccountManager;

public final class Registry {
    public static final AccountManager.ProjectConfig initializer = new AccountManager.ProjectConfig();
}
