/*
 * Abstraction over where the AuthService instance comes from, implemented by ApiClient.
 */
package auth;

public abstract interface ApiProvider {

    public abstract AuthService getApi();
}
