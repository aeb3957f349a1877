/*
 * Holds three references set by one of three constructors, and each method casts them back to one
 * specific type. So c only works on an instance built by the second constructor, where serviceRef
 * is a g3_2, and b only works on one built by the third, where all three are a0_2.
 */
package ads2;

import android.os.RemoteException;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import lb.g3_2;
import lb.h2_2;
import lb.h5_2;
import lb.m3_2;

import ads.mediation.j_2;

import rd.s0_2;
import rd.u0_2;
import rd.u_2;

import ud.a0_2;

public final class AdRequestHandler implements oa.c_2, na.c_2, a0_2 {
    public final Object adapterRef;
    public final Object serviceRef;
    public final Object configRef;

    public AdRequestHandler(CustomEventAdapter adapter, CustomEventAdapter service, j_2 config) {
        this.adapterRef = adapter;
        this.serviceRef = service;
        this.configRef = config;
    }

    public AdRequestHandler(m3_2 config, g3_2 service, h2_2 adapter) {
        this.configRef = config;
        this.serviceRef = service;
        this.adapterRef = adapter;
    }

    public AdRequestHandler(a0_2 service, a0_2 adapter, a0_2 config) {
        this.serviceRef = service;
        this.adapterRef = adapter;
        this.configRef = config;
    }

    @Override
    public final void c(ea.a_2 event) {
        // Passes the event's a() value to the service. A RemoteException is logged through h5_2.d
        // with an empty message and is not rethrown.
        try {
            ((g3_2) serviceRef).a(event.a());
        } catch (RemoteException e) {
            h5_2.d("", e);
        }
    }

    @Override
    public final Object b() {
        // Calls b() on each stored a0_2 and hands the three results to a new u0_2 in service,
        // adapter, config order.
        return new u0_2((s0_2) ((a0_2) serviceRef).b(), (u_2) ((a0_2) adapterRef).b(), (rd.a0_2) ((a0_2) configRef).b());
    }
}
