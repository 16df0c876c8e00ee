/*
 * Supplies the SQL text for a ReusableStatement, chosen by the integer given at construction.
 * Values 0 to 11 map to fixed DELETE or UPDATE statements on product units, customers, receipts,
 * held sales, inventory adjustments and finance records. Any other value yields the
 * finance_records UPDATE. Callers must bind exactly the placeholders of the chosen query, in
 * order.
 */
package app.cache.query;

import U3.ReusableStatement;
import m2.RoomDatabaseHandle;

public final class SyncStatements extends ReusableStatement {
    public final int statementId;

    public SyncStatements(RoomDatabaseHandle roomDatabaseHandle, int statementId) {
        super(roomDatabaseHandle);
        this.statementId = statementId;
    }

    @Override
    public final String createQuery() {
        switch (this.statementId) {
            case 0:
                // Removes the other rows in the same workspace that carry this server id while
                // keeping the row with the given local key; cases 2, 5, 7 and 10 follow the same
                // pattern.
                return "DELETE FROM product_units WHERE workspaceKey = ? AND serverId = ? AND localKey != ?";
            case 1:
                return "DELETE FROM product_units WHERE localKey = ?";
            case 2:
                return "DELETE FROM customers WHERE workspaceKey = ? AND serverId = ? AND localKey != ?";
            case 3:
                return "DELETE FROM customers WHERE localKey = ?";
            case 4:
                // Each UPDATE writes server-assigned values for one local row and resets
                // pendingSync to 0.
                return "UPDATE customers SET serverId = ?, payloadJson = ?, pendingSync = 0, updatedAt = ? WHERE localKey = ?";
            case 5:
                return "DELETE FROM receipts WHERE workspaceKey = ? AND serverId = ? AND localReference != ?";
            case 6:
                return "UPDATE receipts SET serverId = ?, serverReference = ?, status = ?, paid = ?, balance = ?, pendingSync = 0 WHERE localReference = ?";
            case 7:
                return "DELETE FROM held_sales WHERE workspaceKey = ? AND serverId = ? AND localKey != ?";
            case 8:
                return "DELETE FROM held_sales WHERE localKey = ?";
            case 9:
                return "UPDATE inventory_adjustments SET serverId = ?, pendingSync = 0 WHERE localKey = ?";
            case 10:
                // Adds a type filter, giving four placeholders: workspace key, type, server id,
                // local key.
                return "DELETE FROM finance_records WHERE workspaceKey = ? AND type = ? AND serverId = ? AND localKey != ?";
            case 11:
                return "DELETE FROM finance_records WHERE localKey = ?";
            default:
                // Reached for 12 and any other unlisted id, including negatives; it has five
                // placeholders, ending with the local key.
                return "UPDATE finance_records SET serverId = ?, reference = ?, payloadJson = ?, pendingSync = 0, updatedAt = ? WHERE localKey = ?";
        }
    }
}
