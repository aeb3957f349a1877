/*
 * FirebaseManager that does nothing: it checks the arguments Kotlin marks non-null, then returns
 * empty or fixed values. FirebaseManager.DefaultHolder.manager starts out as one of these, so
 * every call through the defaults proxy lands here until another manager is assigned.
 */
package app.firebase;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.Set;

import kotlin.Result;

import kotlin.ResultKt;
import kotlin.collections.SetsKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpFirebaseManager implements FirebaseManager {
    @Override
    public final void setScreenName(String str, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(str, "screenName");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
    }

    @Override
    public final String getValue(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        // No key ever has a value, so UserPropertyLoader reads nothing and yields an empty set
        // while this manager is current.
        return null;
    }

    @Override
    public final boolean isCollectionEnabled() {
        return false;
    }

    @Override
    public final void setUserProperty(Object obj, String str) {
        Intrinsics.checkNotNullParameter(str, "key");
    }

    @Override
    public final void setUserDataProvider(UserDataProvider userDataProvider) {
        Intrinsics.checkNotNullParameter(userDataProvider, "userDataProvider");
    }

    @Override
    public final String getUserId() {
        return null;
    }

    @Override
    public final Object generateIssueId(Throwable th, Continuation<? super Result<String>> continuation) {
        // Completes at once without suspending, handing back ExtensionsKt.boxedFailure of a
        // NotImplementedError.
        return ExtensionsKt.boxedFailure(new kotlin.NotImplementedError());
    }

    @Override
    public final String getFirebaseId() {
        // Returns the four-letter text "null", not a null reference, unlike getUserId.
        return "null";
    }

    @Override
    public final void setRemoteConfigListener(RemoteConfigChangeListener remoteConfigChangeListener) {
        Intrinsics.checkNotNullParameter(remoteConfigChangeListener, "onRemoteConfigChangeListener");
    }

    @Override
    public final void logEvent(String str, Map<String, String> map) {
        // Only params is checked; a null event name is accepted.
        Intrinsics.checkNotNullParameter(map, "params");
    }

    @Override
    public final void recordException(Throwable th, Map<String, String> map) {
        Intrinsics.checkNotNullParameter(th, "e");
        Intrinsics.checkNotNullParameter(map, "additionalData");
    }

    @Override
    public final Intent createIntent(String str) {
        return new Intent();
    }

    @Override
    public final Set<String> getKeys() {
        // No keys at all, matching getValue's null for every key.
        return SetsKt.emptySet();
    }
}
