/*
 * Declares the server's mobile endpoints for Retrofit and adds extensions that build the JSON
 * bodies for login and pairing lookups. Fixed paths resolve against the base URL given to
 * ApiClient, while get and post take a path on each call; the remaining extensions are plain
 * renames of get and post.
 */
package api

import api.dto.AppConfig
import api.dto.GenericEnvelope
import api.dto.LoginEnvelope
import api.dto.MobileShellEnvelope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** The server's HTTP API; paths are relative to the workspace's base URL, bearer is "Bearer <token>". */
interface ApiService {
    @POST("api/v1/mobile/login")
    suspend fun login(@Body body: JsonObject): LoginEnvelope

    /** The mobile shell of the signed-in workspace. */
    @GET("api/v1/mobile/shell")
    suspend fun send(@Header("Authorization") bearer: String): MobileShellEnvelope

    @POST("api/v1/mobile/pairing/resolve")
    suspend fun lookupWorkspace(@Body body: JsonObject): GenericEnvelope

    /**
     * A null slug leaves the workspace_slug parameter out of the request.
     */
    @GET("api/v1/mobile/public-config")
    suspend fun fetchPublicConfig(@Query("workspace_slug") workspaceSlug: String?): AppConfig

    @GET("api/v1/customers")
    suspend fun fetchCustomers(@Header("Authorization") bearer: String, @Query("include_credit_history") includeCreditHistory: Boolean): JsonObject

    /**
     * A relative path resolves against the base URL; an absolute URL replaces it.
     */
    @GET
    suspend fun get(@Url path: String, @Header("Authorization") bearer: String): JsonObject

    @POST
    suspend fun post(@Url path: String, @Header("Authorization") bearer: String, @Body body: JsonObject): JsonObject
}

/**
 * Same name as the interface's login, told apart by its parameters; the nullable fields are sent
 * as JSON null rather than left out.
 */
suspend fun ApiService.login(
    identity: String,
    password: String,
    deviceId: String,
    membershipId: Long?,
    workspaceSlug: String?,
    requestedBranchId: Long?,
    platform: String,
) = login(
    buildJsonObject {
        put("identity", identity)
        put("password", password)
        put("device_id", deviceId)
        put("membership_id", membershipId)
        put("workspace_slug", workspaceSlug)
        put("branch_id", requestedBranchId)
        put("platform", platform)
    },
)

suspend fun ApiService.lookupWorkspace(code: String, deviceId: String) =
    lookupWorkspace(buildJsonObject { put("code", code); put("device_id", deviceId) })

suspend fun ApiService.getJson(path: String, bearer: String) = get(path, bearer)

suspend fun ApiService.f(path: String, bearer: String) = get(path, bearer)

suspend fun ApiService.postJson(path: String, bearer: String, body: JsonObject) = post(path, bearer, body)

/**
 * Unlike the interface's one-argument send, which GETs the shell, this POSTs the body to the given
 * path.
 */
suspend fun ApiService.send(path: String, bearer: String, body: JsonObject) = post(path, bearer, body)
