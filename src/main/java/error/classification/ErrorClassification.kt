/*
 * Holds three maps from server error codes to subcode sets, with a lazily created default instance
 * and a parser for JSON "items" arrays. getInstance builds the default through createDefault on
 * first use. parseItems turns each item's code and subcodes into one map entry.
 */
package error.classification

import org.json.JSONObject

/**
 * This class holds information regarding error code classification for server errors.
 */
class ErrorClassification(
        // Each map holds error codes mapped to their subcodes.
        val otherErrors: Map<Int, Set<Int?>?>?,
        val loginRecoverableErrors: Map<Int, Set<Int?>?>?,
        val shareRecoverableErrors: Map<Int, Set<Int?>?>?,
        recoveryMessage: String?,
        loginRecoverableRecoveryMessage: String?,
        shareRecoverableRecoveryMessage: String?
) {

    companion object {
        @JvmField
        var instance: ErrorClassification? = null

        @Synchronized
        fun getInstance(): ErrorClassification {
            // instance is a public field, so a value assigned to it directly is returned here
            // unchanged.
            if (instance == null) instance = createDefault()
            return instance as ErrorClassification
        }

        fun createDefault(): ErrorClassification {
            val otherErrors = hashMapOf<Int, Set<Int?>?>(2 to null, 4 to null, 9 to null, 17 to null, 341 to null)
            val transientErrors = hashMapOf<Int, Set<Int?>?>(102 to null, 190 to null, 412 to null)
            // In the default, otherErrors is null, the map named otherErrors fills
            // loginRecoverableErrors, and transientErrors fills shareRecoverableErrors, each code
            // mapped to null.
            return ErrorClassification(null, otherErrors, transientErrors, null, null, null)
        }

        fun parseItems(jsonObject: JSONObject): HashMap<Int, Set<Int?>?>? {
            val jsonArray = jsonObject.optJSONArray("items")
            // An empty items array yields null rather than an empty map.
            if (jsonArray.length() == 0) {
                return null
            }
            val map = HashMap<Int, Set<Int?>?>()
            for (i in 0 until jsonArray.length()) {
                val itemObject = jsonArray.optJSONObject(i)
                if (itemObject != null) {
                    val errorCode = itemObject.optInt("code")
                    // optInt gives 0 for a missing or non-numeric code, so such items are skipped.
                    if (errorCode != 0) {
                        var subcodesSet: HashSet<Int>? = null
                        val subcodes = itemObject.optJSONArray("subcodes")
                        // Missing or empty subcodes leave the entry null, while
                        // {"code":190,"subcodes":[0,5]} maps 190 to {5} and [0] alone gives an
                        // empty set.
                        if (subcodes != null && subcodes.length() > 0) {
                            subcodesSet = HashSet()

                            for (j in 0 until subcodes.length()) {
                                val subcode = subcodes.optInt(j)
                                if (subcode != 0) {
                                    subcodesSet.add(subcode)
                                }
                            }
                        }
                        // If a code appears in more than one item, the later item replaces the
                        // earlier one.
                        map[errorCode] = subcodesSet
                    }
                }
            }
            return map
        }
    }
}
