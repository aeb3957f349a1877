/*
 * Held by AdvertViewerConfig.type to choose the ad server for requests.
 */
package advert

/** The ad server requests go to: AdMob or Google Ad Manager. */
enum class AdType {
    Admob,
    AdManager,
}
