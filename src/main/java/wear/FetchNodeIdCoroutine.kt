package wear

import wear2.WearConnectivity

internal suspend fun WearInstallHelperImpl.fetchNodeId(): Unit {
    // Only a watch without the app, not asked about before, is left pending.
    val nodeId = when (val result = wearManager.awaitWearNodes()) {
        is WearConnectivity.WearResult.NotInstalled -> result.nodeId.takeIf { result.nodeId !in localStorage.getFavorites() }
        else -> null
    }

    pendingNodeId = nodeId
}
