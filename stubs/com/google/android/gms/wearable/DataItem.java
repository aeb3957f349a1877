// Stand-in for com.google.android.gms.wearable.DataItem (play-services-wearable), kept off the class path.
package com.google.android.gms.wearable;

import android.net.Uri;

/** A data item of the data layer, addressed wear://&lt;node id&gt;/&lt;path&gt;; DataMapItem reads its map. */
public interface DataItem {
    Uri getUri();
}
