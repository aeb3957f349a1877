/*
 * Global slot for the ad viewer; it stays null until the ad layer has been started.
 */
package ads

import advert.AdvertViewer

/** The ad viewer published by AdsConfigurator.start(), for screens without injection. */
object AdsProvider {
    @JvmField
    var advertViewer: AdvertViewer? = null
}
