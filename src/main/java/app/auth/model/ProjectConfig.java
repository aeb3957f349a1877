/*
 * Immutable authentication configuration: a backend API link, Google and Facebook sign-in
 * identifiers, privacy and terms links, and an optional callback that maps an
 * AccountManager.Account to a Fragment class plus an argument Bundle. All checking happens in the
 * constructor. It null-checks six strings, stores all seven values, then runs a fixed sequence of
 * format checks. The first failure throws IllegalArgumentException, so a ProjectConfig that
 * reaches a caller has passed every check. equals, hashCode and toString cover all seven fields.
 */
package app.auth.model;

import android.os.Bundle;

import app.account.AccountManager;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import androidx.fragment.app.Fragment;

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
    public final Function1<AccountManager.Account, kotlin.Pair<kotlin.reflect.KClass<? extends Fragment>, Bundle>> nestedFragmentCreator;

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
                         Function1<? super AccountManager.Account, ? extends kotlin.Pair<? extends kotlin.reflect.KClass<? extends Fragment>,
                                 Bundle>> nestedFragmentCreator) {
        // Only the six strings are null-checked; nestedFragmentCreator may be null, which hashCode
        // handles by counting it as 0.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiLink, "apiLink");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(googleClientServerId, "googleClientServerId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(facebookClientToken, "facebookClientToken");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(facebookAppId, "facebookAppId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(privacyPolicyLink, "privacyPolicyLink");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(termsOfUseLink, "termsOfUseLink");

        this.apiLink = apiLink;
        this.googleClientServerId = googleClientServerId;
        this.facebookClientToken = facebookClientToken;
        this.facebookAppId = facebookAppId;
        this.privacyPolicyLink = privacyPolicyLink;
        this.termsOfUseLink = termsOfUseLink;
        // An unchecked cast that only narrows the wildcard parameter type to the field's declared
        // type; the same function object is stored.
        this.nestedFragmentCreator = (Function1<AccountManager.Account, kotlin.Pair<kotlin.reflect.KClass<? extends Fragment>, Bundle>>) (Function1) nestedFragmentCreator;

        // Fields are assigned before validation, but a failed check throws out of the constructor,
        // so no instance is returned. The suffix match is case-sensitive (ignoreCase false), so an
        // upper-case suffix is rejected.
        if (!StringsKt.endsWith(googleClientServerId, "apps.googleusercontent.com", false)) {
            throw new IllegalArgumentException("googleClientServerId must end with apps.googleusercontent.com"
                    .toString());
        }

        // isBlank rejects both an empty token and a whitespace-only one; any other content passes,
        // with no further format check.
        if (!!StringsKt.isBlank(facebookClientToken)) {
            throw new IllegalArgumentException("facebookClientToken cannot be blank"
                    .toString());
        }

        if (!!StringsKt.isBlank(facebookAppId)) {
            throw new IllegalArgumentException("facebookAppId cannot be blank"
                    .toString());
        }

        // A case-sensitive prefix check on the literal https, so a link beginning with upper-case
        // HTTPS or with plain http fails.
        if (!StringsKt.startsWith(privacyPolicyLink, "https", false)) {
            throw new IllegalArgumentException("privacyPolicyLink has to start with https"
                    .toString());
        }

        if (!StringsKt.startsWith(termsOfUseLink, "https", false)) {
            throw new IllegalArgumentException("termsOfUseLink has to start with https"
                    .toString());
        }


        // apiLink is checked last and gets one extra allowance. A plain-http value is accepted
        // only when it begins with the loopback prefix ending in a colon, so the address followed
        // by a port passes. A localhost name, or the loopback address with no colon after it,
        // still fails.
        if (!StringsKt.startsWith(apiLink, "https", false) && !apiLink.startsWith("http://127.0.0.1:")) {
            throw new IllegalArgumentException("apiLink has to start with https (or be the loopback server)"
                    .toString());
        }

    }

    /**
     * Field-by-field equality over all seven values. The callback is compared with its own equals,
     * so two configs holding different function objects count as unequal unless that function type
     * defines equality.
     */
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
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.apiLink, otherApiLink)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.googleClientServerId, other.googleClientServerId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.facebookClientToken, other.facebookClientToken)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.facebookAppId, other.facebookAppId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.privacyPolicyLink, other.privacyPolicyLink)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.termsOfUseLink, other.termsOfUseLink)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.nestedFragmentCreator, other.nestedFragmentCreator)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The same 31-multiplier fold in field order: each step adds the next field's hash and
        // multiplies by 31, ending with the callback's hash, or 0 when the callback is null.
        int hash = this.apiLink.hashCode() * 31;
        int hash2 = (hash + this.googleClientServerId.hashCode()) * 31;
        int hash3 = (hash2 + this.facebookClientToken.hashCode()) * 31;
        int hash4 = (hash3 + this.facebookAppId.hashCode()) * 31;
        int hash5 = (hash4 + this.privacyPolicyLink.hashCode()) * 31;
        int hash6 = (hash5 + this.termsOfUseLink.hashCode()) * 31;
        Function1 creator = this.nestedFragmentCreator;
        return hash6 + (creator == null ? 0 : creator.hashCode());
    }

    @Override
    public final String toString() {
        return "MProjectConfig(apiLink=" + this.apiLink + ", googleClientServerId=" + this.googleClientServerId + ", facebookClientToken=" + this.facebookClientToken + ", facebookAppId=" + this.facebookAppId + ", privacyPolicyLink=" + this.privacyPolicyLink + ", termsOfUseLink=" + this.termsOfUseLink + ", nestedFragmentCreator=" + this.nestedFragmentCreator + ")";
    }
}
