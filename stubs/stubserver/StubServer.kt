// Stands in for the app's own servers: the account API (ProjectConfig.apiLink), the cloud storage API
// (SyncCallbackHandler.AppConfig.apiLink), the recommendations API (MoreAppsDataManager) and the
// error-report upload API (UploadDataTask). One loopback HTTP server on the JDK's HttpServer, state kept
// in memory for the life of the server.
//
// Every path below is relative to baseUrl = "http://127.0.0.1:<port>/api/", which takes the place of
// the "/api/" roots of the app's addresses. JSON in and out (kotlinx.serialization.json).
//
// Account API (auth/AuthService.java). Errors: 400 {"<field>": ["message"]}, 401 {"detail": ...}.
//   POST   registration/register/   {"email","password1","password2"} -> 201 {"id","token","email"}
//            (RegisterManagerImpl keeps `id` as Account.authToken, so `id` carries the session token)
//   POST   auth/login/              {"email","password"}              -> 200 {"id","token","email"}
//   POST   social/googgle/ (sic)    {"request": Google ID token, "appId"} -> 200 {"id","token","email"}
//   POST   social/facebook/         {"request": Facebook token, "appId"}  -> 200 {"id","token","email"}
//            (the provider's user is the JWT's `sub` when the token is a JWT, else the token itself)
//   POST   auth/password/reset/     {"email"}                         -> 200 {"message"} (known or not)
//   POST   auth/logout/             Authorization: Bearer <token>     -> 200 {"message"}, token revoked
//   DELETE delete-user/delete/      Authorization: Bearer <token>     -> 204, user, tokens and records gone
// Passwords are kept as salted PBKDF2 hashes; at least 8 characters, both copies equal.
//
// Cloud storage API (the storageApi the sync client calls). Authorization: Bearer <token> on every
// call; records {uuid, key1, key2, value, create_time, update_time, deleted} are kept per user.
//   GET    storage/?key1=&key2=&page=1&page_size=100&update_time_after=&update_time_before=
//            -> {"next": url|null, "results": [record]}          listStorage (times ISO-8601, inclusive,
//               each optional; soft-deleted records are listed with deleted=true; page past the end 404)
//   GET    storage/{uuid}/                 -> record             getStorage
//   PUT    storage/{uuid}/  {uuid,key1,key2,value} -> record     updateStorage (creates it if missing)
//   DELETE storage/{uuid}/                 -> 204                deleteStorage (soft: deleted=true)
//   DELETE storage/{uuid}/hard/            -> 204                hardDeleteStorage (record removed)
//   POST   storage/bulk/   [{uuid,key1,key2,value}] -> [record]  bulkCreateStorage (an existing uuid is
//                                                                 overwritten and undeleted)
//   POST   storage/bulk/delete/       [{"uuid"}] -> [{"uuid"}]   bulkDeleteStorage (soft; found ones only)
//   POST   storage/bulk/hard-delete/  [{"uuid"}] -> [{"uuid"}]   bulkHardDeleteStorage (found ones only)
//
// Recommendations API (MoreAppsDataManager):
//   GET    recommend/android/{domain}?language=en&format=json -> [{"packageName","name","description",
//          "rating","imageUrl","appLink"}], read from the apps file on each call, the asking app
//          (packageName == domain) left out, description in `language` (else "en").
//
// Error-report upload API (UploadDataTask):
//   POST   upload/   multipart/form-data, part "file" -> 201 {"file": "<baseUrl>media/<issue id>.txt"}
//   GET    media/<issue id>.txt -> the stored text
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import java.time.Instant
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.Base64
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class StubServer private constructor(private val http: HttpServer, private val appsFile: File) {
    val baseUrl: String = "http://127.0.0.1:${http.address.port}/api/"

    private class User(val id: Int, val email: String, var salt: ByteArray?, var hash: ByteArray?)
    private class Record(val uuid: String, var key1: String?, var key2: String?, var value: String,
                         val createTime: Instant, var updateTime: Instant, var deleted: Boolean)
    private class HttpError(val code: Int, val body: JsonElement) : Exception()

    private val random = SecureRandom()
    private val users = mutableMapOf<String, User>()          // by e-mail, or "<provider> <subject>"
    private val tokens = mutableMapOf<String, User>()
    private val records = mutableMapOf<Int, MutableMap<String, Record>>()
    private val uploads = mutableMapOf<String, String>()
    private var nextUserId = 1

    /** E-mails a password reset was asked for, in order (the stand-in sends no mail). */
    val passwordResets = mutableListOf<String>()

    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val (code, body) = try {
            val raw = ex.requestURI.rawPath
            if (!raw.startsWith("/api/")) throw HttpError(404, detail("Not found."))
            val path = raw.removePrefix("/api/").split('/').filter { it.isNotEmpty() }
                .map { URLDecoder.decode(it, Charsets.UTF_8) }
            val text = ex.requestBody.readBytes()
            synchronized(this) { route(ex, ex.requestMethod, path, text) }
        } catch (e: HttpError) {
            e.code to e.body
        } catch (e: Exception) {
            400 to detail("Malformed request: ${e.message}")
        }
        val bytes = when (body) { null -> ByteArray(0); is JsonPrimitive -> body.content.toByteArray(); else -> body.toString().toByteArray() }
        ex.responseHeaders.add("Content-Type", if (body is JsonPrimitive) "text/plain; charset=utf-8" else "application/json")
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun route(ex: HttpExchange, method: String, p: List<String>, body: ByteArray): Pair<Int, JsonElement?> {
        val key = "$method ${p.joinToString("/")}"
        return when {
            key == "POST registration/register" -> register(json(body).jsonObject)
            key == "POST auth/login" -> login(json(body).jsonObject)
            key == "POST social/googgle" -> social("google", json(body).jsonObject)
            key == "POST social/facebook" -> social("facebook", json(body).jsonObject)
            key == "POST auth/password/reset" -> resetPassword(json(body).jsonObject)
            key == "POST auth/logout" -> {
                userOf(ex)
                tokens.remove(bearer(ex))
                200 to buildJsonObject { put("message", "Successfully logged out.") }
            }
            key == "DELETE delete-user/delete" -> {
                val user = userOf(ex)
                users.values.remove(user); tokens.values.removeAll { it == user }; records.remove(user.id)
                204 to null
            }
            p.firstOrNull() == "storage" -> storage(method, p.drop(1), ex, body)
            method == "GET" && p.size == 3 && p[0] == "recommend" && p[1] == "android" ->
                200 to recommendations(p[2], query(ex)["language"] ?: "en")
            key == "POST upload" -> upload(ex, body)
            method == "GET" && p.size == 2 && p[0] == "media" && p[1].endsWith(".txt") ->
                200 to JsonPrimitive(uploads[p[1].removeSuffix(".txt")] ?: throw HttpError(404, detail("Not found.")))
            else -> throw HttpError(404, detail("Not found."))
        }
    }

    // ---- accounts ----

    private fun register(req: JsonObject): Pair<Int, JsonElement> {
        val email = field(req, "email").trim().lowercase()
        val password = field(req, "password1")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw fieldError("email", "Enter a valid email address.")
        if (email in users) throw fieldError("email", "A user is already registered with this e-mail address.")
        if (password.length < 8) throw fieldError("password1", "This password is too short. It must contain at least 8 characters.")
        if (password != field(req, "password2")) throw fieldError("non_field_errors", "The two password fields didn't match.")
        val salt = ByteArray(16).also { random.nextBytes(it) }
        val user = User(nextUserId++, email, salt, hash(password, salt))
        users[email] = user
        return 201 to session(user)
    }

    private fun login(req: JsonObject): Pair<Int, JsonElement> {
        val user = users[field(req, "email").trim().lowercase()]
        val salt = user?.salt
        if (user == null || salt == null || !hash(field(req, "password"), salt).contentEquals(user.hash))
            throw fieldError("non_field_errors", "Unable to log in with provided credentials.")
        return 200 to session(user)
    }

    /** The provider token can't be checked here; it names the user (a JWT by its sub/email claims). */
    private fun social(provider: String, req: JsonObject): Pair<Int, JsonElement> {
        val token = field(req, "request")
        if (field(req, "appId").isBlank()) throw fieldError("appId", "This field may not be blank.")
        val claims = token.split('.').takeIf { it.size == 3 }?.let {
            runCatching { Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(it[1].trimEnd('=')))).jsonObject }.getOrNull()
        }
        val subject = claims?.get("sub")?.jsonPrimitive?.contentOrNull ?: token
        val email = claims?.get("email")?.jsonPrimitive?.contentOrNull ?: "$provider:$subject"
        val user = users.getOrPut("$provider $subject") { User(nextUserId++, email, null, null) }
        return 200 to session(user)
    }

    private fun resetPassword(req: JsonObject): Pair<Int, JsonElement> {
        val email = field(req, "email").trim().lowercase()
        if (users[email]?.hash != null) passwordResets.add(email)
        return 200 to buildJsonObject { put("message", "Password reset e-mail has been sent.") }
    }

    private fun session(user: User): JsonObject {
        val token = ByteArray(20).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        tokens[token] = user
        return buildJsonObject { put("id", token); put("token", token); put("email", user.email) }
    }

    private fun hash(password: String, salt: ByteArray): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(password.toCharArray(), salt, 10_000, 256)).encoded

    private fun bearer(ex: HttpExchange): String =
        ex.requestHeaders.getFirst("Authorization")?.substringAfter(' ', "")?.trim().orEmpty()

    private fun userOf(ex: HttpExchange): User =
        tokens[bearer(ex)] ?: throw HttpError(401, detail("Invalid token."))

    // ---- cloud storage ----

    private fun storage(method: String, p: List<String>, ex: HttpExchange, body: ByteArray): Pair<Int, JsonElement?> {
        val own = records.getOrPut(userOf(ex).id) { mutableMapOf() }
        fun find(uuid: String) = own[uuid] ?: throw HttpError(404, detail("Not found."))
        return when {
            method == "GET" && p.isEmpty() -> 200 to list(own, query(ex))
            method == "POST" && p == listOf("bulk") ->
                200 to JsonArray(json(body).jsonArray.map { save(own, it.jsonObject, null) })
            method == "POST" && p.size == 2 && p[0] == "bulk" && p[1] in listOf("delete", "hard-delete") -> {
                val found = json(body).jsonArray.map { field(it.jsonObject, "uuid") }.distinct().filter { it in own }
                found.forEach { if (p[1] == "delete") markDeleted(own.getValue(it)) else own.remove(it) }
                200 to buildJsonArray { found.forEach { add(buildJsonObject { put("uuid", it) }) } }
            }
            method == "GET" && p.size == 1 -> 200 to toJson(find(p[0]))
            method == "PUT" && p.size == 1 -> 200 to save(own, json(body).jsonObject, p[0])
            method == "DELETE" && p.size == 1 -> { markDeleted(find(p[0])); 204 to null }
            method == "DELETE" && p.size == 2 && p[1] == "hard" -> { find(p[0]); own.remove(p[0]); 204 to null }
            else -> throw HttpError(405, detail("Method \"$method\" not allowed."))
        }
    }

    private fun save(own: MutableMap<String, Record>, req: JsonObject, pathUuid: String?): JsonObject {
        val uuid = field(req, "uuid")
        if (pathUuid != null && uuid != pathUuid) throw fieldError("uuid", "Does not match the address.")
        val key1 = req["key1"]?.jsonPrimitive?.contentOrNull
        val key2 = req["key2"]?.jsonPrimitive?.contentOrNull
        val value = field(req, "value")
        val now = now()
        val record = own[uuid]?.apply {
            this.key1 = key1; this.key2 = key2; this.value = value; updateTime = now; deleted = false
        } ?: Record(uuid, key1, key2, value, now, now, false).also { own[uuid] = it }
        return toJson(record)
    }

    private fun markDeleted(record: Record) {
        record.deleted = true
        record.updateTime = now()
    }

    private fun list(own: Map<String, Record>, q: Map<String, String>): JsonObject {
        val after = q["update_time_after"]?.let(::parseTime)
        val before = q["update_time_before"]?.let(::parseTime)
        val page = q["page"]?.toInt() ?: 1
        val size = (q["page_size"]?.toInt() ?: 100).coerceIn(1, 1000)
        val matching = own.values.filter { r ->
            (q["key1"] == null || r.key1 == q["key1"]) && (q["key2"] == null || r.key2 == q["key2"]) &&
                (after == null || r.updateTime >= after) && (before == null || r.updateTime <= before)
        }.sortedWith(compareBy({ it.updateTime }, { it.uuid }))
        if (page < 1 || (page > 1 && (page - 1) * size >= matching.size)) throw HttpError(404, detail("Invalid page."))
        val next = if (page * size < matching.size) {
            baseUrl + "storage/?" + (q + ("page" to "${page + 1}")).entries
                .joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, Charsets.UTF_8)}" }
        } else null
        return buildJsonObject {
            put("next", next)
            put("results", JsonArray(matching.drop((page - 1) * size).take(size).map(::toJson)))
        }
    }

    private fun toJson(r: Record) = buildJsonObject {
        put("uuid", r.uuid); put("key1", r.key1); put("key2", r.key2); put("value", r.value)
        put("create_time", r.createTime.toString()); put("update_time", r.updateTime.toString())
        put("deleted", r.deleted)
    }

    private fun now(): Instant = Instant.now().truncatedTo(ChronoUnit.MILLIS)

    private fun parseTime(text: String): Instant =
        runCatching { Instant.parse(text) }.getOrElse { OffsetDateTime.parse(text).toInstant() }

    // ---- recommendations and error reports ----

    private fun recommendations(domain: String, language: String): JsonArray {
        val apps = Json.parseToJsonElement(appsFile.readText()).jsonArray
        return JsonArray(apps.map { it.jsonObject }.filter { it["packageName"]?.jsonPrimitive?.content != domain }.map { app ->
            val texts = app["description"]?.jsonObject
            JsonObject(app + ("description" to (texts?.get(language) ?: texts?.get("en") ?: JsonNull)))
        })
    }

    private fun upload(ex: HttpExchange, body: ByteArray): Pair<Int, JsonElement> {
        val boundary = ex.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) throw HttpError(400, detail("Multipart form parse error - Invalid boundary."))
        // ISO-8859-1 keeps one char per byte, so the part can be cut out and decoded as UTF-8.
        val text = String(body, Charsets.ISO_8859_1)
        val part = text.split("--$boundary").firstOrNull { it.substringBefore("\r\n\r\n").contains("name=\"file\"") }
            ?: throw fieldError("file", "No file was submitted.")
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        var id: String
        do id = ByteArray(4).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) } while (id in uploads)
        uploads[id] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        return 201 to buildJsonObject { put("file", "${baseUrl}media/$id.txt") }
    }

    // ---- small helpers ----

    private fun json(body: ByteArray): JsonElement = Json.parseToJsonElement(String(body, Charsets.UTF_8))

    private fun field(req: JsonObject, name: String): String =
        req[name]?.jsonPrimitive?.contentOrNull ?: throw fieldError(name, "This field is required.")

    private fun fieldError(name: String, message: String) =
        HttpError(400, buildJsonObject { put(name, buildJsonArray { add(JsonPrimitive(message)) }) })

    private fun detail(message: String) = buildJsonObject { put("detail", message) }

    private fun query(ex: HttpExchange): Map<String, String> =
        ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('='), Charsets.UTF_8)
        }.filterValues { it.isNotEmpty() }

    companion object {
        /** Starts the server on 127.0.0.1 ([port] 0 = a free one); recommendations come from [appsFile]. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, appsFile: File = File("stubs/stubserver/apps.json")): StubServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val server = StubServer(http, appsFile)
            http.createContext("/") { server.handle(it) }
            http.start()
            return server
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 0)
            println(server.baseUrl)
        }
    }
}
