// Stand-in only, no counterpart in play-services-wearable: the Wear network behind the stand-in clients
// (Wearable, NodeClient, CapabilityClient, MessageClient, DataClient). No watch is connected until a test
// adds a node; messages and data items from a node reach the app's WearableListenerService (found in the
// manifest by its data-layer intent filters) and the registered data listeners.
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WearableNetwork {
    /** The id of this device's own node, the owner of the data items the app puts. */
    public static final String LOCAL_NODE_ID = "local";

    static final String ACTION_MESSAGE_RECEIVED = "com.google.android.gms.wearable.MESSAGE_RECEIVED";
    static final String ACTION_DATA_CHANGED = "com.google.android.gms.wearable.DATA_CHANGED";

    private static final Map<String, KnownNode> nodes = new LinkedHashMap<>();
    private static final Map<Uri, StoredItem> items = new LinkedHashMap<>();
    private static final List<SentMessage> sent = new ArrayList<>();
    private static final List<DataClient.OnDataChangedListener> dataListeners = new ArrayList<>();
    private static int nextRequestId = 1;

    private WearableNetwork() {
    }

    // ---- For tests: the watches and what they send ----

    /** Connects a node that advertises the given capabilities; a node with the same id is replaced. */
    public static synchronized Node addNode(String id, String displayName, boolean nearby, String... capabilities) {
        KnownNode node = new KnownNode(id, displayName, nearby, new HashSet<>(Arrays.asList(capabilities)));
        nodes.put(id, node);
        return node;
    }

    public static synchronized void removeNode(String id) {
        nodes.remove(id);
    }

    /** Forgets every node, data item, sent message and listener. */
    public static synchronized void reset() {
        nodes.clear();
        items.clear();
        sent.clear();
        dataListeners.clear();
        nextRequestId = 1;
    }

    /** The messages the app sent, oldest first. */
    public static synchronized List<SentMessage> getSentMessages() {
        return new ArrayList<>(sent);
    }

    /** A connected node sends a message to this device: the app's listener service receives it. */
    public static void receiveMessage(Context context, String sourceNodeId, String path, byte[] data) {
        int requestId;
        synchronized (WearableNetwork.class) {
            if (!nodes.containsKey(sourceNodeId)) throw new IllegalStateException("Node not connected: " + sourceNodeId);
            requestId = nextRequestId++;
        }
        ReceivedMessage message = new ReceivedMessage(requestId, path, data == null ? new byte[0] : data, sourceNodeId);
        // Each matching service is created, called and destroyed on the calling thread before this
        // returns; the Wear system calls WearableListenerService on a background thread of its
        // own.
        for (WearableListenerService service : listenerServices(context, ACTION_MESSAGE_RECEIVED, itemUri(sourceNodeId, path))) {
            service.onMessageReceived(message);
            service.onDestroy();
        }
    }

    /** A connected node puts a data item: it is stored and the change reaches the app. */
    public static DataItem receiveDataItem(Context context, String sourceNodeId, PutDataRequest request) {
        synchronized (WearableNetwork.class) {
            if (!nodes.containsKey(sourceNodeId)) throw new IllegalStateException("Node not connected: " + sourceNodeId);
        }
        return put(context, sourceNodeId, request);
    }

    // ---- Used by the stand-in clients ----

    static synchronized List<Node> connectedNodes() {
        return new ArrayList<>(nodes.values());
    }

    static synchronized CapabilityInfo capability(String name) {
        Set<Node> withCapability = new LinkedHashSet<>();
        for (KnownNode node : nodes.values()) if (node.capabilities.contains(name)) withCapability.add(node);
        return new Capability(name, Collections.unmodifiableSet(withCapability));
    }

    /** Null when the node is not connected. */
    static synchronized Integer send(String nodeId, String path, byte[] data) {
        if (!nodes.containsKey(nodeId)) return null;
        int requestId = nextRequestId++;
        sent.add(new SentMessage(nodeId, path, data == null ? new byte[0] : data.clone()));
        return requestId;
    }

    static synchronized List<DataItem> dataItems() {
        return new ArrayList<>(items.values());
    }

    static DataItem put(Context context, String nodeId, PutDataRequest request) {
        StoredItem item = new StoredItem(itemUri(nodeId, request.path), request.dataMap);
        List<DataClient.OnDataChangedListener> listeners;
        synchronized (WearableNetwork.class) {
            items.put(item.uri, item);
            listeners = new ArrayList<>(dataListeners);
        }
        List<DataEvent> events = Collections.singletonList(new Change(item));
        // Listeners run on the calling thread, outside the lock; the SDK posts them to the
        // listener's Looper, the main thread by default.
        for (DataClient.OnDataChangedListener listener : listeners) listener.onDataChanged(new DataEventBuffer(events));
        for (WearableListenerService service : listenerServices(context, ACTION_DATA_CHANGED, item.uri)) {
            service.onDataChanged(new DataEventBuffer(events));
            service.onDestroy();
        }
        return item;
    }

    static synchronized void addDataListener(DataClient.OnDataChangedListener listener) {
        if (!dataListeners.contains(listener)) dataListeners.add(listener);
    }

    static synchronized boolean removeDataListener(DataClient.OnDataChangedListener listener) {
        return dataListeners.remove(listener);
    }

    private static Uri itemUri(String nodeId, String path) {
        return new Uri.Builder().scheme("wear").authority(nodeId).path(path).build();
    }

    /** A new, created instance of each of the app's services whose filter takes the action (with or without the event's uri). */
    private static List<WearableListenerService> listenerServices(Context context, String action, Uri uri) {
        Set<String> names = new LinkedHashSet<>();
        Intent[] intents = {
                new Intent(action, uri).setPackage(context.getPackageName()),
                new Intent(action).setPackage(context.getPackageName())
        };
        for (Intent intent : intents) {
            for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
                if (info.serviceInfo != null) names.add(info.serviceInfo.name);
            }
        }
        List<WearableListenerService> services = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> type = Class.forName(name, true, context.getClassLoader());
                if (!WearableListenerService.class.isAssignableFrom(type)) continue;
                WearableListenerService service = (WearableListenerService) type.getDeclaredConstructor().newInstance();
                service.attachTo(context.getApplicationContext());
                service.onCreate();
                services.add(service);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't create listener service " + name, e);
            }
        }
        return services;
    }

    /** A message the app sent to a node. */
    public static final class SentMessage {
        public final String nodeId;
        public final String path;
        public final byte[] data;

        SentMessage(String nodeId, String path, byte[] data) {
            this.nodeId = nodeId;
            this.path = path;
            this.data = data;
        }

        @Override
        public String toString() {
            return "SentMessage{nodeId=" + nodeId + ", path=" + path + ", data=" + data.length + " bytes}";
        }
    }

    private static final class KnownNode implements Node {
        final String id;
        final String displayName;
        final boolean nearby;
        final Set<String> capabilities;

        KnownNode(String id, String displayName, boolean nearby, Set<String> capabilities) {
            this.id = id;
            this.displayName = displayName;
            this.nearby = nearby;
            this.capabilities = capabilities;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public boolean isNearby() {
            return nearby;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Node && id.equals(((Node) o).getId());
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public String toString() {
            return "Node{" + displayName + ", id=" + id + ", nearby=" + nearby + "}";
        }
    }

    private static final class Capability implements CapabilityInfo {
        final String name;
        final Set<Node> nodes;

        Capability(String name, Set<Node> nodes) {
            this.name = name;
            this.nodes = nodes;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Set<Node> getNodes() {
            return nodes;
        }
    }

    static final class StoredItem implements DataItem {
        final Uri uri;
        final DataMap dataMap;

        StoredItem(Uri uri, DataMap dataMap) {
            this.uri = uri;
            this.dataMap = new DataMap(dataMap);
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public String toString() {
            return "DataItem{uri=" + uri + ", dataMap=" + dataMap + "}";
        }
    }

    private static final class Change implements DataEvent {
        final DataItem item;

        Change(DataItem item) {
            this.item = item;
        }

        @Override
        public int getType() {
            // Always TYPE_CHANGED, as nothing here deletes items; the SDK also reports
            // TYPE_DELETED.
            return TYPE_CHANGED;
        }

        @Override
        public DataItem getDataItem() {
            return item;
        }
    }

    private static final class ReceivedMessage implements MessageEvent {
        final int requestId;
        final String path;
        final byte[] data;
        final String sourceNodeId;

        ReceivedMessage(int requestId, String path, byte[] data, String sourceNodeId) {
            this.requestId = requestId;
            this.path = path;
            this.data = data;
            this.sourceNodeId = sourceNodeId;
        }

        @Override
        public int getRequestId() {
            return requestId;
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public byte[] getData() {
            return data;
        }

        @Override
        public String getSourceNodeId() {
            return sourceNodeId;
        }
    }
}
