/*
 * Resets the stored sync time of an account to zero through a shared SyncTimeStore when that
 * account is validated or selected. Both methods return at once without suspending, and isValid
 * always reports the account as valid. Logout and account changes do nothing.
 */
package app.sync2;

import app.account.AccountManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class SyncCallbackHandler implements AccountManager.AccountListener{

	public static final SyncCallbackHandler instance = new SyncCallbackHandler();
	/**
	 * This is built during class initialisation after instance. If LifecycleManagerImpl.instance
	 * is still null when this class first loads, the failure surfaces as
	 * ExceptionInInitializerError.
	 */
	public static final SyncTimeStore syncTimeStore = new SyncTimeStore();
	public static AppConfig currentConfig;

	@Override
	public Object isValid(AccountManager.Account account, Continuation<? super Boolean> continuation) {
		syncTimeStore.saveSyncTime(account, null);
		return Boolean.TRUE;
	}

	@Override
	public void onLogout() {
	}

	@Override
	public Object onAccountSelected(AccountManager.Account account, Continuation<? super Unit> continuation) {
		syncTimeStore.saveSyncTime(account, null);
		return Unit.INSTANCE;
	}

	@Override
	public void onAccountChanged(AccountManager.Account account) {
	}

	public static final class AppConfig {
		public final String mainKey = "tape_measure";
		public final String apiLink = "https://cloud.app-backend.example/api/";

		@Override
		public boolean equals(Object o) {
			if( this == o ) {
				return true;
			}
			if( !(o instanceof AppConfig) ) {
				return false;
			}
			AppConfig other = (AppConfig) o;
			if( !Intrinsics.areEqual(mainKey, other.mainKey) ) {
				return false;
			}
			if( !Intrinsics.areEqual(apiLink, other.apiLink) ) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// The hash is mainKey.hashCode() times 31 plus apiLink.hashCode(), which is consistent
			// with equals comparing the same two fields.
			int result = mainKey.hashCode() * 31;
			return apiLink.hashCode() + result;
		}

		@Override
		public String toString() {
			return "Config(mainKey=" + mainKey + ", apiLink=" + apiLink + ")";
		}
	}
}
