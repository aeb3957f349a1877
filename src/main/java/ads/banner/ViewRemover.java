/*
 * Kotlin one-argument function that removes the given overlay from its registry's items set.
 * DestroyableRegistry.destroyAll iterates a copy of that set, so calling this during that loop
 * does not disturb it.
 */
package ads.banner;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class ViewRemover extends Lambda<Unit> implements Function1<Overlay, Unit> {
    public final DestroyableRegistry owner;

    public ViewRemover(DestroyableRegistry registry) {
        super(1);
        this.owner = registry;
    }

    @Override
    public final Unit invoke(Overlay it) {
        this.owner.items.remove(it);
        return Unit.INSTANCE;
    }
}
