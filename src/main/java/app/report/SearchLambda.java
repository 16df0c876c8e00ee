/*
 * When invoked with no arguments, reads six MutableState values, a key from an optional
 * ProductEntity and a boolean, and hands all eight to a stored Function8. The states are read at
 * invoke time, not at construction.
 */
package app.report;

import app.cache.query.ProductEntity;

public final class SearchLambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function8 onSearch;
    public final ProductEntity request;
    public final boolean enabled;
    public final androidx.compose.runtime.MutableState referenceState;
    public final androidx.compose.runtime.MutableState partyState;
    public final androidx.compose.runtime.MutableState numberState;
    public final androidx.compose.runtime.MutableState descriptionState;
    public final androidx.compose.runtime.MutableState dateState;
    public final androidx.compose.runtime.MutableState extraState;
    public SearchLambda(kotlin.jvm.functions.Function8 callback, ProductEntity productEntity, boolean bl, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableState mutableState6) {
        this.onSearch = callback;
        this.request = productEntity;
        this.enabled = bl;
        this.referenceState = mutableState;
        this.partyState = mutableState2;
        this.numberState = mutableState3;
        this.descriptionState = mutableState4;
        this.dateState = mutableState5;
        this.extraState = mutableState6;
    }
    @Override
    public Object invoke() {
        ProductEntity line = this.request;
        // A null request sends a null key instead of throwing; otherwise the value of getLocalKey
        // is sent.
        String key = line != null ? line.getLocalKey() : null;
        // Each state value is cast to String. A null value passes through, but a non-String value
        // throws ClassCastException before onSearch runs.
        String voucherNumber = (String)this.referenceState.getValue();
        String party = (String)this.partyState.getValue();
        String email = (String)this.numberState.getValue();
        String address = (String)this.descriptionState.getValue();
        String taxNumber = (String)this.dateState.getValue();
        String region = (String)this.extraState.getValue();
        Boolean empty = this.enabled;
        // The order is fixed: key, then the six states in field order, then enabled boxed as a
        // Boolean.
        this.onSearch.invoke(key, voucherNumber, party, email, address, taxNumber, region, empty);
        return O4.F_2.a;
    }
}
