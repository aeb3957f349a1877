/*
 * Decodes remote message texts from JSON and opens the private preferences file where message
 * state is kept. That file is reached through the lifecycle manager's app context.
 */
package store

import android.content.Context
import android.content.SharedPreferences
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import java.util.Locale
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/** The remote messages' stored state (ids already shown) and the decoding of their texts. */
class MessageStorage {
    val decoder = TextDecoder()

    /**
     * A text is a JSON string, or an object of texts by language ("en", "de", ...): the device's
     * language is taken, else "en".
     */
    class TextDecoder {
        // Never throws: any failure, such as a missing language with no "en" fallback or an array,
        // comes back as a failed Result.
        fun decode(element: JsonElement): Result<Any> = runCatching {
            // On a device set to German, {"de":"Hallo","en":"Hello"} gives "Hallo". A
            // non-primitive value under the chosen key fails in jsonPrimitive.
            when (element) {
                is JsonPrimitive -> {
                    // A JSON number, a boolean or JsonNull fails here; only quoted strings pass.
                    require(element.isString) { "$element is not a text" }
                    element.content
                }
                is JsonObject -> requireNotNull(element[Locale.getDefault().language] ?: element["en"]) {
                    "$element has no text for ${Locale.getDefault().language}"
                }.jsonPrimitive.content
                else -> throw IllegalArgumentException("$element is not a text")
            }
        }
    }

    companion object {
        /**
         * Throws IllegalArgumentException while LifecycleManagerImpl.instance is still null.
         */
        fun getPreferences(): SharedPreferences = requireNotNull(LifecycleManagerImpl.instance).appContext
            .getSharedPreferences("remote-messaging-lib-android", Context.MODE_PRIVATE)
    }
}
