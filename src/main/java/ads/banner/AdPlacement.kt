/*
 * The fixed set of banner positions that a caller chooses from when it shows a banner.
 */
package ads.banner

/** Where a banner sits: anchored at the bottom, inline adaptive, or collapsible at the top. */
enum class AdPlacement {
    Bottom,
    Inline,
    Collapsible,
}
