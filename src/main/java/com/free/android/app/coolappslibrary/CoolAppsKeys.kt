/*
 * Holds the shared constants: the request address and query fragments, the JSON field names read
 * by the parser, and the connection timeouts.
 */
package com.free.android.app.coolappslibrary

object CoolAppsKeys {
    private const val ADDRESS_PREFIX = "https://apps.sample.example"
    const val TAG = "Cool apps lib"
    const val GET = "GET"
    const val GET_ALL_DATA = "$ADDRESS_PREFIX/apps"
    const val GET_LANGUAGE = "language="
    const val GET_DOMAIN = "domain="

    const val JSON_TITLE = "name"
    const val JSON_DESCRIPTION = "description"
    const val JSON_DOMAIN = "domain"
    const val JSON_IMAGE = "imageUrl"

    /**
     * Both timeouts are 10000 ms, which is ten seconds.
     */
    const val CONNECTION_TIMEOUT = 10000
    const val READ_TIMEOUT = 10000
}
