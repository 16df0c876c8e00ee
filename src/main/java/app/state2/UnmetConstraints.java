/*
 * Carries a single integer reason as a state value, compared and hashed by that reason alone. Its
 * text form starts with "ConstraintsNotMet(reason=" and is completed by ComposeHelpers.appendValue
 * with the reason and a closing parenthesis.
 */
package app.state2;

import app.helpers.ComposeHelpers;

public final class UnmetConstraints extends StateValueLambda {
    public final int reason;

    public UnmetConstraints(int i) {
        this.reason = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnmetConstraints)) {
            return false;
        }
        UnmetConstraints that = (UnmetConstraints) obj;
        return this.reason == that.reason;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.reason);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.appendValue(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
