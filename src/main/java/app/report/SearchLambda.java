package app.report;

import app.cache.query.ProductEntity;

/**
 * The six states are read when the lambda is invoked, not when it is built, so the search sees
 * their latest values.
 */
public final class SearchLambda implements b5.a_2 {
    public final b5.j_2 onSearch;
    public final ProductEntity request;
    public final boolean enabled;
    public final t0.U_2 referenceState;
    public final t0.U_2 partyState;
    public final t0.U_2 numberState;
    public final t0.U_2 descriptionState;
    public final t0.U_2 dateState;
    public final t0.U_2 extraState;
    public SearchLambda(b5.j_2 callback, ProductEntity productEntity, boolean bl, t0.U_2 mutableState, t0.U_2 mutableState2, t0.U_2 mutableState3, t0.U_2 mutableState4, t0.U_2 mutableState5, t0.U_2 mutableState6) {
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
        // A null request passes a null key instead of failing.
        String key = line != null ? line.localKey : null;
        // Values reach g in the order reference, party, number, description, date, extra, then
        // enabled. Each state value must be a String or null, or its cast throws.
        String voucherNumber = (String)this.referenceState.getValue();
        String party = (String)this.partyState.getValue();
        String email = (String)this.numberState.getValue();
        String address = (String)this.descriptionState.getValue();
        String taxNumber = (String)this.dateState.getValue();
        String region = (String)this.extraState.getValue();
        Boolean empty = this.enabled;
        this.onSearch.g(key, voucherNumber, party, email, address, taxNumber, region, empty);
        return O4.F_2.a;
    }
}
