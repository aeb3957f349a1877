package app.firebase;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.Set;

import ih.Intrinsics;

import ug.Result;
import ug.ResultKt;

import vg.EmptySet;

import yg.Continuation;

/**
 * Default manager used until one is put in DefaultHolder. Every method only checks its arguments
 * for null and otherwise does nothing.
 */
public final class NoOpFirebaseManager implements FirebaseManager {
    @Override
    public final void setScreenName(String str, LifecycleOwner lifecycleOwner) {
        Intrinsics.f(str, "screenName");
        Intrinsics.f(lifecycleOwner, "lifecycleOwner");
    }

    @Override
    public final String getValue(String str) {
        Intrinsics.f(str, "key");
        // A null value makes UserPropertyLoader return an empty set.
        return null;
    }

    @Override
    public final boolean isCollectionEnabled() {
        return false;
    }

    @Override
    public final void setUserProperty(Object obj, String str) {
        Intrinsics.f(str, "key");
    }

    @Override
    public final void setUserDataProvider(UserDataProvider userDataProvider) {
        Intrinsics.f(userDataProvider, "userDataProvider");
    }

    @Override
    public final String getUserId() {
        return null;
    }

    @Override
    public final Object generateIssueId(Throwable th, Continuation<? super Result<String>> continuation) {
        // Always a failure result, produced without suspending.
        return ResultKt.createFailure(new ug.k_2());
    }

    @Override
    public final String getAppVersion() {
        // The four-letter text "null", not a null reference.
        return "null";
    }

    @Override
    public final void setRemoteConfigListener(RemoteConfigChangeListener remoteConfigChangeListener) {
        Intrinsics.f(remoteConfigChangeListener, "onRemoteConfigChangeListener");
    }

    @Override
    public final void logEvent(String str, Map<String, String> map) {
        Intrinsics.f(map, "params");
    }

    @Override
    public final void recordException(Throwable th, Map<String, String> map) {
        Intrinsics.f(th, "e");
        Intrinsics.f(map, "additionalData");
    }

    @Override
    public final Intent createIntent(String str) {
        return new Intent();
    }

    @Override
    public final Set<String> getKeys() {
        // No keys, so callers iterating this never see entries.
        return EmptySet.v;
    }
}
