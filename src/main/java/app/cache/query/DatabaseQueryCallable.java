/*
 * Maps database query results to entity objects, with one Callable class covering many query
 * shapes chosen by the integer kind fixed at construction. call() gets a Cursor from T3_2.b using
 * the DAO's database field and the stored u_2 query, and gets column indexes by name through
 * S3_2.a. It then builds one of three results: a single entity from the first row (null when there
 * are no rows), a List holding an entity for every row, or, for kind 6, an Integer read from
 * column 0. Every branch closes the cursor in a finally block. For kinds 0 to 26, query.j() is
 * called in exactly one of the two methods: at the end of call() for some kinds, or in finalize()
 * for the rest. Moving a kind between those groups means editing both switches.
 */
package app.cache.query;

import G3.S3_2;
import G3.T3_2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import m2.u_2;

/**
 * The Callable is raw, so call() is declared to return Object and the caller must cast to whatever
 * the chosen kind builds. Kinds 0, 1, 2, 3, 8, 9, 11, 12, 15, 16, 18, 19, 20, 23 and 24 yield one
 * entity or null. Kind 6 yields an Integer. The remaining cases 4, 5, 7, 10, 13, 14, 17, 21, 22
 * and 25, and the default branch, yield a List that may be empty but is never null.
 */
public final class DatabaseQueryCallable implements Callable {

    /**
     * Supplies the database handle: call() reads its database field and passes it to T3_2.b in
     * every branch, together with query.
     */
    public final WorkspaceDataDao database;
    /**
     * The single u_2 query that every branch of call() passes to T3_2.b. It is also the object on
     * which j() is invoked, either in a finally block of call() or in finalize(), depending on
     * kind.
     */
    public final u_2 query;
    /**
     * Chooses the branch in both switches, so its meaning is shared by call() and finalize().
     * Values 0 to 25 have their own cases in call(). Any other int, including 26 and negative
     * numbers, reaches call()'s default branch.
     */
    public final int kind;

    /**
     * No argument is validated. A kind outside 0 to 26 is accepted and takes call()'s default
     * branch and finalize()'s super.finalize() path. Because kind and query are stored together,
     * the query's selected columns must match the column names the chosen branch looks up.
     */
    public DatabaseQueryCallable(final WorkspaceDataDao database, final u_2 query, final int kind) {
        this.kind = kind;
        this.database = database;
        this.query = query;
    }

    /**
     * Each branch follows the same order: obtain the cursor, resolve column indexes once, read
     * rows, build entities, then close the cursor in finally. Some branches also call query.j() in
     * that finally block, after the close. The return statement's value is computed before the
     * finally block runs, so closing the cursor never affects the object handed back.
     */
    @Override
    public final Object call() {
        // Each case is a self-contained block with its own cursor variable and its own
        // try/finally. Every case returns from inside its try, so no case falls through into the
        // next.
        switch (kind) {
            // Kind 0 produces at most one FinanceRecordEntity. The same column mapping appears in
            // kind 1 and, as a list, in the default branch.
            case 0: {
                // The cursor comes from T3_2.b rather than straight from the database object.
                // Every later read in this block goes through it, and it is closed in the finally
                // block below.
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    // Column indexes are resolved by name once, before any row is read, and reused
                    // for each field. The SELECT's column order therefore does not matter, but
                    // each of these names must appear in the result of the stored query.
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfType = S3_2.a(cursor, "type");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfReference = S3_2.a(cursor, "reference");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfCreatedAt = S3_2.a(cursor, "createdAt");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    // Starts as null and is replaced only when a first row exists. An empty result
                    // set therefore yields null, not an exception.
                    FinanceRecordEntity _result = null;
                    // moveToFirst() returns false on an empty cursor, so the body runs at most
                    // once. Any rows after the first are ignored. For example, a query matching
                    // three rows gives an entity built from the first of them only.
                    if (cursor.moveToFirst()) {
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final String _tmpType;
                        _tmpType = cursor.getString(_cursorIndexOfType);
                        final Long _tmpServerId;
                        // serverId is nullable here. Checking isNull first keeps a database NULL
                        // as a Java null Long rather than reading it as a number.
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpReference;
                        // reference is the other nullable column of this record. A NULL becomes a
                        // null String, while type and payloadJson are read without such a check.
                        if (cursor.isNull(_cursorIndexOfReference)) {
                            _tmpReference = null;
                        } else {
                            _tmpReference = cursor.getString(_cursorIndexOfReference);
                        }
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        // pendingSync is stored as an integer and mapped to a boolean: 0 gives
                        // false, and any other value gives true. For example, 1 and 2 both give
                        // true.
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        // Arguments are positional, and localKey, workspaceKey and type are
                        // adjacent Strings. Reordering them would still compile but would put
                        // values into the wrong fields, so the order must track
                        // FinanceRecordEntity's constructor.
                        _result = new FinanceRecordEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpType,_tmpServerId,_tmpReference,_tmpPayloadJson,_tmpPendingSync,_tmpCreatedAt,_tmpUpdatedAt);
                    }
                    // Returns null when the cursor had no rows, otherwise the entity built from
                    // the first row.
                    return _result;
                } finally {
                    // Runs on the normal return and also when a read or the constructor throws, so
                    // the cursor is closed on every exit from the try.
                    cursor.close();
                    // Called only after the cursor is closed. In this kind's finally block it runs
                    // whether the body returned or threw, so finalize() does not call it again for
                    // kind 0.
                    query.j();
                }
            }
            // Kind 1 repeats kind 0 exactly: the same columns, the same single FinanceRecordEntity
            // or null, and the same close followed by query.j(). Only the query passed in at
            // construction differs between the two.
            case 1: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    // Same nine names as kind 0. The stored query for kind 1 must therefore return
                    // these columns too.
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfType = S3_2.a(cursor, "type");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfReference = S3_2.a(cursor, "reference");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfCreatedAt = S3_2.a(cursor, "createdAt");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    // Stays null when there is no first row, so an empty result returns null.
                    FinanceRecordEntity _result = null;
                    if (cursor.moveToFirst()) {
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final String _tmpType;
                        _tmpType = cursor.getString(_cursorIndexOfType);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpReference;
                        if (cursor.isNull(_cursorIndexOfReference)) {
                            _tmpReference = null;
                        } else {
                            _tmpReference = cursor.getString(_cursorIndexOfReference);
                        }
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        // Same argument order as kind 0. The nullable serverId and reference
                        // arrive as null when their columns are NULL.
                        _result = new FinanceRecordEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpType,_tmpServerId,_tmpReference,_tmpPayloadJson,_tmpPendingSync,_tmpCreatedAt,_tmpUpdatedAt);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // As in every single-row branch, query.j() runs here after the close, and
                    // finalize() therefore skips this kind.
                    query.j();
                }
            }
            // Kind 2 maps one WorkspaceSnapshotEntity from five columns. None of them gets an
            // isNull check.
            case 2: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    // Looks up key instead of localKey. A query written for the other entities
                    // would not supply the column this branch expects first.
                    int _cursorIndexOfKey = S3_2.a(cursor, "key");
                    int _cursorIndexOfType = S3_2.a(cursor, "type");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    // Null unless the first row exists. More than one matching row still yields a
                    // single snapshot.
                    WorkspaceSnapshotEntity _result = null;
                    if (cursor.moveToFirst()) {
                        final String _tmpKey;
                        _tmpKey = cursor.getString(_cursorIndexOfKey);
                        final String _tmpType;
                        _tmpType = cursor.getString(_cursorIndexOfType);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        // key, type, workspaceKey and payloadJson are four Strings in a row. The
                        // argument order must match WorkspaceSnapshotEntity's constructor exactly.
                        _result = new WorkspaceSnapshotEntity(_tmpKey,_tmpType,_tmpWorkspaceKey,_tmpPayloadJson,_tmpUpdatedAt);
                    }
                    return _result;
                } finally {
                    // Closed before query.j() in the same finally block, as in kinds 0 and 1.
                    cursor.close();
                    query.j();
                }
            }
            // Kind 3 maps the first row into one SessionEntity with fifteen fields. Kind 4 reads
            // the same columns into a list.
            case 3: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    // Fifteen name lookups happen once each before the row is touched. The stored
                    // query must supply every one of these names.
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfUserEmail = S3_2.a(cursor, "userEmail");
                    int _cursorIndexOfDisplayName = S3_2.a(cursor, "displayName");
                    int _cursorIndexOfRoleName = S3_2.a(cursor, "roleName");
                    int _cursorIndexOfTokenType = S3_2.a(cursor, "tokenType");
                    int _cursorIndexOfMembershipId = S3_2.a(cursor, "membershipId");
                    int _cursorIndexOfTenantId = S3_2.a(cursor, "tenantId");
                    int _cursorIndexOfCompanyId = S3_2.a(cursor, "companyId");
                    int _cursorIndexOfBranchId = S3_2.a(cursor, "branchId");
                    int _cursorIndexOfBranchName = S3_2.a(cursor, "branchName");
                    int _cursorIndexOfPermissionsJson = S3_2.a(cursor, "permissionsJson");
                    int _cursorIndexOfShellJson = S3_2.a(cursor, "shellJson");
                    // offlineModeEnabled goes through the same int-to-boolean step as pendingSync
                    // elsewhere: 0 is false and non-zero is true.
                    int _cursorIndexOfOfflineModeEnabled = S3_2.a(cursor, "offlineModeEnabled");
                    int _cursorIndexOfLastOnlineLoginAt = S3_2.a(cursor, "lastOnlineLoginAt");
                    int _cursorIndexOfLastOfflineLoginAt = S3_2.a(cursor, "lastOfflineLoginAt");
                    // No row means a null session is returned.
                    SessionEntity _result = null;
                    if (cursor.moveToFirst()) {
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final String _tmpUserEmail;
                        _tmpUserEmail = cursor.getString(_cursorIndexOfUserEmail);
                        final String _tmpDisplayName;
                        _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
                        final String _tmpRoleName;
                        _tmpRoleName = cursor.getString(_cursorIndexOfRoleName);
                        final String _tmpTokenType;
                        _tmpTokenType = cursor.getString(_cursorIndexOfTokenType);
                        // membershipId, tenantId, companyId and branchId are read as primitive
                        // longs without an isNull check. Only lastOfflineLoginAt below is treated
                        // as nullable.
                        final long _tmpMembershipId;
                        _tmpMembershipId = cursor.getLong(_cursorIndexOfMembershipId);
                        final long _tmpTenantId;
                        _tmpTenantId = cursor.getLong(_cursorIndexOfTenantId);
                        final long _tmpCompanyId;
                        _tmpCompanyId = cursor.getLong(_cursorIndexOfCompanyId);
                        final long _tmpBranchId;
                        _tmpBranchId = cursor.getLong(_cursorIndexOfBranchId);
                        final String _tmpBranchName;
                        _tmpBranchName = cursor.getString(_cursorIndexOfBranchName);
                        final String _tmpPermissionsJson;
                        _tmpPermissionsJson = cursor.getString(_cursorIndexOfPermissionsJson);
                        final String _tmpShellJson;
                        _tmpShellJson = cursor.getString(_cursorIndexOfShellJson);
                        final boolean _tmpOfflineModeEnabled;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfOfflineModeEnabled);
                        _tmpOfflineModeEnabled = _tmp != 0;
                        // lastOnlineLoginAt is a primitive long, unlike lastOfflineLoginAt, which
                        // is a boxed Long and may be null.
                        final long _tmpLastOnlineLoginAt;
                        _tmpLastOnlineLoginAt = cursor.getLong(_cursorIndexOfLastOnlineLoginAt);
                        final Long _tmpLastOfflineLoginAt;
                        // The only nullable column of a session. A NULL here becomes a null Long
                        // in the entity.
                        if (cursor.isNull(_cursorIndexOfLastOfflineLoginAt)) {
                            _tmpLastOfflineLoginAt = null;
                        } else {
                            _tmpLastOfflineLoginAt = cursor.getLong(_cursorIndexOfLastOfflineLoginAt);
                        }
                        // Fifteen positional arguments, among them four adjacent longs and several
                        // adjacent Strings. A swap between same-typed neighbours compiles
                        // unnoticed, so keep this order aligned with SessionEntity's constructor.
                        _result = new SessionEntity(_tmpWorkspaceKey,_tmpUserEmail,_tmpDisplayName,_tmpRoleName,_tmpTokenType,_tmpMembershipId,_tmpTenantId,_tmpCompanyId,_tmpBranchId,_tmpBranchName,_tmpPermissionsJson,_tmpShellJson,_tmpOfflineModeEnabled,_tmpLastOnlineLoginAt,_tmpLastOfflineLoginAt);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // Single-row session reads call query.j() here, so kind 3 is not among
                    // finalize()'s cases.
                    query.j();
                }
            }
            // Kind 4 returns every session row as a List, using the same per-row mapping as kind
            // 3.
            case 4: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfUserEmail = S3_2.a(cursor, "userEmail");
                    int _cursorIndexOfDisplayName = S3_2.a(cursor, "displayName");
                    int _cursorIndexOfRoleName = S3_2.a(cursor, "roleName");
                    int _cursorIndexOfTokenType = S3_2.a(cursor, "tokenType");
                    int _cursorIndexOfMembershipId = S3_2.a(cursor, "membershipId");
                    int _cursorIndexOfTenantId = S3_2.a(cursor, "tenantId");
                    int _cursorIndexOfCompanyId = S3_2.a(cursor, "companyId");
                    int _cursorIndexOfBranchId = S3_2.a(cursor, "branchId");
                    int _cursorIndexOfBranchName = S3_2.a(cursor, "branchName");
                    int _cursorIndexOfPermissionsJson = S3_2.a(cursor, "permissionsJson");
                    int _cursorIndexOfShellJson = S3_2.a(cursor, "shellJson");
                    int _cursorIndexOfOfflineModeEnabled = S3_2.a(cursor, "offlineModeEnabled");
                    int _cursorIndexOfLastOnlineLoginAt = S3_2.a(cursor, "lastOnlineLoginAt");
                    int _cursorIndexOfLastOfflineLoginAt = S3_2.a(cursor, "lastOfflineLoginAt");
                    // Pre-sized to the cursor's row count. For example, four rows give an initial
                    // capacity of four and four added items, and an empty cursor gives an empty
                    // list rather than null.
                    final List<SessionEntity> _result = new ArrayList<SessionEntity>(cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext() visits row 0 first
                    // and then each later row until it returns false.
                    while (cursor.moveToNext()) {
                        final SessionEntity _item;
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final String _tmpUserEmail;
                        _tmpUserEmail = cursor.getString(_cursorIndexOfUserEmail);
                        final String _tmpDisplayName;
                        _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
                        final String _tmpRoleName;
                        _tmpRoleName = cursor.getString(_cursorIndexOfRoleName);
                        final String _tmpTokenType;
                        _tmpTokenType = cursor.getString(_cursorIndexOfTokenType);
                        final long _tmpMembershipId;
                        _tmpMembershipId = cursor.getLong(_cursorIndexOfMembershipId);
                        final long _tmpTenantId;
                        _tmpTenantId = cursor.getLong(_cursorIndexOfTenantId);
                        final long _tmpCompanyId;
                        _tmpCompanyId = cursor.getLong(_cursorIndexOfCompanyId);
                        final long _tmpBranchId;
                        _tmpBranchId = cursor.getLong(_cursorIndexOfBranchId);
                        final String _tmpBranchName;
                        _tmpBranchName = cursor.getString(_cursorIndexOfBranchName);
                        final String _tmpPermissionsJson;
                        _tmpPermissionsJson = cursor.getString(_cursorIndexOfPermissionsJson);
                        final String _tmpShellJson;
                        _tmpShellJson = cursor.getString(_cursorIndexOfShellJson);
                        final boolean _tmpOfflineModeEnabled;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfOfflineModeEnabled);
                        _tmpOfflineModeEnabled = _tmp != 0;
                        final long _tmpLastOnlineLoginAt;
                        _tmpLastOnlineLoginAt = cursor.getLong(_cursorIndexOfLastOnlineLoginAt);
                        final Long _tmpLastOfflineLoginAt;
                        if (cursor.isNull(_cursorIndexOfLastOfflineLoginAt)) {
                            _tmpLastOfflineLoginAt = null;
                        } else {
                            _tmpLastOfflineLoginAt = cursor.getLong(_cursorIndexOfLastOfflineLoginAt);
                        }
                        // Built once per row with the same argument order as kind 3. Each
                        // iteration creates a new SessionEntity, so list entries are separate
                        // objects.
                        _item = new SessionEntity(_tmpWorkspaceKey,_tmpUserEmail,_tmpDisplayName,_tmpRoleName,_tmpTokenType,_tmpMembershipId,_tmpTenantId,_tmpCompanyId,_tmpBranchId,_tmpBranchName,_tmpPermissionsJson,_tmpShellJson,_tmpOfflineModeEnabled,_tmpLastOnlineLoginAt,_tmpLastOfflineLoginAt);
                        _result.add(_item);
                    }
                    // The list keeps the cursor's row order.
                    return _result;
                } finally {
                    cursor.close();
                    // Kind 4 is a list branch that still calls query.j() in call(), which is why
                    // it is absent from finalize()'s switch.
                    query.j();
                }
            }
            // Kind 5 returns all sync-queue rows as a List of SyncQueueEntity.
            case 5: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    // The first column is clientUuid rather than a localKey. The query for this
                    // kind must expose that name.
                    int _cursorIndexOfClientUuid = S3_2.a(cursor, "clientUuid");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfModule = S3_2.a(cursor, "module");
                    int _cursorIndexOfEntityType = S3_2.a(cursor, "entityType");
                    int _cursorIndexOfOperation = S3_2.a(cursor, "operation");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfStatus = S3_2.a(cursor, "status");
                    int _cursorIndexOfAttempts = S3_2.a(cursor, "attempts");
                    int _cursorIndexOfLastError = S3_2.a(cursor, "lastError");
                    int _cursorIndexOfCreatedAt = S3_2.a(cursor, "createdAt");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    // Sized from getCount() just as in the other list branches. Zero rows give an
                    // empty list.
                    final List<SyncQueueEntity> _result = new ArrayList<SyncQueueEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final SyncQueueEntity _item;
                        final String _tmpClientUuid;
                        _tmpClientUuid = cursor.getString(_cursorIndexOfClientUuid);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final String _tmpModule;
                        _tmpModule = cursor.getString(_cursorIndexOfModule);
                        final String _tmpEntityType;
                        _tmpEntityType = cursor.getString(_cursorIndexOfEntityType);
                        final String _tmpOperation;
                        _tmpOperation = cursor.getString(_cursorIndexOfOperation);
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final String _tmpStatus;
                        _tmpStatus = cursor.getString(_cursorIndexOfStatus);
                        // attempts is read as a plain int, so the entity receives a primitive
                        // count with no null case.
                        final int _tmpAttempts;
                        _tmpAttempts = cursor.getInt(_cursorIndexOfAttempts);
                        final String _tmpLastError;
                        // lastError is nullable: a NULL stays null instead of being read as a
                        // string.
                        if (cursor.isNull(_cursorIndexOfLastError)) {
                            _tmpLastError = null;
                        } else {
                            _tmpLastError = cursor.getString(_cursorIndexOfLastError);
                        }
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        // Seven leading String arguments, from clientUuid through status, then
                        // attempts, lastError and the two timestamps. The position of each must
                        // match SyncQueueEntity's constructor.
                        _item = new SyncQueueEntity(_tmpClientUuid,_tmpWorkspaceKey,_tmpModule,_tmpEntityType,_tmpOperation,_tmpPayloadJson,_tmpStatus,_tmpAttempts,_tmpLastError,_tmpCreatedAt,_tmpUpdatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // Like kind 4, this list branch calls query.j() itself, so finalize() has no
                    // case 5.
                    query.j();
                }
            }
            // Kind 6 reads one integer from the first column of the first row and boxes it. No
            // entity is built and no names are looked up.
            case 6: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    // Declared as Integer because call() returns Object. The int read below is
                    // auto-boxed on assignment.
                    final Integer _result;
                    // With at least one row, the first row's value is used and later rows are
                    // ignored.
                    if (cursor.moveToFirst()) {
                        final int _tmp;
                        // Reads by position 0, not by name. The stored query's first selected
                        // column must hold the number. For example, a result row of 42 yields 42.
                        _tmp = cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        // An empty result is reported as 0 rather than null, so callers can unbox
                        // without a null check. For example, a query matching nothing yields 0.
                        _result = 0;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. For kind 6, query.j() is left to finalize().
                    cursor.close();
                }
            }
            // Kind 7 lists products, reading fifteen columns per row into ProductEntity objects.
            case 7: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfName = S3_2.a(cursor, "name");
                    int _cursorIndexOfSku = S3_2.a(cursor, "sku");
                    int _cursorIndexOfBarcode = S3_2.a(cursor, "barcode");
                    int _cursorIndexOfCategory = S3_2.a(cursor, "category");
                    int _cursorIndexOfUnit = S3_2.a(cursor, "unit");
                    int _cursorIndexOfPrice = S3_2.a(cursor, "price");
                    int _cursorIndexOfStock = S3_2.a(cursor, "stock");
                    int _cursorIndexOfStatus = S3_2.a(cursor, "status");
                    int _cursorIndexOfImageUrl = S3_2.a(cursor, "imageUrl");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    // One slot per cursor row. For example, ten product rows give a list of ten
                    // ProductEntity objects.
                    final List<ProductEntity> _result = new ArrayList<ProductEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final ProductEntity _item;
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        // serverId, sku, barcode, category, unit and imageUrl each get an isNull
                        // check. name, status and payloadJson are read directly as Strings.
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpName;
                        _tmpName = cursor.getString(_cursorIndexOfName);
                        final String _tmpSku;
                        if (cursor.isNull(_cursorIndexOfSku)) {
                            _tmpSku = null;
                        } else {
                            _tmpSku = cursor.getString(_cursorIndexOfSku);
                        }
                        final String _tmpBarcode;
                        if (cursor.isNull(_cursorIndexOfBarcode)) {
                            _tmpBarcode = null;
                        } else {
                            _tmpBarcode = cursor.getString(_cursorIndexOfBarcode);
                        }
                        final String _tmpCategory;
                        if (cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpUnit;
                        if (cursor.isNull(_cursorIndexOfUnit)) {
                            _tmpUnit = null;
                        } else {
                            _tmpUnit = cursor.getString(_cursorIndexOfUnit);
                        }
                        // price and stock are read as doubles, so fractional stock such as 2.5 is
                        // carried through unchanged.
                        final double _tmpPrice;
                        _tmpPrice = cursor.getDouble(_cursorIndexOfPrice);
                        final double _tmpStock;
                        _tmpStock = cursor.getDouble(_cursorIndexOfStock);
                        final String _tmpStatus;
                        _tmpStatus = cursor.getString(_cursorIndexOfStatus);
                        final String _tmpImageUrl;
                        if (cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        // Named _tmp_1 instead of _tmp, but the conversion is the same: 0 gives
                        // false and any other value gives true.
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp_1 != 0;
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        // Fifteen positional arguments mixing nullable Strings with two doubles.
                        // The order must follow ProductEntity's constructor, and swapping price
                        // and stock would still compile.
                        _item = new ProductEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpServerId,_tmpName,_tmpSku,_tmpBarcode,_tmpCategory,_tmpUnit,_tmpPrice,_tmpStock,_tmpStatus,_tmpImageUrl,_tmpPayloadJson,_tmpPendingSync,_tmpUpdatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the close happens here. Kind 7 is listed in finalize(), which calls
                    // query.j() for it.
                    cursor.close();
                }
            }
            // Kind 8 maps the first product row to one ProductEntity, or null when the result is
            // empty.
            case 8: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfName = S3_2.a(cursor, "name");
                    int _cursorIndexOfSku = S3_2.a(cursor, "sku");
                    int _cursorIndexOfBarcode = S3_2.a(cursor, "barcode");
                    int _cursorIndexOfCategory = S3_2.a(cursor, "category");
                    int _cursorIndexOfUnit = S3_2.a(cursor, "unit");
                    int _cursorIndexOfPrice = S3_2.a(cursor, "price");
                    int _cursorIndexOfStock = S3_2.a(cursor, "stock");
                    int _cursorIndexOfStatus = S3_2.a(cursor, "status");
                    int _cursorIndexOfImageUrl = S3_2.a(cursor, "imageUrl");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    // Remains null unless moveToFirst() finds a row.
                    ProductEntity _result = null;
                    if (cursor.moveToFirst()) {
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpName;
                        _tmpName = cursor.getString(_cursorIndexOfName);
                        final String _tmpSku;
                        if (cursor.isNull(_cursorIndexOfSku)) {
                            _tmpSku = null;
                        } else {
                            _tmpSku = cursor.getString(_cursorIndexOfSku);
                        }
                        final String _tmpBarcode;
                        if (cursor.isNull(_cursorIndexOfBarcode)) {
                            _tmpBarcode = null;
                        } else {
                            _tmpBarcode = cursor.getString(_cursorIndexOfBarcode);
                        }
                        final String _tmpCategory;
                        if (cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpUnit;
                        if (cursor.isNull(_cursorIndexOfUnit)) {
                            _tmpUnit = null;
                        } else {
                            _tmpUnit = cursor.getString(_cursorIndexOfUnit);
                        }
                        final double _tmpPrice;
                        _tmpPrice = cursor.getDouble(_cursorIndexOfPrice);
                        final double _tmpStock;
                        _tmpStock = cursor.getDouble(_cursorIndexOfStock);
                        final String _tmpStatus;
                        _tmpStatus = cursor.getString(_cursorIndexOfStatus);
                        final String _tmpImageUrl;
                        if (cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp_1 != 0;
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        // Same argument order as kind 7's list items, so a single product and a
                        // listed product are built identically.
                        _result = new ProductEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpServerId,_tmpName,_tmpSku,_tmpBarcode,_tmpCategory,_tmpUnit,_tmpPrice,_tmpStock,_tmpStatus,_tmpImageUrl,_tmpPayloadJson,_tmpPendingSync,_tmpUpdatedAt);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // Single-product reads call query.j() after closing, so kind 8 is not handled
                    // in finalize().
                    query.j();
                }
            }
            // Kind 9 repeats kind 8, with the same columns and the same single ProductEntity or
            // null. Only the query supplied at construction distinguishes them.
            case 9: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfName = S3_2.a(cursor, "name");
                    int _cursorIndexOfSku = S3_2.a(cursor, "sku");
                    int _cursorIndexOfBarcode = S3_2.a(cursor, "barcode");
                    int _cursorIndexOfCategory = S3_2.a(cursor, "category");
                    int _cursorIndexOfUnit = S3_2.a(cursor, "unit");
                    int _cursorIndexOfPrice = S3_2.a(cursor, "price");
                    int _cursorIndexOfStock = S3_2.a(cursor, "stock");
                    int _cursorIndexOfStatus = S3_2.a(cursor, "status");
                    int _cursorIndexOfImageUrl = S3_2.a(cursor, "imageUrl");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    // Null when there is no first row.
                    ProductEntity _result = null;
                    if (cursor.moveToFirst()) {
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpName;
                        _tmpName = cursor.getString(_cursorIndexOfName);
                        final String _tmpSku;
                        if (cursor.isNull(_cursorIndexOfSku)) {
                            _tmpSku = null;
                        } else {
                            _tmpSku = cursor.getString(_cursorIndexOfSku);
                        }
                        final String _tmpBarcode;
                        if (cursor.isNull(_cursorIndexOfBarcode)) {
                            _tmpBarcode = null;
                        } else {
                            _tmpBarcode = cursor.getString(_cursorIndexOfBarcode);
                        }
                        final String _tmpCategory;
                        if (cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpUnit;
                        if (cursor.isNull(_cursorIndexOfUnit)) {
                            _tmpUnit = null;
                        } else {
                            _tmpUnit = cursor.getString(_cursorIndexOfUnit);
                        }
                        final double _tmpPrice;
                        _tmpPrice = cursor.getDouble(_cursorIndexOfPrice);
                        final double _tmpStock;
                        _tmpStock = cursor.getDouble(_cursorIndexOfStock);
                        final String _tmpStatus;
                        _tmpStatus = cursor.getString(_cursorIndexOfStatus);
                        final String _tmpImageUrl;
                        if (cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp_1 != 0;
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        // Identical construction to kind 8.
                        _result = new ProductEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpServerId,_tmpName,_tmpSku,_tmpBarcode,_tmpCategory,_tmpUnit,_tmpPrice,_tmpStock,_tmpStatus,_tmpImageUrl,_tmpPayloadJson,_tmpPendingSync,_tmpUpdatedAt);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // As with every single-row branch, query.j() follows the close here.
                    query.j();
                }
            }
            // Kind 10 lists product categories as ProductCategoryEntity objects, eight columns per
            // row.
            case 10: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfName = S3_2.a(cursor, "name");
                    int _cursorIndexOfSlug = S3_2.a(cursor, "slug");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    // Sized by getCount(). Zero category rows yield an empty list.
                    final List<ProductCategoryEntity> _result = new ArrayList<ProductCategoryEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final ProductCategoryEntity _item;
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpName;
                        _tmpName = cursor.getString(_cursorIndexOfName);
                        final String _tmpSlug;
                        // slug is the nullable column specific to categories. Along with serverId,
                        // it may arrive as null.
                        if (cursor.isNull(_cursorIndexOfSlug)) {
                            _tmpSlug = null;
                        } else {
                            _tmpSlug = cursor.getString(_cursorIndexOfSlug);
                        }
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        // localKey, workspaceKey, serverId, name, slug, payloadJson, pendingSync,
                        // updatedAt is the order ProductCategoryEntity's constructor receives.
                        _item = new ProductCategoryEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpServerId,_tmpName,_tmpSlug,_tmpPayloadJson,_tmpPendingSync,_tmpUpdatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // No query.j() here: kind 10 is one of the cases finalize() handles.
                    cursor.close();
                }
            }
            // Kind 11 returns the first category row as one ProductCategoryEntity, or null.
            case 11: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfName = S3_2.a(cursor, "name");
                    int _cursorIndexOfSlug = S3_2.a(cursor, "slug");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    // Null unless a first row exists.
                    ProductCategoryEntity _result = null;
                    if (cursor.moveToFirst()) {
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpName;
                        _tmpName = cursor.getString(_cursorIndexOfName);
                        final String _tmpSlug;
                        if (cursor.isNull(_cursorIndexOfSlug)) {
                            _tmpSlug = null;
                        } else {
                            _tmpSlug = cursor.getString(_cursorIndexOfSlug);
                        }
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        _result = new ProductCategoryEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpServerId,_tmpName,_tmpSlug,_tmpPayloadJson,_tmpPendingSync,_tmpUpdatedAt);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // Closed first, then query.j(), so finalize() skips kind 11.
                    query.j();
                }
            }
            // Kind 12 duplicates kind 11's single-category mapping and j() handling.
            case 12: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfName = S3_2.a(cursor, "name");
                    int _cursorIndexOfSlug = S3_2.a(cursor, "slug");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    ProductCategoryEntity _result = null;
                    if (cursor.moveToFirst()) {
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpName;
                        _tmpName = cursor.getString(_cursorIndexOfName);
                        final String _tmpSlug;
                        if (cursor.isNull(_cursorIndexOfSlug)) {
                            _tmpSlug = null;
                        } else {
                            _tmpSlug = cursor.getString(_cursorIndexOfSlug);
                        }
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        _result = new ProductCategoryEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpServerId,_tmpName,_tmpSlug,_tmpPayloadJson,_tmpPendingSync,_tmpUpdatedAt);
                    }
                    // Returns the single category or null.
                    return _result;
                } finally {
                    cursor.close();
                    query.j();
                }
            }
            // Kind 13 lists product units as ProductUnitEntity objects.
            case 13: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfName = S3_2.a(cursor, "name");
                    int _cursorIndexOfSymbol = S3_2.a(cursor, "symbol");
                    int _cursorIndexOfUnitType = S3_2.a(cursor, "unitType");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    // One capacity slot per row. An empty cursor gives an empty list.
                    final List<ProductUnitEntity> _result = new ArrayList<ProductUnitEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final ProductUnitEntity _item;
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpName;
                        _tmpName = cursor.getString(_cursorIndexOfName);
                        final String _tmpSymbol;
                        // symbol and unitType are both nullable, as is serverId. A NULL in any of
                        // them reaches the entity as null.
                        if (cursor.isNull(_cursorIndexOfSymbol)) {
                            _tmpSymbol = null;
                        } else {
                            _tmpSymbol = cursor.getString(_cursorIndexOfSymbol);
                        }
                        final String _tmpUnitType;
                        if (cursor.isNull(_cursorIndexOfUnitType)) {
                            _tmpUnitType = null;
                        } else {
                            _tmpUnitType = cursor.getString(_cursorIndexOfUnitType);
                        }
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        // symbol precedes unitType, and both are Strings, so their positions must
                        // match ProductUnitEntity's constructor.
                        _item = new ProductUnitEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpServerId,_tmpName,_tmpSymbol,_tmpUnitType,_tmpPayloadJson,_tmpPendingSync,_tmpUpdatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Kind 13 closes only the cursor. Its query.j() call is in finalize().
                    cursor.close();
                }
            }
            // Kind 14 builds the same list as kind 13. The only difference is that it calls
            // query.j() at the end of call() instead of leaving it to finalize().
            case 14: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfName = S3_2.a(cursor, "name");
                    int _cursorIndexOfSymbol = S3_2.a(cursor, "symbol");
                    int _cursorIndexOfUnitType = S3_2.a(cursor, "unitType");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    // Same pre-sizing as kind 13.
                    final List<ProductUnitEntity> _result = new ArrayList<ProductUnitEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final ProductUnitEntity _item;
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpName;
                        _tmpName = cursor.getString(_cursorIndexOfName);
                        final String _tmpSymbol;
                        if (cursor.isNull(_cursorIndexOfSymbol)) {
                            _tmpSymbol = null;
                        } else {
                            _tmpSymbol = cursor.getString(_cursorIndexOfSymbol);
                        }
                        final String _tmpUnitType;
                        if (cursor.isNull(_cursorIndexOfUnitType)) {
                            _tmpUnitType = null;
                        } else {
                            _tmpUnitType = cursor.getString(_cursorIndexOfUnitType);
                        }
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        _item = new ProductUnitEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpServerId,_tmpName,_tmpSymbol,_tmpUnitType,_tmpPayloadJson,_tmpPendingSync,_tmpUpdatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // This call is what separates kind 14 from kind 13. Because of it, 14 is not a
                    // case in finalize().
                    query.j();
                }
            }
            // Kind 15 returns the first unit row as one ProductUnitEntity, or null.
            case 15: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfName = S3_2.a(cursor, "name");
                    int _cursorIndexOfSymbol = S3_2.a(cursor, "symbol");
                    int _cursorIndexOfUnitType = S3_2.a(cursor, "unitType");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    // Stays null for an empty result.
                    ProductUnitEntity _result = null;
                    if (cursor.moveToFirst()) {
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpName;
                        _tmpName = cursor.getString(_cursorIndexOfName);
                        final String _tmpSymbol;
                        if (cursor.isNull(_cursorIndexOfSymbol)) {
                            _tmpSymbol = null;
                        } else {
                            _tmpSymbol = cursor.getString(_cursorIndexOfSymbol);
                        }
                        final String _tmpUnitType;
                        if (cursor.isNull(_cursorIndexOfUnitType)) {
                            _tmpUnitType = null;
                        } else {
                            _tmpUnitType = cursor.getString(_cursorIndexOfUnitType);
                        }
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        _result = new ProductUnitEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpServerId,_tmpName,_tmpSymbol,_tmpUnitType,_tmpPayloadJson,_tmpPendingSync,_tmpUpdatedAt);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // Single-unit reads call query.j() here.
                    query.j();
                }
            }
            // Kind 16 duplicates kind 15: a single ProductUnitEntity or null, then close, then
            // query.j().
            case 16: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfName = S3_2.a(cursor, "name");
                    int _cursorIndexOfSymbol = S3_2.a(cursor, "symbol");
                    int _cursorIndexOfUnitType = S3_2.a(cursor, "unitType");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    ProductUnitEntity _result = null;
                    if (cursor.moveToFirst()) {
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpName;
                        _tmpName = cursor.getString(_cursorIndexOfName);
                        final String _tmpSymbol;
                        if (cursor.isNull(_cursorIndexOfSymbol)) {
                            _tmpSymbol = null;
                        } else {
                            _tmpSymbol = cursor.getString(_cursorIndexOfSymbol);
                        }
                        final String _tmpUnitType;
                        if (cursor.isNull(_cursorIndexOfUnitType)) {
                            _tmpUnitType = null;
                        } else {
                            _tmpUnitType = cursor.getString(_cursorIndexOfUnitType);
                        }
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        _result = new ProductUnitEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpServerId,_tmpName,_tmpSymbol,_tmpUnitType,_tmpPayloadJson,_tmpPendingSync,_tmpUpdatedAt);
                    }
                    // Null when the cursor had no rows.
                    return _result;
                } finally {
                    cursor.close();
                    query.j();
                }
            }
            // Kind 17 lists customers as CustomerEntity objects with eleven fields.
            case 17: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfName = S3_2.a(cursor, "name");
                    int _cursorIndexOfPhone = S3_2.a(cursor, "phone");
                    int _cursorIndexOfEmail = S3_2.a(cursor, "email");
                    int _cursorIndexOfAddress = S3_2.a(cursor, "address");
                    int _cursorIndexOfBalance = S3_2.a(cursor, "balance");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    // Sized from the row count. For example, five customer rows give five entries.
                    final List<CustomerEntity> _result = new ArrayList<CustomerEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final CustomerEntity _item;
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpName;
                        _tmpName = cursor.getString(_cursorIndexOfName);
                        final String _tmpPhone;
                        // phone, email and address are nullable, each mapped to null on a NULL
                        // column, while name is read directly.
                        if (cursor.isNull(_cursorIndexOfPhone)) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = cursor.getString(_cursorIndexOfPhone);
                        }
                        final String _tmpEmail;
                        if (cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpAddress;
                        if (cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = cursor.getString(_cursorIndexOfAddress);
                        }
                        // balance is a double read without an isNull check.
                        final double _tmpBalance;
                        _tmpBalance = cursor.getDouble(_cursorIndexOfBalance);
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        // The order is localKey, workspaceKey, serverId, name, phone, email,
                        // address, balance, payloadJson, pendingSync, updatedAt. The four adjacent
                        // name-to-address Strings must not be swapped.
                        _item = new CustomerEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpServerId,_tmpName,_tmpPhone,_tmpEmail,_tmpAddress,_tmpBalance,_tmpPayloadJson,_tmpPendingSync,_tmpUpdatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Kind 17 leaves query.j() to finalize().
                    cursor.close();
                }
            }
            // Kind 18 returns the first customer row as one CustomerEntity, or null.
            case 18: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfName = S3_2.a(cursor, "name");
                    int _cursorIndexOfPhone = S3_2.a(cursor, "phone");
                    int _cursorIndexOfEmail = S3_2.a(cursor, "email");
                    int _cursorIndexOfAddress = S3_2.a(cursor, "address");
                    int _cursorIndexOfBalance = S3_2.a(cursor, "balance");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    // Null unless a first row exists.
                    CustomerEntity _result = null;
                    if (cursor.moveToFirst()) {
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpName;
                        _tmpName = cursor.getString(_cursorIndexOfName);
                        final String _tmpPhone;
                        if (cursor.isNull(_cursorIndexOfPhone)) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = cursor.getString(_cursorIndexOfPhone);
                        }
                        final String _tmpEmail;
                        if (cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpAddress;
                        if (cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = cursor.getString(_cursorIndexOfAddress);
                        }
                        final double _tmpBalance;
                        _tmpBalance = cursor.getDouble(_cursorIndexOfBalance);
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        _result = new CustomerEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpServerId,_tmpName,_tmpPhone,_tmpEmail,_tmpAddress,_tmpBalance,_tmpPayloadJson,_tmpPendingSync,_tmpUpdatedAt);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // Single-customer reads call query.j() after closing.
                    query.j();
                }
            }
            // Kind 19 duplicates kind 18's single-customer mapping.
            case 19: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfName = S3_2.a(cursor, "name");
                    int _cursorIndexOfPhone = S3_2.a(cursor, "phone");
                    int _cursorIndexOfEmail = S3_2.a(cursor, "email");
                    int _cursorIndexOfAddress = S3_2.a(cursor, "address");
                    int _cursorIndexOfBalance = S3_2.a(cursor, "balance");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    CustomerEntity _result = null;
                    if (cursor.moveToFirst()) {
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpName;
                        _tmpName = cursor.getString(_cursorIndexOfName);
                        final String _tmpPhone;
                        if (cursor.isNull(_cursorIndexOfPhone)) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = cursor.getString(_cursorIndexOfPhone);
                        }
                        final String _tmpEmail;
                        if (cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpAddress;
                        if (cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = cursor.getString(_cursorIndexOfAddress);
                        }
                        final double _tmpBalance;
                        _tmpBalance = cursor.getDouble(_cursorIndexOfBalance);
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        _result = new CustomerEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpServerId,_tmpName,_tmpPhone,_tmpEmail,_tmpAddress,_tmpBalance,_tmpPayloadJson,_tmpPendingSync,_tmpUpdatedAt);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // Same close-then-j() order as kind 18.
                    query.j();
                }
            }
            // Kind 20 returns the first receipt row as one ReceiptEntity, or null. Receipts carry
            // createdAt but no updatedAt.
            case 20: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    // Receipts are keyed by localReference instead of localKey. The stored query
                    // must expose that column name.
                    int _cursorIndexOfLocalReference = S3_2.a(cursor, "localReference");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfServerReference = S3_2.a(cursor, "serverReference");
                    int _cursorIndexOfCustomerName = S3_2.a(cursor, "customerName");
                    int _cursorIndexOfTotal = S3_2.a(cursor, "total");
                    int _cursorIndexOfPaid = S3_2.a(cursor, "paid");
                    int _cursorIndexOfBalance = S3_2.a(cursor, "balance");
                    int _cursorIndexOfStatus = S3_2.a(cursor, "status");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfCreatedAt = S3_2.a(cursor, "createdAt");
                    // Null when there is no first row.
                    ReceiptEntity _result = null;
                    if (cursor.moveToFirst()) {
                        final String _tmpLocalReference;
                        _tmpLocalReference = cursor.getString(_cursorIndexOfLocalReference);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        // serverReference is nullable alongside serverId. Either may be absent for
                        // a receipt.
                        final String _tmpServerReference;
                        if (cursor.isNull(_cursorIndexOfServerReference)) {
                            _tmpServerReference = null;
                        } else {
                            _tmpServerReference = cursor.getString(_cursorIndexOfServerReference);
                        }
                        final String _tmpCustomerName;
                        _tmpCustomerName = cursor.getString(_cursorIndexOfCustomerName);
                        // total, paid and balance are three doubles read independently. Nothing
                        // here checks that balance equals total minus paid, so for example 100, 40
                        // and 70 would be passed through as read.
                        final double _tmpTotal;
                        _tmpTotal = cursor.getDouble(_cursorIndexOfTotal);
                        final double _tmpPaid;
                        _tmpPaid = cursor.getDouble(_cursorIndexOfPaid);
                        final double _tmpBalance;
                        _tmpBalance = cursor.getDouble(_cursorIndexOfBalance);
                        final String _tmpStatus;
                        _tmpStatus = cursor.getString(_cursorIndexOfStatus);
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                        // The three adjacent doubles must stay in total, paid, balance order to
                        // match ReceiptEntity's constructor. A swap would compile and misassign
                        // amounts.
                        _result = new ReceiptEntity(_tmpLocalReference,_tmpWorkspaceKey,_tmpServerId,_tmpServerReference,_tmpCustomerName,_tmpTotal,_tmpPaid,_tmpBalance,_tmpStatus,_tmpPayloadJson,_tmpPendingSync,_tmpCreatedAt);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // Single-receipt reads call query.j() here.
                    query.j();
                }
            }
            // Kind 21 lists receipts using the same per-row mapping as kind 20.
            case 21: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalReference = S3_2.a(cursor, "localReference");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfServerReference = S3_2.a(cursor, "serverReference");
                    int _cursorIndexOfCustomerName = S3_2.a(cursor, "customerName");
                    int _cursorIndexOfTotal = S3_2.a(cursor, "total");
                    int _cursorIndexOfPaid = S3_2.a(cursor, "paid");
                    int _cursorIndexOfBalance = S3_2.a(cursor, "balance");
                    int _cursorIndexOfStatus = S3_2.a(cursor, "status");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfCreatedAt = S3_2.a(cursor, "createdAt");
                    // One entry per receipt row. An empty cursor yields an empty list.
                    final List<ReceiptEntity> _result = new ArrayList<ReceiptEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final ReceiptEntity _item;
                        final String _tmpLocalReference;
                        _tmpLocalReference = cursor.getString(_cursorIndexOfLocalReference);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpServerReference;
                        if (cursor.isNull(_cursorIndexOfServerReference)) {
                            _tmpServerReference = null;
                        } else {
                            _tmpServerReference = cursor.getString(_cursorIndexOfServerReference);
                        }
                        final String _tmpCustomerName;
                        _tmpCustomerName = cursor.getString(_cursorIndexOfCustomerName);
                        final double _tmpTotal;
                        _tmpTotal = cursor.getDouble(_cursorIndexOfTotal);
                        final double _tmpPaid;
                        _tmpPaid = cursor.getDouble(_cursorIndexOfPaid);
                        final double _tmpBalance;
                        _tmpBalance = cursor.getDouble(_cursorIndexOfBalance);
                        final String _tmpStatus;
                        _tmpStatus = cursor.getString(_cursorIndexOfStatus);
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                        // Built with the same argument order as kind 20.
                        _item = new ReceiptEntity(_tmpLocalReference,_tmpWorkspaceKey,_tmpServerId,_tmpServerReference,_tmpCustomerName,_tmpTotal,_tmpPaid,_tmpBalance,_tmpStatus,_tmpPayloadJson,_tmpPendingSync,_tmpCreatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Kind 21 is handled by finalize() for query.j().
                    cursor.close();
                }
            }
            // Kind 22 lists held sales as HeldSaleEntity objects.
            case 22: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfCustomerLocalKey = S3_2.a(cursor, "customerLocalKey");
                    int _cursorIndexOfCustomerName = S3_2.a(cursor, "customerName");
                    int _cursorIndexOfItemCount = S3_2.a(cursor, "itemCount");
                    int _cursorIndexOfTotalQuantity = S3_2.a(cursor, "totalQuantity");
                    int _cursorIndexOfTotalAmount = S3_2.a(cursor, "totalAmount");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfCreatedAt = S3_2.a(cursor, "createdAt");
                    // Pre-sized from getCount(). Zero held sales give an empty list.
                    final List<HeldSaleEntity> _result = new ArrayList<HeldSaleEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final HeldSaleEntity _item;
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpCustomerLocalKey;
                        // customerLocalKey may be NULL, and then arrives as null, while
                        // customerName is read without a check.
                        if (cursor.isNull(_cursorIndexOfCustomerLocalKey)) {
                            _tmpCustomerLocalKey = null;
                        } else {
                            _tmpCustomerLocalKey = cursor.getString(_cursorIndexOfCustomerLocalKey);
                        }
                        final String _tmpCustomerName;
                        _tmpCustomerName = cursor.getString(_cursorIndexOfCustomerName);
                        // itemCount is an int, whereas totalQuantity and totalAmount are doubles.
                        // For example, 3 items with quantities 1.5, 2 and 1 would be stored as
                        // itemCount 3 and totalQuantity 4.5 if the row holds those values.
                        final int _tmpItemCount;
                        _tmpItemCount = cursor.getInt(_cursorIndexOfItemCount);
                        final double _tmpTotalQuantity;
                        _tmpTotalQuantity = cursor.getDouble(_cursorIndexOfTotalQuantity);
                        final double _tmpTotalAmount;
                        _tmpTotalAmount = cursor.getDouble(_cursorIndexOfTotalAmount);
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                        // The order is localKey, workspaceKey, serverId, customerLocalKey,
                        // customerName, itemCount, totalQuantity, totalAmount, payloadJson,
                        // pendingSync, createdAt. The two doubles must not be swapped.
                        _item = new HeldSaleEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpServerId,_tmpCustomerLocalKey,_tmpCustomerName,_tmpItemCount,_tmpTotalQuantity,_tmpTotalAmount,_tmpPayloadJson,_tmpPendingSync,_tmpCreatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Kind 22 closes the cursor only. finalize() calls query.j() for it.
                    cursor.close();
                }
            }
            // Kind 23 returns the first held-sale row as one HeldSaleEntity, or null.
            case 23: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfCustomerLocalKey = S3_2.a(cursor, "customerLocalKey");
                    int _cursorIndexOfCustomerName = S3_2.a(cursor, "customerName");
                    int _cursorIndexOfItemCount = S3_2.a(cursor, "itemCount");
                    int _cursorIndexOfTotalQuantity = S3_2.a(cursor, "totalQuantity");
                    int _cursorIndexOfTotalAmount = S3_2.a(cursor, "totalAmount");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfCreatedAt = S3_2.a(cursor, "createdAt");
                    // Null when the result is empty.
                    HeldSaleEntity _result = null;
                    if (cursor.moveToFirst()) {
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpCustomerLocalKey;
                        if (cursor.isNull(_cursorIndexOfCustomerLocalKey)) {
                            _tmpCustomerLocalKey = null;
                        } else {
                            _tmpCustomerLocalKey = cursor.getString(_cursorIndexOfCustomerLocalKey);
                        }
                        final String _tmpCustomerName;
                        _tmpCustomerName = cursor.getString(_cursorIndexOfCustomerName);
                        final int _tmpItemCount;
                        _tmpItemCount = cursor.getInt(_cursorIndexOfItemCount);
                        final double _tmpTotalQuantity;
                        _tmpTotalQuantity = cursor.getDouble(_cursorIndexOfTotalQuantity);
                        final double _tmpTotalAmount;
                        _tmpTotalAmount = cursor.getDouble(_cursorIndexOfTotalAmount);
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                        _result = new HeldSaleEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpServerId,_tmpCustomerLocalKey,_tmpCustomerName,_tmpItemCount,_tmpTotalQuantity,_tmpTotalAmount,_tmpPayloadJson,_tmpPendingSync,_tmpCreatedAt);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // Single held-sale reads call query.j() after closing.
                    query.j();
                }
            }
            // Kind 24 duplicates kind 23's single held-sale mapping.
            case 24: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfCustomerLocalKey = S3_2.a(cursor, "customerLocalKey");
                    int _cursorIndexOfCustomerName = S3_2.a(cursor, "customerName");
                    int _cursorIndexOfItemCount = S3_2.a(cursor, "itemCount");
                    int _cursorIndexOfTotalQuantity = S3_2.a(cursor, "totalQuantity");
                    int _cursorIndexOfTotalAmount = S3_2.a(cursor, "totalAmount");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfCreatedAt = S3_2.a(cursor, "createdAt");
                    HeldSaleEntity _result = null;
                    if (cursor.moveToFirst()) {
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpCustomerLocalKey;
                        if (cursor.isNull(_cursorIndexOfCustomerLocalKey)) {
                            _tmpCustomerLocalKey = null;
                        } else {
                            _tmpCustomerLocalKey = cursor.getString(_cursorIndexOfCustomerLocalKey);
                        }
                        final String _tmpCustomerName;
                        _tmpCustomerName = cursor.getString(_cursorIndexOfCustomerName);
                        final int _tmpItemCount;
                        _tmpItemCount = cursor.getInt(_cursorIndexOfItemCount);
                        final double _tmpTotalQuantity;
                        _tmpTotalQuantity = cursor.getDouble(_cursorIndexOfTotalQuantity);
                        final double _tmpTotalAmount;
                        _tmpTotalAmount = cursor.getDouble(_cursorIndexOfTotalAmount);
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                        _result = new HeldSaleEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpServerId,_tmpCustomerLocalKey,_tmpCustomerName,_tmpItemCount,_tmpTotalQuantity,_tmpTotalAmount,_tmpPayloadJson,_tmpPendingSync,_tmpCreatedAt);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // Same close-then-j() order as kind 23.
                    query.j();
                }
            }
            // Kind 25 lists inventory adjustments. This entity has no payloadJson column, unlike
            // most others here.
            case 25: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfProductLocalKey = S3_2.a(cursor, "productLocalKey");
                    int _cursorIndexOfProductName = S3_2.a(cursor, "productName");
                    int _cursorIndexOfAdjustmentType = S3_2.a(cursor, "adjustmentType");
                    int _cursorIndexOfQuantity = S3_2.a(cursor, "quantity");
                    int _cursorIndexOfPreviousQuantity = S3_2.a(cursor, "previousQuantity");
                    int _cursorIndexOfNewQuantity = S3_2.a(cursor, "newQuantity");
                    int _cursorIndexOfReason = S3_2.a(cursor, "reason");
                    int _cursorIndexOfUserName = S3_2.a(cursor, "userName");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfCreatedAt = S3_2.a(cursor, "createdAt");
                    // Sized by the row count. An empty cursor gives an empty list.
                    final List<InventoryAdjustmentEntity> _result = new ArrayList<InventoryAdjustmentEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final InventoryAdjustmentEntity _item;
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpProductLocalKey;
                        // productLocalKey, productName and adjustmentType are read as Strings
                        // without an isNull check.
                        _tmpProductLocalKey = cursor.getString(_cursorIndexOfProductLocalKey);
                        final String _tmpProductName;
                        _tmpProductName = cursor.getString(_cursorIndexOfProductName);
                        final String _tmpAdjustmentType;
                        _tmpAdjustmentType = cursor.getString(_cursorIndexOfAdjustmentType);
                        // quantity, previousQuantity and newQuantity are read independently. The
                        // code does not derive one from the others, so values such as 5, 10 and 15
                        // are stored exactly as read.
                        final double _tmpQuantity;
                        _tmpQuantity = cursor.getDouble(_cursorIndexOfQuantity);
                        final double _tmpPreviousQuantity;
                        _tmpPreviousQuantity = cursor.getDouble(_cursorIndexOfPreviousQuantity);
                        final double _tmpNewQuantity;
                        _tmpNewQuantity = cursor.getDouble(_cursorIndexOfNewQuantity);
                        final String _tmpReason;
                        // reason and userName are nullable and map to null on NULL.
                        if (cursor.isNull(_cursorIndexOfReason)) {
                            _tmpReason = null;
                        } else {
                            _tmpReason = cursor.getString(_cursorIndexOfReason);
                        }
                        final String _tmpUserName;
                        if (cursor.isNull(_cursorIndexOfUserName)) {
                            _tmpUserName = null;
                        } else {
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                        }
                        // Same int-to-boolean mapping: 0 gives false and non-zero gives true.
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                        // Thirteen positional arguments with three adjacent doubles. Their order
                        // must match InventoryAdjustmentEntity's constructor.
                        _item = new InventoryAdjustmentEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpServerId,_tmpProductLocalKey,_tmpProductName,_tmpAdjustmentType,_tmpQuantity,_tmpPreviousQuantity,_tmpNewQuantity,_tmpReason,_tmpUserName,_tmpPendingSync,_tmpCreatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Kind 25 leaves query.j() to finalize().
                    cursor.close();
                }
            }
            // Reached for 26 and for any kind not matched above, including negative values. It
            // returns all rows as a List of FinanceRecordEntity, using the column set of kinds 0
            // and 1.
            default: {
                Cursor cursor = T3_2.b(database.database, query);
                try {
                    int _cursorIndexOfLocalKey = S3_2.a(cursor, "localKey");
                    int _cursorIndexOfWorkspaceKey = S3_2.a(cursor, "workspaceKey");
                    int _cursorIndexOfType = S3_2.a(cursor, "type");
                    int _cursorIndexOfServerId = S3_2.a(cursor, "serverId");
                    int _cursorIndexOfReference = S3_2.a(cursor, "reference");
                    int _cursorIndexOfPayloadJson = S3_2.a(cursor, "payloadJson");
                    int _cursorIndexOfPendingSync = S3_2.a(cursor, "pendingSync");
                    int _cursorIndexOfCreatedAt = S3_2.a(cursor, "createdAt");
                    int _cursorIndexOfUpdatedAt = S3_2.a(cursor, "updatedAt");
                    // Pre-sized to the row count. No rows give an empty list, never null.
                    final List<FinanceRecordEntity> _result = new ArrayList<FinanceRecordEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final FinanceRecordEntity _item;
                        final String _tmpLocalKey;
                        _tmpLocalKey = cursor.getString(_cursorIndexOfLocalKey);
                        final String _tmpWorkspaceKey;
                        _tmpWorkspaceKey = cursor.getString(_cursorIndexOfWorkspaceKey);
                        final String _tmpType;
                        _tmpType = cursor.getString(_cursorIndexOfType);
                        final Long _tmpServerId;
                        if (cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        }
                        final String _tmpReference;
                        if (cursor.isNull(_cursorIndexOfReference)) {
                            _tmpReference = null;
                        } else {
                            _tmpReference = cursor.getString(_cursorIndexOfReference);
                        }
                        final String _tmpPayloadJson;
                        _tmpPayloadJson = cursor.getString(_cursorIndexOfPayloadJson);
                        final boolean _tmpPendingSync;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfPendingSync);
                        _tmpPendingSync = _tmp != 0;
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
                        // Same argument order as the single-record branches for kinds 0 and 1.
                        _item = new FinanceRecordEntity(_tmpLocalKey,_tmpWorkspaceKey,_tmpType,_tmpServerId,_tmpReference,_tmpPayloadJson,_tmpPendingSync,_tmpCreatedAt,_tmpUpdatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The default branch does not call query.j(). finalize() does so only when
                    // kind is exactly 26.
                    cursor.close();
                }
            }
        }
    }

    // Queries that call() does not release itself are released here.
    @Override
    public void finalize() throws Throwable {
        // Its cases are exactly the kinds whose call() branch skips query.j(): 6, 7, 10, 13, 17,
        // 21, 22, 25 and 26, the last of which reaches call()'s default branch. For example, kind
        // 10 closes its cursor in call() and gets j() here, while kind 11 calls j() in call() and
        // goes to default here.
        switch (kind) {
            // Each listed case calls query.j() and breaks, so super.finalize() is not reached for
            // these kinds.
            case 6:
                query.j();
                break;
            case 7:
                query.j();
                break;
            case 10:
                query.j();
                break;
            case 13:
                query.j();
                break;
            case 17:
                query.j();
                break;
            case 21:
                query.j();
                break;
            case 22:
                query.j();
                break;
            case 25:
                query.j();
                break;
            case 26:
                query.j();
                break;
            // Kinds whose call() branch already calls query.j(), and any value not listed here,
            // end up in this branch. It calls only the superclass finalize(), which for a class
            // extending Object does nothing.
            default:
                super.finalize();
                break;
        }
    }
}
