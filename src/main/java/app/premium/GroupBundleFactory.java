/*
 * Builds an argument Bundle that carries a single group id under the key "groupId".
 */
package app.premium;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

public final class GroupBundleFactory implements PremiumConfig{

    public static GroupBundleFactory instance;

    public final Bundle createArgs(int groupId) {

        return BundleKt.bundleOf(new Pair[]{
                new Pair("groupId", groupId)
        });
    }
}
