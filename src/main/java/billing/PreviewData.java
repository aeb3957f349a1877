/*
 * Immutable value holding a group id, a list of string resource ids, a drawable id and a color id.
 * The constructor stores the fields, then resolves each id's resource type through the application
 * context held by LifecycleManagerImpl.instance. It throws IllegalArgumentException on the first
 * mismatch, or when that instance is null. equals, hashCode and toString cover all four fields.
 */
package billing;

import android.content.Context;

import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager;
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

/**
 * Preview data; the constructor checks that every id has the expected resource type.
 *
 * @property groupId group id.
 * @property featuresDescriptionsIds string resource ids describing features.
 * @property topIconId drawable resource id.
 * @property backgroundColorId color resource id for the background.
 */
public final class PreviewData {
    public final int groupId;
    public final List<Integer> featuresDescriptionsIds;
    public final int topIconId;
    public final int backgroundColorId;

    public PreviewData(int groupId, List<Integer> featuresDescriptionsIds, int topIconId, int backgroundColorId) {
        Intrinsics.checkNotNullParameter(featuresDescriptionsIds, "featuresDescriptionsIds");
        this.groupId = groupId;
        this.featuresDescriptionsIds = featuresDescriptionsIds;
        this.topIconId = topIconId;
        this.backgroundColorId = backgroundColorId;
        // Touches LifecycleManager before its instance is read.
        int initialValue = LifecycleManager.INITIAL_VALUE;
        // A null instance skips every resource check and reaches the throw at the end, so this
        // type can only be built once that instance exists.
        LifecycleManagerImpl lifecycleManagerImpl = LifecycleManagerImpl.instance;
        if (lifecycleManagerImpl != null) {
            Context context = lifecycleManagerImpl.appContext;
            // getResourceTypeName throws Resources.NotFoundException for an id with no resource,
            // so an unknown id fails here rather than with the message below.
            if (!Intrinsics.areEqual(context.getResources().getResourceTypeName(topIconId), "drawable")) {
                throw new IllegalArgumentException("topIconId is not drawable id".toString());
            }
            if (!Intrinsics.areEqual(context.getResources().getResourceTypeName(backgroundColorId), "color")) {
                throw new IllegalArgumentException("backgroundColorId is not color id".toString());
            }
            // An empty list passes with no lookups. Each element is unboxed through Number, so a
            // null element throws NullPointerException.
            if (!featuresDescriptionsIds.isEmpty()) {
                Iterator<Integer> it = featuresDescriptionsIds.iterator();
                while (it.hasNext()) {
                    if (!Intrinsics.areEqual(context.getResources().getResourceTypeName(((Number) it.next()).intValue()), "string")) {
                        throw new IllegalArgumentException("featuresDescriptionsIds contains non string id".toString());
                    }
                }
                return;
            }
            return;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreviewData)) {
            return false;
        }
        PreviewData previewData = (PreviewData) obj;
        if (this.groupId != previewData.groupId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.featuresDescriptionsIds, previewData.featuresDescriptionsIds)) {
            return false;
        }
        if (this.topIconId != previewData.topIconId) {
            return false;
        }
        return this.backgroundColorId == previewData.backgroundColorId;
    }

    public final int hashCode() {
        // groupId is weighted by 31 and added to the list hash before the other fields. For
        // example, list hash 5, groupId 1, topIconId 2 and backgroundColorId 3 give ((5 + 31) * 31
        // + 2) * 31 + 3 = 34661.
        return ((((this.featuresDescriptionsIds.hashCode() + (this.groupId * 31)) * 31) + this.topIconId) * 31) + this.backgroundColorId;
    }

    public final String toString() {
        return "MPreviewData(groupId=" + this.groupId + ", featuresDescriptionsIds=" + this.featuresDescriptionsIds + ", topIconId=" + this.topIconId + ", backgroundColorId=" + this.backgroundColorId + ")";
    }
}
