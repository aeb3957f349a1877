/*
 * Immutable value holding an id, a string payload and an update instant, and it is exposed to the
 * cloud sync store through that store's CloudItem interface. The constructor rejects nulls.
 * Equality and hashing cover all three fields, and getPath returns the payload string.
 */
package app.data;

import kotlinx.datetime.Instant;

import cloud.dalvetec.CloudSyncStore;

import kotlin.jvm.internal.Intrinsics;

public final class DataRecord implements CloudSyncStore.CloudItem {
    public final String entryId;
    public final String payload;
    public final Instant updatedAt;

    public DataRecord(String id, String data, Instant updateTime) {
        // Kotlin's parameter check throws, naming the parameter, when it gets null, so a record
        // never holds a null field.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        this.entryId = id;
        this.payload = data;
        this.updatedAt = updateTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataRecord)) {
            return false;
        }
        DataRecord dataRecord = (DataRecord) obj;
        if (!Intrinsics.areEqual(this.entryId, dataRecord.entryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payload, dataRecord.payload)) {
            return false;
        }
        return Intrinsics.areEqual(this.updatedAt, dataRecord.updatedAt);
    }

    @Override // cloud.dalvetec.CloudSyncStore.CloudItem
    public final String getId() {
        return this.entryId;
    }

    @Override // cloud.dalvetec.CloudSyncStore.CloudItem
    public final String getPath() {
        return this.payload;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as (id*31 + payload)*31 + updatedAt, so it matches the fields equals
        // compares; for example, hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
        return this.updatedAt.hashCode() + (this.entryId.hashCode() * 31 + this.payload.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "GetDataImpl(id=" + this.entryId + ", data=" + this.payload + ", updateTime=" + this.updatedAt + ")";
    }
}
