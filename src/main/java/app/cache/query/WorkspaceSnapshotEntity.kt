/*
 * Workspace snapshot row holding payload text of some type under a key.
 */
package app.cache.query

data class WorkspaceSnapshotEntity(
    val key: String,
    val type: String,
    val workspaceKey: String,
    val payloadJson: String,
    val updatedAt: Long,
)
