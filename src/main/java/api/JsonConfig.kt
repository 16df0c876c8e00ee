package api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy

/** The one Json the app reads and writes the server's payloads and its cached copies with; the wire names are snake_case. */
object JsonConfig {
    @OptIn(ExperimentalSerializationApi::class)
    @JvmField
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        explicitNulls = false
        namingStrategy = JsonNamingStrategy.SnakeCase
    }
}
