package ads.banner;

import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;

/**
 * Set of overlays; {@link #destroyAll} destroys each of them,
 * iterating over a copy of the set.
 */
public final class DestroyableRegistry {
    public final LinkedHashSet items = new LinkedHashSet();

    public final void destroyAll() {
        // Iterating a copy lets destroy() remove overlays from items while the loop runs.
        Iterator it = CollectionsKt.toSet(this.items).iterator();
        while (it.hasNext()) {
            ((Overlay) it.next()).destroy();
        }
    }
}
