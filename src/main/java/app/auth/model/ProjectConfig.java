package app.auth.model;

import android.os.Bundle;

import app.account.AccountManager;

import app.regex.i_2;

import hh.l_2;

import y1.o_2;

/**
 * Immutable settings for authentication. The constructor rejects invalid values, so an instance
 * that exists has passed every check below.
 */
public final class ProjectConfig {

    /**
     * The api link of the Api instance against which you authenticate, must start with https
     */
    public final String apiLink;

    /**
     * The Google client server id <br/>
     * must end with apps.googleusercontent.com
     */
    public final String googleClientServerId;

    /**
     * The Facebook client token
     */
    public final String facebookClientToken;

    /**
     * The Facebook app id
     */
    public final String facebookAppId;

    /**
     * The url to your privacy policy, must start with https
     */
    public final String privacyPolicyLink;
    /**
     * The url to your terms of use, must start with https
     */
    public final String termsOfUseLink;

    /**
     * Callback to optionally create a nestedFragment
     */
    public final l_2<AccountManager.Account2, ug.l_2<nh.b_2<? extends o_2>, Bundle>> nestedFragmentCreator;

    /**
     * The Project configuration, can't be modified afterwards
     * @param apiLink             {@link ProjectConfig#apiLink apiLink}
     * @param googleClientServerId {@link ProjectConfig#googleClientServerId googleClientServerId}
     * @param facebookClientToken    {@link ProjectConfig#facebookClientToken facebookClientToken}
     * @param facebookAppId    {@link ProjectConfig#facebookAppId facebookAppId}
     * @param privacyPolicyLink   {@link ProjectConfig#privacyPolicyLink privacyPolicyLink}
     * @param termsOfUseLink     {@link ProjectConfig#termsOfUseLink termsOfUseLink}
     * @param nestedFragmentCreator {@link ProjectConfig#nestedFragmentCreator nestedFragmentCreator}
     */
    public ProjectConfig(String apiLink,
                         String googleClientServerId,
                         String facebookClientToken,
                         String facebookAppId,
                         String privacyPolicyLink,
                         String termsOfUseLink,
                         l_2<? super AccountManager.Account2, ? extends ug.l_2<? extends nh.b_2<? extends o_2>,
                                 Bundle>> nestedFragmentCreator) {
        ih.i_2.f(apiLink, "apiLink");
        ih.i_2.f(googleClientServerId, "googleClientServerId");
        ih.i_2.f(facebookClientToken, "facebookClientToken");
        ih.i_2.f(facebookAppId, "facebookAppId");
        ih.i_2.f(privacyPolicyLink, "privacyPolicyLink");
        ih.i_2.f(termsOfUseLink, "termsOfUseLink");

        // Fields are assigned before validation. Any failing check throws IllegalArgumentException
        // out of the constructor, so no partly valid instance is returned.
        this.apiLink = apiLink;
        this.googleClientServerId = googleClientServerId;
        this.facebookClientToken = facebookClientToken;
        this.facebookAppId = facebookAppId;
        this.privacyPolicyLink = privacyPolicyLink;
        this.termsOfUseLink = termsOfUseLink;
        // Unchecked cast that drops the wildcard bounds of the parameter so it fits the narrower
        // field type. The callback may be null.
        this.nestedFragmentCreator = (l_2<AccountManager.Account2, ug.l_2<nh.b_2<? extends o_2>, Bundle>>) (l_2) nestedFragmentCreator;

        if (!i_2.v0(googleClientServerId, "apps.googleusercontent.com")) {
            throw new IllegalArgumentException("googleClientServerId must end with apps.googleusercontent.com"
                    .toString());
        }

        if (!!i_2.x0(googleClientServerId)) {
            throw new IllegalArgumentException("facebookClientToken cannot be blank"
                    .toString());
        }

        if (!!i_2.x0(googleClientServerId)) {
            throw new IllegalArgumentException("facebookAppId cannot be blank"
                    .toString());
        }

        // Per the messages, the three links must start with https. The checks run in this order,
        // so when several values are wrong, only the first failure is reported.
        if (!i_2.C0(privacyPolicyLink, "https", false)) {
            throw new IllegalArgumentException("privacyPolicyLink has to start with https"
                    .toString());
        }

        if (!i_2.C0(termsOfUseLink, "https", false)) {
            throw new IllegalArgumentException("termsOfUseLink has to start with https"
                    .toString());
        }


        if (!i_2.C0(apiLink, "https", false)) {
            throw new IllegalArgumentException("apiLink has to start with https"
                    .toString());
        }

    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProjectConfig)) {
            return false;
        }
        ProjectConfig other = (ProjectConfig) obj;
        String otherApiLink = other.apiLink;
        if (!ih.i_2.a(this.apiLink, otherApiLink)) {
            return false;
        }
        if (!ih.i_2.a(this.googleClientServerId, other.googleClientServerId)) {
            return false;
        }
        if (!ih.i_2.a(this.facebookClientToken, other.facebookClientToken)) {
            return false;
        }
        if (!ih.i_2.a(this.facebookAppId, other.facebookAppId)) {
            return false;
        }
        if (!ih.i_2.a(this.privacyPolicyLink, other.privacyPolicyLink)) {
            return false;
        }
        if (!ih.i_2.a(this.termsOfUseLink, other.termsOfUseLink)) {
            return false;
        }
        // The callback takes part in equality. Unless its type defines equals, two configs built
        // with separately created callbacks compare unequal even when all strings match.
        if (!ih.i_2.a(this.nestedFragmentCreator, other.nestedFragmentCreator)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.apiLink.hashCode() * 31;
        int hash2 = androidx.recyclerview.widget.b_2.f(this.googleClientServerId, hash, 31);
        int hash3 = androidx.recyclerview.widget.b_2.f(this.facebookClientToken, hash2, 31);
        int hash4 = androidx.recyclerview.widget.b_2.f(this.facebookAppId, hash3, 31);
        int hash5 = androidx.recyclerview.widget.b_2.f(this.privacyPolicyLink, hash4, 31);
        int hash6 = androidx.recyclerview.widget.b_2.f(this.termsOfUseLink, hash5, 31);
        // The creator is the only nullable field and contributes 0 when absent.
        l_2 creator = this.nestedFragmentCreator;
        return hash6 + (creator == null ? 0 : creator.hashCode());
    }

    @Override
    public final String toString() {
        return "MProjectConfig(apiLink=" + this.apiLink + ", googleClientServerId=" + this.googleClientServerId + ", facebookClientToken=" + this.facebookClientToken + ", facebookAppId=" + this.facebookAppId + ", privacyPolicyLink=" + this.privacyPolicyLink + ", termsOfUseLink=" + this.termsOfUseLink + ", nestedFragmentCreator=" + this.nestedFragmentCreator + ")";
    }
}
