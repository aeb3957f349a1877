package app.ads;

import android.util.Log;

import ih.u_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ug.l_2;

import vg.c0_2;
import vg.k_2;
import vg.r_2;
import vg.t_2;

/**
 * Writes every adapter's initialization status as one debug log line.
 */
public final class AdapterStatusLogger implements ja.d_2 {
    @Override
    public final void a(ja.c_2 status) {
        Object[] objArr = new Object[1];
        Map<String, ja.b_2> map = status.c();
        // LinkedHashMap keeps the adapters in the iteration order of status.c().
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(c0_2.Q(map.size()));
        for (Map.Entry entry : map.entrySet()) {
            linkedHashMap2.put(entry.getKey(), ja.a_2.e(((ja.b_2) entry.getValue()).a()));
        }
        List statusList = t_2.v;
        // One entry goes through u_2.x. Two or more are copied into an ArrayList, keeping map
        // order.
        if (linkedHashMap2.size() != 0) {
            Iterator it = linkedHashMap2.entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry next = (Map.Entry) it.next();
                if (!it.hasNext()) {
                    statusList = u_2.x(new l_2<>(next.getKey(), next.getValue()));
                } else {
                    ArrayList pairs = new ArrayList(linkedHashMap2.size());
                    pairs.add(new l_2(next.getKey(), next.getValue()));
                    do {
                        Map.Entry next2 = (Map.Entry) it.next();
                        pairs.add(new l_2(next2.getKey(), next2.getValue()));
                    } while (it.hasNext());
                    statusList = pairs;
                }
            }
        }
        objArr[0] = androidx.datastore.preferences.protobuf.i_2.d("AdapterStatus[",
                r_2.b0(statusList, ";", null, null, null, 62), "]");
        // Log output uses the tag halo_ads_lib.
        Log.d("halo_ads_lib", k_2.y0(objArr, ", ", 62));
    }
}
