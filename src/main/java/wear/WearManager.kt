/*
 * Besides register, it suspends to await watch nodes or to install on a node given by id, with
 * failure carried in the Result.
 */
package wear

import wear2.WearConnectivity

/** The phone's side of the watch link: units to the watch, measurements from it, the app installed on it. */
interface WearManager {
    fun register()

    suspend fun awaitWearNodes(): WearConnectivity.WearResult

    suspend fun installOnWearDevice(nodeId: String): Result<Unit>
}
