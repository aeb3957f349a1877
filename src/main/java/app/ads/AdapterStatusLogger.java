/*
 * Once ad SDK initialization finishes, logs every adapter's name and initialization state as a
 * single debug line under the tag "halo_ads_lib". The status map is turned into name and
 * state-name pairs, which are joined with ";" inside "AdapterStatus[...]".
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.ads.initialization.InitializationStatus;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class AdapterStatusLogger implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        Object[] objArr = new Object[1];
        Map<String, AdapterStatus> map = status.getAdapterStatusMap();
        // LinkedHashMap keeps the SDK map's iteration order in the log line.
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(map.size());
        for (Map.Entry entry : map.entrySet()) {
            linkedHashMap2.put(entry.getKey(), ((AdapterStatus) entry.getValue()).getInitializationState().name());
        }
        // An empty status map keeps the empty list, so the log reads "AdapterStatus[]".
        List statusList = CollectionsKt.emptyList();
        if (linkedHashMap2.size() != 0) {
            Iterator it = linkedHashMap2.entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry next = (Map.Entry) it.next();
                if (!it.hasNext()) {
                    // A single adapter gets a one-element list; two or more go into an ArrayList
                    // sized to the map.
                    statusList = CollectionsKt.listOf(new Pair<>(next.getKey(), next.getValue()));
                } else {
                    ArrayList pairs = new ArrayList(linkedHashMap2.size());
                    pairs.add(new Pair(next.getKey(), next.getValue()));
                    do {
                        Map.Entry next2 = (Map.Entry) it.next();
                        pairs.add(new Pair(next2.getKey(), next2.getValue()));
                    } while (it.hasNext());
                    statusList = pairs;
                }
            }
        }
        // A limit of -1 means no truncation, so "..." is never appended. For example, two adapters
        // log "AdapterStatus[(A, READY);(B, NOT_READY)]".
        objArr[0] = "AdapterStatus[" + CollectionsKt.joinToString(statusList, ";", "", "", -1, "...", null) + "]";
        Log.d("halo_ads_lib", String.valueOf(objArr[0]));
    }
}
