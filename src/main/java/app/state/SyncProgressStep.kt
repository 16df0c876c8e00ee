/*
 * Holds one sync task row, which starts Pending with zero progress and an empty detail.
 */
package app.state

data class SyncProgressStep(
    val key: String,
    val label: String,
    val direction: SyncDirection,
    val progress: Float = 0f,
    @JvmField val status: SyncStatus = SyncStatus.Pending,
    val detail: String = "",
)
