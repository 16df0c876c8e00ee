/*
 * Holds one cached session as plain values: user identity, role, token type, tenant, company and
 * branch ids, JSON-text permissions and shell, and login timestamps.
 */
package app.cache.query

/**
 * As a data class, equals and copy cover all fifteen fields; lastOfflineLoginAt is the only
 * nullable one.
 */
data class SessionEntity(
    val workspaceKey: String,
    val userEmail: String,
    val displayName: String,
    val roleName: String,
    val tokenType: String,
    val membershipId: Long,
    val tenantId: Long,
    val companyId: Long,
    val branchId: Long,
    val branchName: String,
    val permissionsJson: String,
    val shellJson: String,
    val offlineModeEnabled: Boolean,
    val lastOnlineLoginAt: Long,
    val lastOfflineLoginAt: Long?,
)
