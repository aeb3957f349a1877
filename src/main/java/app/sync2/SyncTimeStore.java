/*
 * Persists a per-account sync timestamp as epoch milliseconds in a private SharedPreferences file,
 * under a key built from the account id.
 */
package app.sync2;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.datetime.Instant;

import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;

import app.account.AccountManager;

import kotlin.jvm.internal.Intrinsics;

public final class SyncTimeStore {
	public final SharedPreferences preferences;

	public SyncTimeStore() {
		SyncCallbackHandler syncCallbackHandler = SyncCallbackHandler.instance;
		LifecycleManagerImpl lifecycleManager = LifecycleManagerImpl.instance;
		if( lifecycleManager == null ) {
			throw new IllegalArgumentException("Required value was null.".toString());
		}
		preferences = lifecycleManager.appContext.getSharedPreferences("cloud-sync-android-lib", Context.MODE_PRIVATE);
	}

	public void saveSyncTime(AccountManager.Account account, Instant instant) {
		Intrinsics.checkNotNullParameter(account, "account");
		SharedPreferences.Editor editor = preferences.edit();
		// A null instant is stored as 0, which is how SyncCallbackHandler clears the time; an
		// account with id 7 uses the key sync_time_7.
		editor.putLong("sync_time_" + account.id, instant != null ? instant.toEpochMilliseconds() : 0);
		// commit writes synchronously, and its success flag is not checked.
		editor.commit();
	}
}
