package app.account2;

import android.os.Bundle;

import hh.Function1;
import hh.Function2;

import ih.Intrinsics;
import ih.Lambda;

import app.auth.model.Account2;

import ug.Unit;

/**
 * Receives the key and Bundle of a result. The key is only null-checked; the Bundle must carry an
 * Account2 under "account" before the callback runs.
 */
public final class SeldeLioHandler extends Lambda implements Function2 {
    public final Function1<Account2, Unit> $onAccount;

    public SeldeLioHandler(Function1<Account2, Unit> onAccount) {
        super(2);
        this.$onAccount = onAccount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        Intrinsics.f(str, "<anonymous parameter 0>");
        Intrinsics.f(bundle, "bundle");
        Account2 account2 = null;
        Object value = bundle.get("account");
        if (value instanceof Account2) {
            account2 = (Account2) value;
        }
        // A missing entry or a value of any other type ends up here and throws instead of calling
        // the callback.
        if (account2 == null) {
            throw new IllegalArgumentException("Bundle.getValue(account) returned null".toString());
        }
        this.$onAccount.invoke(account2);
        return Unit.a;
    }
}
