package api

import kotlinx.serialization.json.Json

/** The one Json the app reads and writes the server's payloads and its cached copies with. */
object JsonConfig {
    @JvmField
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        explicitNulls = false
    }
}
