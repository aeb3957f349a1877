// Stand-in for com.facebook.FacebookSdk of the Facebook SDK (Facebook login can't be reached here).
package com.facebook;

public final class FacebookSdk {
    private static volatile String applicationId;
    private static volatile String clientToken;

    private FacebookSdk() {
    }

    /**
     * This gives null until an id is set; the Facebook SDK checks that it has been initialized and
     * throws when it has not.
     */
    public static String getApplicationId() {
        return applicationId;
    }

    public static void setApplicationId(String applicationId) {
        FacebookSdk.applicationId = applicationId;
    }

    public static String getClientToken() {
        return clientToken;
    }

    public static void setClientToken(String clientToken) {
        FacebookSdk.clientToken = clientToken;
    }
}
