/*
 * AdsConfigurator picks Debug or NoAds from the user's premium state.
 */
package advert

/** Normal: the configured ad units. Debug: Google's sample ad units, every format. NoAds: none. */
enum class AdsMode {
    Normal,
    Debug,
    NoAds,
}
