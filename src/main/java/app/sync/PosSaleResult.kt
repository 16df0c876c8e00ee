/*
 * Holds a sale's local reference, an optional server reference, and whether sync is still pending.
 */
package app.sync

data class PosSaleResult(
    val localReference: String,
    val serverReference: String?,
    val pendingSync: Boolean,
)
