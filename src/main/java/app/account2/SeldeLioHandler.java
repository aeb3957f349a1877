/*
 * Two-argument callback that takes a Bundle, pulls out the Account stored under "account" and
 * hands it to the wrapped one-argument function; the first argument must be a non-null String but
 * is otherwise unused.
 */
package app.account2;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import app.auth.model.Account;

public final class SeldeLioHandler extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final Function1<Account, Unit> $onAccount;

    public SeldeLioHandler(Function1<Account, Unit> onAccount) {
        super(2);
        this.$onAccount = onAccount;
    }

    @Override
    public final Unit invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Account account2 = null;
        Object value = bundle.get("account");
        // A missing entry and a value of another type both leave account2 null, so either case
        // ends in the exception below instead of a ClassCastException.
        if (value instanceof Account) {
            account2 = (Account) value;
        }
        if (account2 == null) {
            throw new IllegalArgumentException("Bundle.getValue(account) returned null".toString());
        }
        this.$onAccount.invoke(account2);
        return Unit.INSTANCE;
    }
}
