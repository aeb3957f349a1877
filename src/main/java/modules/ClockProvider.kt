/*
 * Makes one CloudSyncImpl on the first provide and returns that instance on every call; Kotlin's
 * default lazy is synchronized.
 */
package modules

import cloud.dalvetec.CloudSyncImpl

/** Provides the one cloud storage client that the data manager and the sync helper share. */
object ClockProvider {
    private val cloudSync by lazy { CloudSyncImpl() }

    @JvmStatic
    fun provide(): CloudSyncImpl = cloudSync
}
