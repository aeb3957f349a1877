/*
 * Declares the storage endpoints as Retrofit suspend calls and bundles the proxies Retrofit builds
 * for them. The paths have no leading slash, so they resolve under the base URL's path.
 */
package app.sync

import app.data.SyncDataRecord
import app.data.SyncPageResponse
import app.data.SyncPostData
import app.data.SyncRemoveRequest
import kotlinx.datetime.Instant
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The cloud storage API: records kept per signed-in user (bearer token), paths under the sync apiLink. */
interface StorageApi {
    /**
     * Retrofit leaves out any query parameter whose value is null, so key1, key2 or either time
     * bound can be omitted. The Instant bounds are sent in their toString form.
     */
    @GET("storage/")
    suspend fun listStorage(
        @Query("key1") key1: String?,
        @Query("key2") key2: String?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("update_time_after") updateTimeAfter: Instant?,
        @Query("update_time_before") updateTimeBefore: Instant?,
    ): SyncPageResponse

    @GET("storage/{uuid}/")
    suspend fun getStorage(@Path("uuid") uuid: String): SyncDataRecord

    @PUT("storage/{uuid}/")
    suspend fun updateStorage(@Path("uuid") uuid: String, @Body data: SyncPostData): SyncDataRecord

    /**
     * The deletes return Response, so a caller checks the status itself. The calls that return a
     * body throw HttpException on a non-2xx reply instead.
     */
    @DELETE("storage/{uuid}/")
    suspend fun deleteStorage(@Path("uuid") uuid: String): Response<Unit>

    @DELETE("storage/{uuid}/hard/")
    suspend fun hardDeleteStorage(@Path("uuid") uuid: String): Response<Unit>

    @POST("storage/bulk/")
    suspend fun bulkCreateStorage(@Body data: List<SyncPostData>): List<SyncDataRecord>

    @POST("storage/bulk/delete/")
    suspend fun bulkDeleteStorage(@Body data: List<SyncRemoveRequest>): List<SyncRemoveRequest>

    @POST("storage/bulk/hard-delete/")
    suspend fun bulkHardDeleteStorage(@Body data: List<SyncRemoveRequest>): List<SyncRemoveRequest>
}

/** The file API of the sync library; the app calls none of it. */
interface FileApi

class SyncServiceProvider(retrofit: Retrofit) {
    /**
     * retrofit.create builds a proxy for each interface; FileApi declares no methods, so its proxy
     * offers nothing to call.
     */
    val storageApi: StorageApi = retrofit.create(StorageApi::class.java)
    val fileApi: FileApi = retrofit.create(FileApi::class.java)
}
