/*
 * The five ad formats that the ad layer can load and show.
 */
package ads.result

enum class AdFormat {
    BannerAd,
    InterstitialAd,
    RewardedAd,
    RewardedInterstitialAd,
    OpenAd,
}
