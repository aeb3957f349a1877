/*
 * Serializable. Equality is by identity, since no equals is defined, and toString shows only the
 * package name and the app name.
 */
package model

import java.io.Serializable

/** One recommended app of the more-apps screen. [imageUrl] has no scheme; a null [rating] is a new app. */
class AppInfo(
    @JvmField val packageName: String,
    @JvmField val name: String,
    @JvmField val description: String,
    @JvmField val rating: Double?,
    @JvmField val imageUrl: String,
    @JvmField val appLink: String?,
) : Serializable {
    override fun toString() = "AppInfo(packageName=$packageName, name=$name)"
}
