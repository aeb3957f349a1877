/*
 * Five modes: no lock, a lock to portrait or landscape, or either lock applied only on smaller
 * screens.
 */
package app.navigation

/**
 * Screen orientation a navigation destination asks for. The SmallScreen modes lock only screens
 * smaller than large and leave large screens unlocked.
 */
enum class OrientationMode {
    Unlocked,
    Portrait,
    Landscape,
    SmallScreenPortrait,
    SmallScreenLandscape
}
