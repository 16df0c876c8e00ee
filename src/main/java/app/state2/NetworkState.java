/*
 * An immutable value holding four connectivity flags; equality, hashing and the text form all
 * depend on every flag.
 */
package app.state2;

import app.helpers.ComposeHelpers;

public final class NetworkState {
    public final boolean connected;
    public final boolean validated;
    public final boolean metered;
    public final boolean notRoaming;

    public NetworkState(boolean z, boolean z2, boolean z3, boolean z4) {
        this.connected = z;
        this.validated = z2;
        this.metered = z3;
        this.notRoaming = z4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState that = (NetworkState) obj;
        return this.connected == that.connected
                && this.validated == that.validated
                && this.metered == that.metered
                && this.notRoaming == that.notRoaming;
    }

    @Override
    public final int hashCode() {
        // Starts from connected's hash times 31, folds in validated and then metered through
        // ComposeHelpers.combineHash with multiplier 31, and finally adds notRoaming's hash. Every
        // input is a field that equals also compares.
        return Boolean.hashCode(this.notRoaming)
                + ComposeHelpers.combineHash(ComposeHelpers.combineHash(Boolean.hashCode(this.connected) * 31, 31, this.validated), 31, this.metered);
    }

    @Override
    public final String toString() {
        // The labels use isConnected-style names rather than the field names.
        return "NetworkState(isConnected=" + this.connected + ", isValidated=" + this.validated + ", isMetered=" + this.metered + ", isNotRoaming=" + this.notRoaming + ")";
    }
}
