package cloud.dalvetec;

import androidx.appcompat.widget.d1_2;

import ih.i_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

import sync.SyncSource;

/**
 * Each operation takes a continuation as its last argument and declares Object or Serializable as
 * its result, so callers must cast what comes back.
 */
public interface CloudSyncStore {

    boolean isAvailable();

    Object getDataKeys(String path, yg.d_2<? super Set<String>> continuation);

    Serializable getAllData(String path, yg.d_2 continuation);

    Object syncData(SyncSource source, String path, yg.d_2 continuation);

    Serializable createDataList(ArrayList items, String path, yg.d_2 continuation);

    Object downloadItem(String id, yg.d_2<? super CloudItem> continuation);

    Object deleteItems(Set ids, boolean overwrite, ah.c_2 continuation);

    Object uploadData(PostData postData, String path, yg.d_2<? super CloudItem> continuation);

    Object updateItem(String id, boolean overwrite, UpdateItemContinuation continuation);

    interface CloudItem {
        String getId();

        String getPath();
    }

    /**
     * Immutable id and data pair. Equality and hashing use both fields.
     */
    final class PostData {
        public final String id;
        public final String data;

        public PostData(String id, String data) {
            i_2.f(id, "id");
            i_2.f(data, "data");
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
            return i_2.a(this.id, other.id) && i_2.a(this.data, other.data);
        }

        @Override
        public final int hashCode() {
            // Computed as 31 times the id hash plus the data hash. For id "a" and data "b" that is
            // 97 * 31 + 98 = 3105.
            return this.data.hashCode() + (this.id.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return d1_2.b(new StringBuilder("PostData(id=").append(this.id).append(", data="), this.data, ")");
        }
    }
}
