/*
 * Links the phone app to paired Wear OS nodes through the Wearable node, capability, message and
 * data clients. Node lookups come back as Result sets, getBestNode combines them to pick a target
 * and tell whether it advertises the app capability, and sendMessage relies on it when no
 * destination is given. Data items flow the other way: setListener stores a listener and replays
 * the current items through dispatchDataItem, which posts each one to the main executor. While the
 * shared lifecycle owner is started, the instance announces app start and records watch counts as
 * user properties, and it also hands node details to the Firebase manager as user data.
 */
package wear2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.ResultReceiver
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.firebase.FirebaseManager

import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl

import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable

import java.util.concurrent.Executor

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

import wear2.WearConnectivity.WearResult

/**
 * The capability is the name a node must advertise to count as having the app, both in
 * getNodesWithApp and in the counts below.
 */
class WearConnectivityImpl(
    private val capability: String,
) : WearConnectivity, FirebaseManager.UserDataProvider {

    /**
     * dispatchDataItem reads this field, and while it is null incoming items are dropped.
     */
    @JvmField var callback: WearConnectivity.Listener? = null

    init {
        FirebaseManager.DefaultHolder.manager.setUserDataProvider(this)

        // repeatOnLifecycle reruns the block each time the owner reaches STARTED and cancels it
        // when the owner stops, so the start message and the four properties are refreshed on
        // every return to the foreground.
        requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycleScope.launch {
            requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner
                .repeatOnLifecycle(Lifecycle.State.STARTED) {
                    sendMessage("WEAR_LIB_APP_START", null, null)
                    val watches = getAllNodes().getOrNull()
                    val watchesWithApp = getNodesWithApp().getOrNull()
                    // When a lookup fails, getOrNull yields null, so the matching property is set
                    // to null rather than to zero.
                    FirebaseManager.DefaultHolder.manager.setUserProperty(watches?.count(), "Watches")
                    val watchesNearby = watches?.count { it.isNearby }
                    FirebaseManager.DefaultHolder.manager.setUserProperty(watchesNearby, "WatchesNearby")

                    FirebaseManager.DefaultHolder.manager.setUserProperty(watchesWithApp?.count(), "WatchesWithApp")
                    val watchesWithAppNearby = watchesWithApp?.count { it.isNearby }
                    FirebaseManager.DefaultHolder.manager
                        .setUserProperty(watchesWithAppNearby, "WatchesNearbyWithApp")
                }
        }
    }

    /**
     * Listener callbacks go through this executor, so onDataChanged always runs on the main
     * thread.
     */
    @JvmField val executor: Executor = ContextCompat.getMainExecutor(getAppContext())

    private val nodeClient: NodeClient = Wearable.getNodeClient(getAppContext())
    private val messageClient: MessageClient = Wearable.getMessageClient(getAppContext())
    private val dataClient: DataClient = Wearable.getDataClient(getAppContext())
    private val capabilityClient: CapabilityClient = Wearable.getCapabilityClient(getAppContext())

    // Prefers a nearby node; nodes are ordered by display name
    private fun findBestNodeId(nodes: Set<Node>): String? {
        val sortedNodes = nodes.sortedWith(NodeIdComparator)
        return sortedNodes.firstOrNull { it.isNearby }?.id ?: sortedNodes.firstOrNull()?.id
    }

    /**
     * The Play Store page for this app's own package is opened on the given node. The coroutine
     * resumes only when InstallResultReceiver gets a result back.
     */
    override suspend fun installAppOnDevice(nodeId: String): Result<Unit> = suspendCoroutine { continuation ->
        val intent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse("market://details?id=" + requireNotNull(LifecycleManagerImpl.instance).context.packageName))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val context = getAppContext()
        val resultReceiver: ResultReceiver = InstallResultReceiver(continuation, Handler(Looper.getMainLooper()))
        // These checks hold for the intent built just above and guard the form the remote-intent
        // broadcast accepts.
        require(Intent.ACTION_VIEW == intent.action) {
            "Only android.intent.action.VIEW action is currently supported for starting a remote activity"
        }
        require(intent.data != null) { "Data Uri is required when starting a remote activity" }
        require(intent.categories?.contains(Intent.CATEGORY_BROWSABLE) == true) {
            "The category android.intent.category.BROWSABLE must be present on the intent"
        }
        val remoteIntent = Intent("com.google.android.wearable.intent.action.REMOTE_INTENT")
            .setPackage("com.google.android.wearable.app")
            .putExtra("com.google.android.wearable.intent.extra.INTENT", intent)
            .putExtra("com.google.android.wearable.intent.extra.NODE_ID", nodeId)
        // Re-create the receiver as a plain ResultReceiver so the companion app can unparcel it
        val parcel = Parcel.obtain()
        resultReceiver.writeToParcel(parcel, 0)
        // The parcel must be rewound to the start before createFromParcel can read back what
        // writeToParcel wrote.
        parcel.setDataPosition(0)
        val plainReceiver = ResultReceiver.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        context.sendBroadcast(
            remoteIntent.putExtra("com.google.android.wearable.intent.extra.RESULT_RECEIVER", plainReceiver)
        )
    }

    /**
     * For example, connected nodes Alpha (not nearby) and Beta (nearby) with the capability on
     * neither give NotInstalled(Beta's id), while the capability on Alpha alone gives
     * Success(Alpha's id).
     */
    override suspend fun getBestNode(): WearResult {
        val allNodes = getAllNodes()
        // A failed connected-node lookup is returned as Failure before any node is chosen.
        allNodes.exceptionOrNull()?.let { return WearResult.Failure(it) }
        val nodes = allNodes.getOrThrow()
        val bestNodeId = findBestNodeId(nodes) ?: return WearResult.NotFound.INSTANCE
        if (nodes.isEmpty()) return WearResult.NotFound.INSTANCE

        val nodesWithApp = getNodesWithApp()
        nodesWithApp.exceptionOrNull()?.let { return WearResult.Failure(it) }
        // The choice is made again among nodes with the app, so the result can name a different
        // node than bestNodeId.
        val bestNodeWithAppId = findBestNodeId(nodesWithApp.getOrThrow())
        return if (bestNodeWithAppId != null) {
            WearResult.Success(bestNodeWithAppId)
        } else {
            WearResult.NotInstalled(bestNodeId)
        }
    }

    override fun setListener(listener: WearConnectivity.Listener) {
        this.callback = listener
        // Only the items present at this call are replayed, each passed to dispatchDataItem once
        // the task succeeds.
        dataClient.dataItems.addOnSuccessListener { items ->
            for (item in items) {
                dispatchDataItem(item)
            }
        }
    }

    override suspend fun sendMessage(
        key: String,
        value: String?,
        destinationNodeId: String?,
    ): WearResult {
        Log.d(
            "halo_wear_connectivity",
            "sendingMessage: key=$key, value=$value, destinationNodeId=$destinationNodeId",
        )
        // An explicit destination skips the lookup. Otherwise any result other than Success
        // (NotFound, NotInstalled or Failure) is returned unchanged and nothing is sent.
        val nodeId = destinationNodeId ?: when (val w = getBestNode()) {
            is WearResult.Success -> w.nodeId
            else -> return w
        }
        // The key is appended to "/wear" with no separator, so "WEAR_LIB_APP_START" becomes
        // "/wearWEAR_LIB_APP_START". dispatchDataItem strips the same prefix.
        return mSendMessage(
            destinationNodeId = nodeId,
            path = "/wear" + key,
            value = value,
        )
    }

    /**
     * runCatching turns any exception, including a failed await, into Result.failure, so callers
     * branch on the Result instead of catching.
     */
    suspend fun getAllNodes(): Result<Set<Node>> = runCatching {
        nodeClient.connectedNodes.await().toSet()
    }

    fun getAppContext(): Context = requireNotNull(LifecycleManagerImpl.instance).context

    suspend fun getNodesWithApp(): Result<Set<Node>> = runCatching {
        capabilityClient.getCapability(capability, CapabilityClient.FILTER_ALL).await().nodes
    }

    private suspend fun mSendMessage(
        destinationNodeId: String,
        path: String,
        value: String?,
    ): WearResult = runCatching {
        // A null value sends a null payload, so the message carries only its path.
        messageClient.sendMessage(destinationNodeId, path, value?.toByteArray(Charsets.UTF_8)).await()
        // Success carries the node the message went to.
        WearResult.Success(destinationNodeId)
    }.getOrElse { WearResult.Failure(it) }

    // ── UserDataProvider ──────────────────────────────────────────────────────

    override suspend fun getUserData(): List<Pair<String, Any?>> {
        // The status is the full WearResult of getBestNode, so on failure it holds the exception
        // rather than a node id.
        val connectionState = Pair("WearableStatus", getBestNode())

        val wearableName = getAllNodes()
        val watches = wearableName.getOrNull()
        // Each node becomes text such as "Name(IsNearby=true,Id=abc)", and the list is sorted so
        // output stays stable. The list is null when the lookup failed.
        val watchesNames = Pair(
            "WatchesNames",
            watches?.map { "${it.displayName}(IsNearby=${it.isNearby},Id=${it.id})" }?.sorted()
        )

        val wearableWithApp = getNodesWithApp()
        val watchesWithApp = wearableWithApp.getOrNull()
        val watchesWithAppNames = Pair(
            "WatchesNamesWithApp",
            watchesWithApp?.map { "${it.displayName}(IsNearby=${it.isNearby},Id=${it.id})" }?.sorted()
        )

        return listOf(connectionState, watchesNames, watchesWithAppNames)
    }

    fun dispatchDataItem(item: DataItem) {
        val listener = callback ?: return
        // Path "/wearSettings" gives key "Settings", and a path without the prefix is kept whole.
        val key = item.uri.path.toString().removePrefix("/wear")
        val bundle = DataMapItem.fromDataItem(item).dataMap.toBundle()
        val data = WearConnectivityData(bundle, key)
        // The listener is captured before posting, so a later setListener call does not redirect
        // items already queued.
        executor.execute { listener.onDataChanged(data) }
    }

    private class InstallResultReceiver(
        private val continuation: Continuation<Result<Unit>>,
        handler: Handler,
    ) : ResultReceiver(handler) {

        /**
         * Result code 0 counts as success. Any other code fails with the returned bundle included
         * in the error text.
         */
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            continuation.resume(
                if (resultCode == 0) Result.success(Unit)
                else Result.failure(Error("Failed to install app on device ResultData=$resultData"))
            )
        }
    }

    private object NodeIdComparator : Comparator<Node> {
        /**
         * Nodes with equal display names compare as equal, and sortedWith is stable, so those
         * nodes keep the set's iteration order.
         */
        override fun compare(a: Node, b: Node): Int = compareValues(a.displayName, b.displayName)
    }

    companion object {
        /** Set once by App.onCreate; the listener service hands the watch's events to it. */
        @JvmField var instance: WearConnectivityImpl? = null
    }
}
