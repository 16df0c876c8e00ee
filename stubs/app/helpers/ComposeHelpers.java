// Stands for R8's outlined hash and toString steps of data classes: combineHash adds a flag's hash and multiplies.
package app.helpers;

public final class ComposeHelpers {
    public static int combineHash(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static String appendValue(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    private ComposeHelpers() {
    }
}
