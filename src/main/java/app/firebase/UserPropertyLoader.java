package app.firebase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import vg.EmptySet;
import vg.m_2;
import vg.r_2;

public final class UserPropertyLoader {

    /**
     * Reads "loggedUserProperties" from the current default manager. Never returns null: a missing
     * value gives the shared empty set.
     */
    public static Set loadLoggedUserProperties() {
        String value = FirebaseManager.DefaultHolder.manager.getValue("loggedUserProperties");
        Set properties = null;
        if (value != null) {
            // The value is cut at ',' separators; each piece then goes through e1, and pieces for
            // which x0 is true are dropped.
            Iterable parts = ph.m_2.W0(value, new String[]{","}, 0, 6);
            Collection<String> trimmed = new ArrayList<>(m_2.Q(parts, 10));
            for (String part : (Iterable<String>) parts) {
                trimmed.add(ph.m_2.e1(part).toString());
            }
            Collection nonBlank = new ArrayList();
            for (Object element : trimmed) {
                if (!ph.i_2.x0((String) element)) {
                    nonBlank.add(element);
                }
            }
            properties = r_2.n0((ArrayList) nonBlank);
        }
        return properties == null ? (Set) EmptySet.v : properties;
    }

}
