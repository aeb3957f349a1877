package wear

import wear2.WearConnectivity

internal suspend fun WearInstallHelperImpl.fetchNodeId(): Unit {
    // A node that already has the app leaves nothing pending.
    val nodeId = when (val result = wearManager.getConnectionState()) {
        is WearConnectivity.WearResult.Success -> result.nodeId.takeIf { result.nodeId !in wearAppNodeIds.value }
        else -> null
    }

    pendingNodeId = nodeId
}
