/*
 * Orders report rows by one of fifteen branches chosen by k when the comparator is built. Some
 * branches compare typed rows: supplier statement rows by date, product performance rows by name,
 * quantity, profit or revenue, and print lines by label. Others compare List rows by their element
 * at index 2, either as text or as a number parsed from formatted text. Descending orders come
 * from passing o2 before o1 to ComparisonUtils.compareValues.
 */
package app.report;

import app.dashboard.ComparisonUtils;
import app.text.DoubleParser;
import app.text.StringReplacer;

import java.util.Comparator;
import java.util.List;

public final class RowComparator implements Comparator {
    public final int k;

    /**
     * Several values sort the same way: 1 and 9, 3 and 10, 4 and 12, 5 and 13, 8 and 11, and 6 and
     * the default. Any value outside 0 to 13 uses the default descending revenue order.
     */
    public RowComparator(int kind) {
        this.k = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.k) {
            case 0:
                return ComparisonUtils.compareValues(
                        ((SupplierStatementRow) o1).getDate(), ((SupplierStatementRow) o2).getDate());
            case 1:
                return ComparisonUtils.compareValues(
                        (String) ((List) o1).get(2), (String) ((List) o2).get(2));
            case 2:
                // Commas are stripped before parsing, and a null parse result counts as 0.0. For
                // example, with "1,200" in o1 and "950" in o2, d1 is 1200.0 and d2 is 950.0, so
                // compareValues(950.0, 1200.0) is negative and o1 sorts first, giving largest
                // first.
                Double v2 = DoubleParser.parseOrNull(
                        StringReplacer.replace((String) ((List) o2).get(2), ",", "", false));
                double d2 = v2 != null ? v2.doubleValue() : 0.0;
                Double v1 = DoubleParser.parseOrNull(
                        StringReplacer.replace((String) ((List) o1).get(2), ",", "", false));
                double d1 = v1 != null ? v1.doubleValue() : 0.0;
                return ComparisonUtils.compareValues(d2, d1);
            case 3:
                return ComparisonUtils.compareValues(
                        ((ProductPerformanceRow) o1).getName(), ((ProductPerformanceRow) o2).getName());
            case 4:
                return ComparisonUtils.compareValues(
                        ((ProductPerformanceRow) o2).getQuantity(), ((ProductPerformanceRow) o1).getQuantity());
            case 5:
                return ComparisonUtils.compareValues(
                        ((ProductPerformanceRow) o2).getProfit(), ((ProductPerformanceRow) o1).getProfit());
            case 6:
                return ComparisonUtils.compareValues(
                        ((ProductPerformanceRow) o2).getRevenue(), ((ProductPerformanceRow) o1).getRevenue());
            case 7:
                // Same descending numeric order as case 2, except that the ₦ sign is removed
                // before the commas, so "₦2,500" compares as 2500.0.
                Double v2b = DoubleParser.parseOrNull(
                        StringReplacer.replace(
                                StringReplacer.replace((String) ((List) o2).get(2), "₦", "", false),
                                ",", "", false));
                double d2b = v2b != null ? v2b.doubleValue() : 0.0;
                Double v1b = DoubleParser.parseOrNull(
                        StringReplacer.replace(
                                StringReplacer.replace((String) ((List) o1).get(2), "₦", "", false),
                                ",", "", false));
                double d1b = v1b != null ? v1b.doubleValue() : 0.0;
                return ComparisonUtils.compareValues(d2b, d1b);
            case 8:
                return ComparisonUtils.compareValues(
                        ((ReportPrintLine) o1).getLabel(), ((ReportPrintLine) o2).getLabel());
            case 9:
                return ComparisonUtils.compareValues(
                        (String) ((List) o1).get(2), (String) ((List) o2).get(2));
            case 10:
                return ComparisonUtils.compareValues(
                        ((ProductPerformanceRow) o1).getName(), ((ProductPerformanceRow) o2).getName());
            case 11:
                return ComparisonUtils.compareValues(
                        ((ReportPrintLine) o1).getLabel(), ((ReportPrintLine) o2).getLabel());
            case 12:
                return ComparisonUtils.compareValues(
                        ((ProductPerformanceRow) o2).getQuantity(), ((ProductPerformanceRow) o1).getQuantity());
            case 13:
                return ComparisonUtils.compareValues(
                        ((ProductPerformanceRow) o2).getProfit(), ((ProductPerformanceRow) o1).getProfit());
            default:
                return ComparisonUtils.compareValues(
                        ((ProductPerformanceRow) o2).getRevenue(), ((ProductPerformanceRow) o1).getRevenue());
        }
    }
}
