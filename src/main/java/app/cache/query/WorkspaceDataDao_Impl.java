/*
 * Room data-access implementation for the workspace cache: it reads rows from products,
 * categories, units, customers, held sales, finance records, sessions, snapshots and the sync
 * queue, and sends writes through task objects. Each read acquires a SqlQuery sized to its
 * placeholder count, binds the arguments, and hands the query, a new CancellationSignal and a
 * DatabaseQueryCallable to DbCoroutines.query. Each write builds a task and runs it through
 * DbCoroutines.transaction. Both paths return through the Continuation, so every method is a
 * suspend entry point.
 */
package app.cache.query;

import adapter.EntityWrite;
import adapter.InsertAdapter;
import adapter.UpdateAdapter;

import android.os.CancellationSignal;

import dbaccess.DbCoroutines;
import dbaccess.SqlQuery;

import kotlin.coroutines.Continuation;

import ng.kasua.mobile.core.local.KasuaDatabase_Impl;

public final class WorkspaceDataDao_Impl extends WorkspaceDataDao {
    /**
     * The database given to the superclass and to every adapter, statement, query and transaction
     * in this class.
     */
    public final KasuaDatabase_Impl database;
    // Adapters and statements pick their table and SQL by the kind number they are built with.
    public final InsertAdapter insertAdapter9;
    public final InsertAdapter insertAdapter10;
    public final InsertAdapter insertAdapter11;
    public final InsertAdapter insertAdapter12;
    public final InsertAdapter insertAdapter13;
    public final InsertAdapter insertAdapter14;
    public final InsertAdapter insertAdapter15;
    public final InsertAdapter insertAdapter16;
    public final InsertAdapter insertAdapter17;
    public final InsertAdapter insertAdapter7;
    public final InsertAdapter insertAdapter8;
    public final UpdateAdapter updateAdapter21;
    public final UpdateAdapter updateAdapter22;
    public final UpdateAdapter updateAdapter23;
    public final UpdateAdapter updateAdapter24;
    public final UpdateAdapter updateAdapter25;
    public final UpdateAdapter updateAdapter26;
    public final UpdateAdapter updateAdapter27;
    public final UpdateAdapter updateAdapter28;
    public final UpdateAdapter updateAdapter29;
    /**
     * Thirteen statement objects with kinds 0 through 12, all built against the same database.
     */
    public final SyncStatements statement0;
    public final SyncStatements statement1;
    public final SyncStatements statement2;
    public final SyncStatements statement3;
    public final SyncStatements statement4;
    public final SyncStatements statement5;
    public final SyncStatements statement6;
    public final SyncStatements statement7;
    public final SyncStatements statement8;
    public final SyncStatements statement9;
    public final SyncStatements statement10;
    public final SyncStatements statement11;
    public final SyncStatements statement12;

    /**
     * Builds every adapter and statement eagerly, so each is ready before the first query. Insert
     * adapters use kinds 7 to 17 and update adapters use 21 to 29, and each number must stay
     * matched to its field name's suffix.
     */
    public WorkspaceDataDao_Impl(KasuaDatabase_Impl database) {
        super(database);
        this.database = database;
        insertAdapter9 = new InsertAdapter(database, 9);
        insertAdapter10 = new InsertAdapter(database, 10);
        insertAdapter11 = new InsertAdapter(database, 11);
        insertAdapter12 = new InsertAdapter(database, 12);
        insertAdapter13 = new InsertAdapter(database, 13);
        insertAdapter14 = new InsertAdapter(database, 14);
        insertAdapter15 = new InsertAdapter(database, 15);
        insertAdapter16 = new InsertAdapter(database, 16);
        insertAdapter17 = new InsertAdapter(database, 17);
        insertAdapter7 = new InsertAdapter(database, 7);
        insertAdapter8 = new InsertAdapter(database, 8);
        updateAdapter21 = new UpdateAdapter(database, 21);
        updateAdapter22 = new UpdateAdapter(database, 22);
        updateAdapter23 = new UpdateAdapter(database, 23);
        updateAdapter24 = new UpdateAdapter(database, 24);
        updateAdapter25 = new UpdateAdapter(database, 25);
        updateAdapter26 = new UpdateAdapter(database, 26);
        updateAdapter27 = new UpdateAdapter(database, 27);
        updateAdapter28 = new UpdateAdapter(database, 28);
        updateAdapter29 = new UpdateAdapter(database, 29);
        statement0 = new SyncStatements(database, 0);
        statement1 = new SyncStatements(database, 1);
        statement2 = new SyncStatements(database, 2);
        statement3 = new SyncStatements(database, 3);
        statement4 = new SyncStatements(database, 4);
        statement5 = new SyncStatements(database, 5);
        statement6 = new SyncStatements(database, 6);
        statement7 = new SyncStatements(database, 7);
        statement8 = new SyncStatements(database, 8);
        statement9 = new SyncStatements(database, 9);
        statement10 = new SyncStatements(database, 10);
        statement11 = new SyncStatements(database, 11);
        statement12 = new SyncStatements(database, 12);
    }

    public final Object findProductCategoryByLocalKey(String localKey, Continuation continuation) {
        // Looks up at most one category by its local primary key. The 1 passed to acquire is the
        // number of ? placeholders bound below.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM product_categories WHERE localKey = ? LIMIT 1");
        query.bindString(1, localKey);
        CancellationSignal signal = new CancellationSignal();
        DatabaseQueryCallable callable = new DatabaseQueryCallable(this, query, 11);
        return DbCoroutines.query(database, signal, callable, continuation);
    }

    public final Object findProductCategoryByServerId(String workspaceKey, long serverId, Continuation continuation) {
        // Among rows that share a server id in one workspace, rows whose localKey starts with
        // server-category- sort after the others, and then the newest updatedAt comes first. For
        // example, 'cat-7' updated at 100 beats 'server-category-9' updated at 500, because its
        // CASE value is 0 against 1.
        SqlQuery query = SqlQuery.acquire(2,
                "\n        SELECT * FROM product_categories\n        WHERE workspaceKey = ? AND serverId = ?\n        ORDER BY CASE WHEN localKey LIKE 'server-category-%' THEN 1 ELSE 0 END, updatedAt DESC\n        LIMIT 1\n        ");
        query.bindString(1, workspaceKey);
        // bindLong takes the value first and the position second, the reverse of bindString.
        query.bindLong(serverId, 2);
        CancellationSignal signal = new CancellationSignal();
        DatabaseQueryCallable callable = new DatabaseQueryCallable(this, query, 12);
        return DbCoroutines.query(database, signal, callable, continuation);
    }

    public final Object findCustomerByLocalKey(String localKey, Continuation continuation) {
        // Like the other local-key lookups, this filters on localKey only and returns at most one
        // row.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM customers WHERE localKey = ? LIMIT 1");
        query.bindString(1, localKey);
        CancellationSignal signal = new CancellationSignal();
        DatabaseQueryCallable callable = new DatabaseQueryCallable(this, query, 18);
        return DbCoroutines.query(database, signal, callable, continuation);
    }

    public final Object findCustomerByServerId(String workspaceKey, long serverId, Continuation continuation) {
        // The server id is bound twice. Position 2 filters the rows, and position 3 is compared as
        // text with localKey in ORDER BY. So a row whose localKey equals the server id, such as
        // '42' for serverId 42, ranks with the server-customer- rows, behind locally keyed ones.
        SqlQuery query = SqlQuery.acquire(3,
                "\n        SELECT * FROM customers\n        WHERE workspaceKey = ? AND serverId = ?\n        ORDER BY CASE WHEN localKey = CAST(? AS TEXT) OR localKey LIKE 'server-customer-%' THEN 1 ELSE 0 END, updatedAt DESC\n        LIMIT 1\n        ");
        query.bindString(1, workspaceKey);
        query.bindLong(serverId, 2);
        query.bindLong(serverId, 3);
        CancellationSignal signal = new CancellationSignal();
        DatabaseQueryCallable callable = new DatabaseQueryCallable(this, query, 19);
        return DbCoroutines.query(database, signal, callable, continuation);
    }

    public final Object runKeyedWrite(String key, Continuation continuation) {
        // Runs a SyncWriteTask for the given key inside a transaction; the task receives this DAO.
        SyncWriteTask write = new SyncWriteTask(this, key, 1);
        return DbCoroutines.transaction(database, write, continuation);
    }

    public final Object findFinanceRecordByLocalKey(String localKey, Continuation continuation) {
        // Finance records are fetched by localKey alone; the workspace is not part of this filter.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM finance_records WHERE localKey = ? LIMIT 1");
        query.bindString(1, localKey);
        CancellationSignal signal = new CancellationSignal();
        DatabaseQueryCallable callable = new DatabaseQueryCallable(this, query, 0);
        return DbCoroutines.query(database, signal, callable, continuation);
    }

    public final Object findHeldSaleByServerId(String workspaceKey, long serverId, Continuation continuation) {
        // Uses the same server-id resolution as products, but held sales have no updatedAt column,
        // so ties go to the newest createdAt. A server-held- key ranks behind local keys.
        SqlQuery query = SqlQuery.acquire(2,
                "\n        SELECT * FROM held_sales\n        WHERE workspaceKey = ? AND serverId = ?\n        ORDER BY CASE WHEN localKey LIKE 'server-held-%' THEN 1 ELSE 0 END, createdAt DESC\n        LIMIT 1\n        ");
        query.bindString(1, workspaceKey);
        query.bindLong(serverId, 2);
        CancellationSignal signal = new CancellationSignal();
        DatabaseQueryCallable callable = new DatabaseQueryCallable(this, query, 24);
        // The query and a fresh CancellationSignal go to DbCoroutines.query, which completes
        // through the continuation like every other read here.
        return DbCoroutines.query(database, signal, callable, continuation);
    }

    public final Object markRecordSyncedWithText(String localKey, Long serverId, String text, long updatedAt, Continuation continuation) {
        // localKey is passed to the task last, after the new values, so the argument order here
        // differs from the method signature and has to be kept when either one changes.
        LinkWriteTask write = new LinkWriteTask(this, serverId, text, updatedAt, localKey);
        return DbCoroutines.transaction(database, write, continuation);
    }

    public final Object markRecordSynced(String localKey, Long serverId, Continuation continuation) {
        // Passes only the nullable server id and the local key, and a null serverId is handed to
        // the task as it is.
        ClearWriteTask write = new ClearWriteTask(this, serverId, localKey);
        return DbCoroutines.transaction(database, write, continuation);
    }

    public final Object markRecordSyncedWithTexts(String localKey, Long serverId, String firstText, String secondText, long updatedAt, Continuation continuation) {
        // The task arguments are reordered: updatedAt sits between the two texts, and localKey
        // comes last.
        RecordWriteTask write = new RecordWriteTask(this, serverId, firstText, updatedAt, secondText, localKey);
        return DbCoroutines.transaction(database, write, continuation);
    }

    public final Object markRecordSyncedWithAmounts(String localKey, Long serverId, String firstText, String secondText, double firstAmount, double secondAmount, Continuation continuation) {
        // Both texts, then both amounts, then localKey are handed to the task and run in a single
        // transaction.
        AmountWriteTask write = new AmountWriteTask(this, serverId, firstText, secondText, firstAmount, secondAmount, localKey);
        return DbCoroutines.transaction(database, write, continuation);
    }

    public final Object findPendingSyncQueue(String workspaceKey, Continuation continuation) {
        // Returns every queued or failed entry for the workspace, oldest createdAt first, so
        // failed items are retried in their original order alongside new ones. There is no LIMIT.
        SqlQuery query = SqlQuery.acquire(1,
                "SELECT * FROM sync_queue WHERE workspaceKey = ? AND status IN ('queued', 'failed') ORDER BY createdAt ASC");
        query.bindString(1, workspaceKey);
        CancellationSignal signal = new CancellationSignal();
        DatabaseQueryCallable callable = new DatabaseQueryCallable(this, query, 5);
        return DbCoroutines.query(database, signal, callable, continuation);
    }

    public final Object findProductByLocalKey(String localKey, Continuation continuation) {
        // Product lookups by local key ignore workspaceKey, and LIMIT 1 caps the result at one
        // row.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM products WHERE localKey = ? LIMIT 1");
        query.bindString(1, localKey);
        CancellationSignal signal = new CancellationSignal();
        DatabaseQueryCallable callable = new DatabaseQueryCallable(this, query, 8);
        return DbCoroutines.query(database, signal, callable, continuation);
    }

    public final Object findProductByServerId(String workspaceKey, long serverId, Continuation continuation) {
        // A row keyed server-product-N sorts after locally keyed rows with the same server id, and
        // ties go to the newest updatedAt.
        SqlQuery query = SqlQuery.acquire(2,
                "\n        SELECT * FROM products\n        WHERE workspaceKey = ? AND serverId = ?\n        ORDER BY CASE WHEN localKey LIKE 'server-product-%' THEN 1 ELSE 0 END, updatedAt DESC\n        LIMIT 1\n        ");
        query.bindString(1, workspaceKey);
        query.bindLong(serverId, 2);
        CancellationSignal signal = new CancellationSignal();
        DatabaseQueryCallable callable = new DatabaseQueryCallable(this, query, 9);
        return DbCoroutines.query(database, signal, callable, continuation);
    }

    public final Object upsertCustomer(CustomerEntity entity, Continuation continuation) {
        // Each upsert hands the entity and a kind number to EntityWrite inside a transaction: 8
        // for customers, 12 for finance records, 5 for sessions and 2 for workspace snapshots.
        EntityWrite write = new EntityWrite(this, 8, entity);
        return DbCoroutines.transaction(database, write, continuation);
    }

    public final Object upsertFinanceRecord(FinanceRecordEntity entity, Continuation continuation) {
        EntityWrite write = new EntityWrite(this, 12, entity);
        return DbCoroutines.transaction(database, write, continuation);
    }

    public final Object upsertSession(SessionEntity entity, Continuation continuation) {
        EntityWrite write = new EntityWrite(this, 5, entity);
        return DbCoroutines.transaction(database, write, continuation);
    }

    public final Object upsertWorkspaceSnapshot(WorkspaceSnapshotEntity entity, Continuation continuation) {
        EntityWrite write = new EntityWrite(this, 2, entity);
        return DbCoroutines.transaction(database, write, continuation);
    }

    public final Object findSessionByWorkspaceKey(String workspaceKey, Continuation continuation) {
        // Sessions are looked up per workspace, and LIMIT 1 returns a single row even if several
        // match.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM sessions WHERE workspaceKey = ? LIMIT 1");
        query.bindString(1, workspaceKey);
        CancellationSignal signal = new CancellationSignal();
        DatabaseQueryCallable callable = new DatabaseQueryCallable(this, query, 3);
        return DbCoroutines.query(database, signal, callable, continuation);
    }

    public final Object findWorkspaceSnapshotByType(String workspaceKey, String type, Continuation continuation) {
        // A snapshot is found by the pair of workspace key and type, bound as strings at positions
        // 1 and 2.
        SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM workspace_snapshots WHERE workspaceKey = ? AND type = ? LIMIT 1");
        query.bindString(1, workspaceKey);
        query.bindString(2, type);
        CancellationSignal signal = new CancellationSignal();
        DatabaseQueryCallable callable = new DatabaseQueryCallable(this, query, 2);
        return DbCoroutines.query(database, signal, callable, continuation);
    }

    public final Object findProductUnitByLocalKey(String localKey, Continuation continuation) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM product_units WHERE localKey = ? LIMIT 1");
        query.bindString(1, localKey);
        CancellationSignal signal = new CancellationSignal();
        DatabaseQueryCallable callable = new DatabaseQueryCallable(this, query, 15);
        return DbCoroutines.query(database, signal, callable, continuation);
    }

    public final Object findProductUnitByServerId(String workspaceKey, long serverId, Continuation continuation) {
        // Works like the category lookup, with server-unit- as the prefix that ranks last.
        SqlQuery query = SqlQuery.acquire(2,
                "\n        SELECT * FROM product_units\n        WHERE workspaceKey = ? AND serverId = ?\n        ORDER BY CASE WHEN localKey LIKE 'server-unit-%' THEN 1 ELSE 0 END, updatedAt DESC\n        LIMIT 1\n        ");
        query.bindString(1, workspaceKey);
        query.bindLong(serverId, 2);
        CancellationSignal signal = new CancellationSignal();
        DatabaseQueryCallable callable = new DatabaseQueryCallable(this, query, 16);
        return DbCoroutines.query(database, signal, callable, continuation);
    }

    public final Object updateTimestamp(String key, String value, long timestamp, Continuation continuation) {
        // The task gets the value and the timestamp before the key, with 0 as its last kind
        // argument.
        StatusWriteTask write = new StatusWriteTask(this, value, timestamp, key, 0);
        return DbCoroutines.transaction(database, write, continuation);
    }
}
