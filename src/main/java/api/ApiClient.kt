/*
 * Hands out Retrofit ApiService instances that share one OkHttpClient, caching one per normalized
 * base URL so repeated calls for a server reuse it; the five named aliases all go through create
 * and its cache.
 */
package api

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** Builds (once per base URL) the [ApiService] of a server; timeouts in seconds. */
class ApiClient(timeoutSeconds: Int) {
    /**
     * All three timeouts take the same seconds value; OkHttp reads 0 as no timeout.
     */
    private val http = OkHttpClient.Builder()
        .connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        .readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        .writeTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        .build()
    private val services = ConcurrentHashMap<String, ApiService>()

    /**
     * Trimming spaces and every trailing slash, then adding one back, gives ' base// ' and 'base'
     * the same key 'base/'; Retrofit needs that trailing slash to resolve the relative endpoint
     * paths.
     */
    fun create(baseUrl: String): ApiService = baseUrl.trim().trimEnd('/').plus("/").let { url ->
        services.getOrPut(url) {
            Retrofit.Builder()
                .baseUrl(url)
                .client(http)
                .addConverterFactory(JsonConfig.json.asConverterFactory("application/json".toMediaType()))
                .build()
                .create(ApiService::class.java)
        }
    }

    fun createApi(baseUrl: String) = create(baseUrl)
    fun createRequest(baseUrl: String) = create(baseUrl)
    fun forBaseUrl(baseUrl: String) = create(baseUrl)
    fun serviceFor(baseUrl: String) = create(baseUrl)
    fun request(baseUrl: String) = create(baseUrl)
}
