/*
 * Declares the operations a cloud sync backend provides: an availability check; reading deleted
 * keys and all data under a path; syncing from a three-argument function; creating a data list;
 * and downloading, uploading, updating and deleting items. Every method except isAvailable takes a
 * Kotlin Continuation as its last parameter, so Kotlin callers use them as suspending calls.
 * Single items come back as CloudItem values, which expose an id and a path. Uploads carry a
 * PostData pair of an id and string data.
 */
package cloud.dalvetec;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.functions.Function3;

public interface CloudSyncStore {

    boolean isAvailable();

    Object getDeletedKeys(String path, Continuation<? super Set<String>> continuation);

    Serializable getAllData(String path, Continuation continuation);

    Object syncData(Function3 source, String path, Continuation continuation);

    Serializable createDataList(ArrayList items, String path, Continuation continuation);

    Object downloadItem(String id, Continuation<? super CloudItem> continuation);

    Object deleteItems(Set ids, boolean overwrite, Continuation continuation);

    Object uploadData(PostData postData, String path, Continuation<? super CloudItem> continuation);

    Object updateItem(String id, boolean overwrite, Continuation continuation);

    /**
     * The minimal view of a stored item returned by downloadItem and uploadData: its id and its
     * path.
     */
    interface CloudItem {
        String getId();

        String getPath();
    }

    final class PostData {
        public final String id;
        public final String data;

        /**
         * Both id and data must be non-null; equals and hashCode use both, id first.
         */
        public PostData(String id, String data) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(data, "data");
            this.id = id;
            this.data = data;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PostData)) {
                return false;
            }
            PostData other = (PostData) o;
            return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.data, other.data);
        }

        @Override
        public final int hashCode() {
            return this.data.hashCode() + (this.id.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "PostData(id=" + this.id + ", data=" + this.data + ")";
        }
    }
}
