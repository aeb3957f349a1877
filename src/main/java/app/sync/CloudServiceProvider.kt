/*
 * Builds one Retrofit-backed SyncServiceProvider the first time clientLazy.value is read. Kotlin's
 * lazy is synchronized by default, so concurrent first reads build it only once.
 */
package app.sync

import app.account.AccountManager
import app.cloud.sync.CloudJsonConfig
import app.sync2.SyncCallbackHandler
import auth.AuthInterceptor
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** Builds the sync client on first use: base address from the sync config, bearer header from AuthInterceptor(1). */
object CloudServiceProvider {
    @JvmField
    val clientLazy: Lazy<SyncServiceProvider> = lazy {
        // Throws IllegalArgumentException if no sync config is set at first use. A lazy whose
        // initializer throws stays uninitialized, so a later read tries again.
        val config = requireNotNull(SyncCallbackHandler.currentConfig)
        // The cast lets CloudJsonConfig act as the builder block, so the converter's Json starts
        // from Json.Default's settings plus that configuration.
        @Suppress("UNCHECKED_CAST")
        val json = Json(Json.Default, CloudJsonConfig.INSTANCE as (kotlinx.serialization.json.JsonBuilder) -> Unit)
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(1)).build()
        SyncServiceProvider(
            Retrofit.Builder()
                .baseUrl(AccountManager.serverLink(config.apiLink))
                .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                .client(client)
                .build()
        )
    }
}
