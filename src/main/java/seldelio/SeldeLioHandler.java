/*
 * Takes a Bundle as its second argument, reads the value under the key "account" and passes it to
 * the wrapped callback if it is an Account2. The first argument is ignored. A missing key or a
 * value of another type throws IllegalArgumentException instead of calling the callback.
 */
package seldelio;

import android.os.BaseBundle;
import android.os.Bundle;

import app.auth.model.Account2;

import hh.l_2;
import hh.p_2;

import ih.j_2;

import ug.a0_2;

public final class SeldeLioHandler extends j_2 implements p_2 {
    public final l_2<Account2, a0_2> callback;

    public SeldeLioHandler(l_2<Account2, a0_2> callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public final Object k(Object key, Object value) {
        BaseBundle bundle = (Bundle) value;
        Object obj = bundle.get("account");
        if (!(obj instanceof Account2)) {
            obj = null;
        }
        Account2 account2 = (Account2) obj;
        if (account2 != null) {
            this.callback.m(account2);
            return a0_2.a;
        }
        throw new IllegalArgumentException("Bundle.getValue(account) returned null".toString());
    }
}
