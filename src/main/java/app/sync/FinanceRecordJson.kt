package app.sync

import app.cache.query.FinanceRecordEntity
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/** The record as the server sent it (its payloadJson); an empty object when that is not a JSON object. */
fun FinanceRecordEntity.serverJsonObject(): JsonObject =
    runCatching { Json.parseToJsonElement(payloadJson).jsonObject }.getOrDefault(JsonObject(emptyMap()))

/** The first of [keys] holding a string or number, as text; "" when none does. */
fun JsonObject.firstString(vararg keys: String): String = keys.firstNotNullOfOrNull { (this[it] as? JsonPrimitive)?.contentOrNull } ?: ""
