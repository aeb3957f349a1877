package ads.banner;

import hh.l_2;

import ih.i_2;
import ih.j_2;

import ug.a0_2;

/**
 * One-argument callback that removes the given overlay from its owner's set.
 */
public final class ViewRemover extends j_2 implements l_2 {
    public final DestroyableRegistry owner;

    public ViewRemover(DestroyableRegistry registry) {
        super(1);
        this.owner = registry;
    }

    @Override
    public final Object m(Object obj) {
        Overlay it = (Overlay) obj;
        i_2.f(it, "it");
        // Removing an overlay that is not in the set changes nothing.
        this.owner.items.remove(it);
        return a0_2.a;
    }
}
