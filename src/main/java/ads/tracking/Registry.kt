/*
 * Consent checks for ads, through one shared TrackingHelperImpl that every caller reaches as
 * Instances.sharedInstance.
 */
package ads.tracking

/** The consent (tracking) helper of the ad layer, and its one instance. */
interface Registry {
    val isTrackingAllowed: Boolean

    fun canRequestAds(): Boolean

    /** Told when the user's consent choice changes. */
    fun interface TickListener {
        fun onDone()
    }

    object Instances {
        @JvmField
        val sharedInstance = TrackingHelperImpl()
    }
}
