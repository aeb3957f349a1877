/*
 * AdsConfigurator implements this; its start wires up the config, the controller and the viewer.
 */
package advert

/** Starts the ad layer once, from App.onCreate. */
interface AdvertViewerHelper {
    fun start()
}
