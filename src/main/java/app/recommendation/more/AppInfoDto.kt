/*
 * Every field defaults to null, so keys missing from the reply still decode. Conversion to AppInfo
 * then checks the fields the screen needs.
 */
package app.recommendation.more

import kotlinx.serialization.Serializable
import model.AppInfo

/** An app as the recommendations API answers it. */
@Serializable
class AppInfoDto(
    val packageName: String? = null,
    val name: String? = null,
    val description: String? = null,
    val rating: Double? = null,
    val imageUrl: String? = null,
    val appLink: String? = null,
) {
    /** Fails when a field the screen shows is missing or blank. */
    fun toBillingSetupCallback(): Result<AppInfo> = runCatching {
        // packageName, name and imageUrl must be non-blank, while description need only be
        // non-null, so an empty one passes. A blank appLink becomes null. A failed requireNotNull
        // throws IllegalArgumentException, which runCatching turns into a failed Result.
        AppInfo(
            packageName = requireNotNull(packageName?.ifBlank { null }) { "packageName is missing" },
            name = requireNotNull(name?.ifBlank { null }) { "name of $packageName is missing" },
            description = requireNotNull(description) { "description of $packageName is missing" },
            rating = rating,
            imageUrl = requireNotNull(imageUrl?.ifBlank { null }) { "imageUrl of $packageName is missing" },
            appLink = appLink?.ifBlank { null },
        )
    }
}
