// Stand-in for com.google.android.gms.wearable.DataItemBuffer and DataEventBuffer (their common buffer) (play-services-wearable), kept off the class path.
package com.google.android.gms.wearable;

import android.os.Bundle;

import com.google.android.gms.common.data.DataBuffer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A released-once list of entries, as the data layer's buffers are. */
abstract class ListBuffer<T> implements DataBuffer<T> {
    private List<T> entries;

    ListBuffer(List<T> entries) {
        this.entries = new ArrayList<>(entries);
    }

    @Override
    public int getCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public T get(int position) {
        if (entries == null) throw new IllegalStateException("The buffer is released");
        return entries.get(position);
    }

    @Override
    public Bundle getMetadata() {
        return null;
    }

    @Override
    public Iterator<T> iterator() {
        return entries == null ? new ArrayList<T>().iterator() : new ArrayList<>(entries).iterator();
    }

    @Override
    public Iterator<T> singleRefIterator() {
        // Same as iterator() here; the SDK's single-reference iterator may reuse one object for
        // all entries.
        return iterator();
    }

    @Override
    public void close() {
        release();
    }

    @Override
    public void release() {
        entries = null;
    }

    @Override
    public boolean isClosed() {
        return entries == null;
    }
}
