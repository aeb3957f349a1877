/*
 * Keeps the signed-in account in memory and mirrors it as JSON in a private SharedPreferences file
 * under the key "account". The constructor reads and decodes that entry once. setAccount encodes
 * the new value, writes it, updates the field and then notifies the listeners. One shared instance
 * is built lazily through AccountStoreFactory and handed out by AccountStoreProvider.get, so every
 * caller of get shares the same field and listener set.
 */
package app.auth.login;

import android.content.SharedPreferences;

import app.auth.model.Account;
import app.auth.util.ExtensionsKt;

import java.util.HashSet;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.Json;

import org.jetbrains.annotations.NotNull;

public final class AccountStoreImpl implements AccountStore {

    public Account account;
    public final SharedPreferences prefs;
    /**
     * A set, so adding the same listener twice keeps one entry, and the order in which listeners
     * are notified is not defined.
     */
    public final HashSet<AccountStore.AccountListener> listeners;
    public static final Lazy instance;
    public final Json.Default json = Json.Default;

    public AccountStoreImpl() {
        SharedPreferences sharedPreferences = ExtensionsKt.getAppContext().getSharedPreferences("secure_auth_lib_android", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        this.listeners = new HashSet<>();
        this.account = null;
        String accStr = this.prefs.getString("account", null);
        if (accStr != null) {
            Object decoded;
            try {
                decoded = (Account) json.decodeFromString(Account.Companion.serializer(), accStr);
            } catch (Throwable th) {
                decoded = ResultKt.createFailure(th);
            }
            if (decoded instanceof Result.Failure) {
                decoded = null;
            }
            this.account = (Account) decoded;
        }
    }

    static {
        AccountStoreFactory accountStoreFactory = AccountStoreFactory.INSTANCE;
        instance = LazyKt.lazy(accountStoreFactory);
    }


    @Override
    public Account getAccount() {
        return this.account;
    }

    @Override
    public void addAccountListener(@NotNull AccountStore.AccountListener accountListener) {

        Intrinsics.checkNotNullParameter(accountListener, "onAccountChangedListener");
        this.listeners.add(accountListener);
    }

    @Override
    public void setAccount(Account account) {
        String sss;
        // With a null account, putString receives null, which SharedPreferences treats as removing
        // the key.
        if (account != null) {
            Json json = this.json;
            json.getClass();
            sss = json.encodeToString(Account.Companion.serializer(), account);
        } else {
            sss = null;
        }
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("account", sss);
        // apply writes to disk in the background, and the field is set right after, so getAccount
        // returns the new value at once.
        editor.apply();
        this.account = account;
        // Listeners run synchronously on the caller's thread after the field has changed, so a
        // listener that calls getAccount sees the new account.
        for (AccountStore.AccountListener listener : this.listeners) {
            listener.onAccountChanged(account);
        }
    }

    public final static class AccountStoreProvider {

        @NotNull
        public final static AccountStore get() {
            // The lazy value runs the factory on first use only, and later calls return that same
            // instance.
            return (AccountStore) instance.getValue();
        }
    }

    public static final class AccountStoreFactory extends Lambda<AccountStore> implements Function0<AccountStore> {

        public final static AccountStoreFactory INSTANCE = new AccountStoreFactory();

        public AccountStoreFactory() {
            super(0);
        }

        @Override
        @NotNull
        public final AccountStore invoke() {
            return new AccountStoreImpl();
        }
    }
}
