/*
 * Immutable pair of a label and an integer width, with value-based equality, hashing and a
 * readable string form.
 */
package app.report;

public final class FinanceColumn {
    public final String label;
    public final int width;

    public FinanceColumn(String label, int width) {
        this.label = label;
        this.width = width;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FinanceColumn)) {
            return false;
        }
        FinanceColumn financeColumn = (FinanceColumn) obj;
        // Both fields must match; the label is compared with equals on this object's label, so a
        // null label here throws instead of comparing.
        return this.label.equals(financeColumn.label) && this.width == financeColumn.width;
    }

    @Override
    public final int hashCode() {
        // For label "A" (hashCode 65) and width 10, this gives 65 * 31 + 10 = 2025, so equal
        // objects always hash alike.
        return Integer.hashCode(this.width) + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FinanceColumn(label=");
        sb.append(this.label);
        sb.append(", width=");
        // Builds the text up to "width=", then passes the builder, the width and the closing
        // parenthesis to Z_2.j to finish the string.
        return com.google.android.gms.internal.mlkit_vision_barcode_bundled.Z_2.j(sb, this.width, ")");
    }
}
