/*
 * Single-method callback: implementers receive a FragmentActivity through onResult.
 */
package listeners;

import androidx.fragment.app.FragmentActivity;

public interface ResultCallback {
    void onResult(FragmentActivity advertHost);
}
