/*
 * Extension shortcuts that forward finance-record JSON parsing and first-present-key string reads
 * to SyncRepository.
 */
package app.sync

import app.cache.query.FinanceRecordEntity
import kotlinx.serialization.json.JsonObject

fun FinanceRecordEntity.serverJsonObject(): JsonObject = SyncRepository.parseJsonObject(this)
fun JsonObject.firstString(vararg keys: String): String = SyncRepository.readFirstString(this, *keys)
