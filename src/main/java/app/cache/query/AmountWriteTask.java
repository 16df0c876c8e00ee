/*
 * Runs one parameterised write through the DAO's workspaceSnapshotDao statement inside a database
 * transaction. It binds a server id, local key, type, paid amount, balance and status. The
 * constructor only captures these values; call() acquires the reusable statement, binds six
 * positions and executes between beginTransaction and endTransaction, then hands the statement
 * back in a finally block.
 */
package app.cache.query;

import java.util.concurrent.Callable;
import kotlin.Unit;
import U3.ReusableStatement;
import m2.RoomDatabaseHandle;
import s2.BoundStatement;

public final class AmountWriteTask implements Callable {

    /**
     * DAO that supplies both the reusable statement and the database handle used for the
     * transaction.
     */
    public final WorkspaceDataDao database;
    public final double paid;
    public final double balance;
    public final String localKey;
    public final Long serverId;
    public final String status;
    public final String type;

    public AmountWriteTask(WorkspaceDataDao workspaceDataDao, Long serverId, String localKey, String type, double paid, double balance, String status) {
        this.database = workspaceDataDao;
        this.serverId = serverId;
        this.localKey = localKey;
        this.type = type;
        this.paid = paid;
        this.balance = balance;
        this.status = status;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ReusableStatement workspaceSnapshotDao = this.database.workspaceSnapshotDao;
        Long serverId = this.serverId;
        String localKey = this.localKey;
        String type = this.type;
        double paid = this.paid;
        double balance = this.balance;
        String status = this.status;
        RoomDatabaseHandle roomDatabaseHandle = this.database.database;
        // bindLong and bindDouble take the value first and the 1-based position second, while
        // bindString and bindNull take the position first.
        BoundStatement statement = workspaceSnapshotDao.acquire();
        // A null server id or local key is bound as SQL NULL rather than passed to bindLong or
        // bindString.
        if (serverId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(serverId, 1);
        }
        if (localKey == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, localKey);
        }
        statement.bindString(3, type);
        statement.bindDouble(paid, 4);
        statement.bindDouble(balance, 5);
        statement.bindString(6, status);
        try {
            roomDatabaseHandle.beginTransaction();
            try {
                statement.execute();
                // Reached only when execute returned normally; if it throws, endTransaction still
                // runs but without the success mark.
                roomDatabaseHandle.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabaseHandle.endTransaction();
            }
        } finally {
            // Released in the outer finally so the statement goes back for reuse even when
            // beginTransaction or execute throws.
            workspaceSnapshotDao.release(statement);
        }
    }
}
