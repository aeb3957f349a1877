/*
 * Keeps the list of recommended apps in memory, seeded at construction from JSON saved in
 * SharedPreferences. The list is refreshed from the network at most once per cache period.
 * refreshIfNeeded is the entry point: it checks staleness against a stored timestamp and fetches
 * through loadApiAppsInfo. It then maps each DTO and writes the raw list and the load time back to
 * preferences. appsInfo stays null until a cache or a load succeeds.
 */
package app.recommendation.more

import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import java.net.URL
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import model.AppInfo
import remote.serverAddress

class MoreAppsDataManager(
    private val prefs: SharedPreferences,
    private val domain: String,
) {
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Null when nothing is cached or the JSON fails to decode; entries whose
     * toBillingSetupCallback fails are dropped, so a fresh cache can still yield an empty list.
     */
    private var apps: List<AppInfo>? = prefs
        .getString(PREF_KEY_CACHED_APPS_INFO, null)
        ?.let { runCatching { json.decodeFromString(ListSerializer(AppInfoDto.serializer()), it) }.getOrNull() }
        ?.mapNotNull { it.toBillingSetupCallback().getOrNull() }

    val appsInfo: List<AppInfo>? get() = apps

    suspend fun loadApiAppsInfo(): Result<List<AppInfoDto>> = runCatching {
        // Built on every call, so a change of the default locale affects the next fetch.
        val appsInfoUrl = "${serverAddress(API_DOMAIN)}/android/$domain?language=${Locale.getDefault().language}&format=json"
        val json = withContext(Dispatchers.IO) {
            URL(appsInfoUrl).readText()
        }
        this.json.decodeFromString(ListSerializer(AppInfoDto.serializer()), json)
    }

    suspend fun refreshIfNeeded(): Result<Boolean> = runCatching {
        // A missing timestamp reads as 0, so the data counts as stale; for example, a load 25
        // hours ago is past the 24-hour TTL and triggers a fetch.
        val shouldLoad = apps == null ||
            (Clock.System.now() - Instant.fromEpochMilliseconds(prefs.getLong(PREF_KEY_LOAD_DATE, 0))) >= CACHE_TTL
        if (!shouldLoad) return@runCatching false

        val appsInfoDto = loadApiAppsInfo().getOrThrow()
        val appsInfo = appsInfoDto
            .mapNotNull { it.toBillingSetupCallback().getOrNull() }
            .also { require(it.isNotEmpty()) { "Apps info is empty" } }
            .apply { Log.d("halo_recommendation", arrayOf("Loaded new apps info", this).joinToString(", ")) }

        apps = appsInfo
        // The raw API response is cached, not the mapped models
        prefs.edit {
            putString(PREF_KEY_CACHED_APPS_INFO, json.encodeToString(ListSerializer(AppInfoDto.serializer()).nullable, appsInfoDto))
        }
        // The timestamp is written only after a successful fetch, so a failed refresh is retried
        // on the next call.
        prefs.edit { putLong(PREF_KEY_LOAD_DATE, Clock.System.now().toEpochMilliseconds()) }
        true
    }

    companion object {
        private const val API_DOMAIN = "https://api.recommendations.example/api/recommend"

        private const val PREF_KEY_CACHED_APPS_INFO = "cachedAppsInfoV3"

        private const val PREF_KEY_LOAD_DATE = "loadDate"

        private val CACHE_TTL = 24L.toDuration(DurationUnit.HOURS)
    }
}
