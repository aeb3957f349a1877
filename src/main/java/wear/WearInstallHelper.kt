/*
 * Exposes only register, with no arguments and no result.
 */
package wear

/** Offers, once per watch, to install the app on a connected watch that lacks it. */
interface WearInstallHelper {
    fun register()
}
