/*
 * Base callback whose success and failure handlers both throw UnsupportedOperationException, so
 * subclasses override only the outcomes they handle.
 */
package auth.signin;

import com.google.android.gms.common.api.Status;

public class UnsupportedSignInCallback extends BaseStatusCallback {

    @Override
    public void onSuccess(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onFailure(Status status) {
        throw new UnsupportedOperationException();
    }


}
