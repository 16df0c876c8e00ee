/*
 * Immutable record of seven download counts, compared and hashed by value, so two summaries with
 * equal counts are equal and share a hash; the five-count constructor leaves sales and finance at
 * 0.
 */
package app.sync;

public final class DownloadSummary {
    public final int products;
    public final int customers;
    public final int heldSales;
    public final int categories;
    public final int units;
    public final int sales;
    public final int finance;

    public DownloadSummary(int products, int customers, int heldSales, int categories, int units) {
        this(products, customers, heldSales, categories, units, 0, 0);
    }

    /**
     * Stores each count as given; nothing is checked, so negative values are kept.
     */
    public DownloadSummary(int products, int customers, int heldSales, int categories, int units, int sales,
            int finance) {
        this.products = products;
        this.customers = customers;
        this.heldSales = heldSales;
        this.categories = categories;
        this.units = units;
        this.sales = sales;
        this.finance = finance;
    }

    /**
     * Compares all seven counts field by field and stops at the first difference; only
     * DownloadSummary instances can be equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadSummary)) {
            return false;
        }
        DownloadSummary other = (DownloadSummary) o;
        if (products != other.products) {
            return false;
        }
        if (customers != other.customers) {
            return false;
        }
        if (heldSales != other.heldSales) {
            return false;
        }
        if (categories != other.categories) {
            return false;
        }
        if (units != other.units) {
            return false;
        }
        if (sales != other.sales) {
            return false;
        }
        return finance == other.finance;
    }

    /**
     * Folds the counts in declaration order with multiplier 31, so the hash agrees with equals.
     * With products 1 and every other count 0 the result is 31^6 = 887503681. Large counts wrap
     * around int silently.
     */
    @Override
    public final int hashCode() {
        int hash = Integer.hashCode(products) * 31;
        int hash1 = (hash + Integer.hashCode(customers)) * 31;
        int hash2 = (hash1 + Integer.hashCode(heldSales)) * 31;
        int hash3 = (hash2 + Integer.hashCode(categories)) * 31;
        int hash4 = (hash3 + Integer.hashCode(units)) * 31;
        int hash5 = (hash4 + Integer.hashCode(sales)) * 31;
        return Integer.hashCode(finance) + hash5;
    }

    /**
     * Produces, for example, DownloadSummary(products=3, customers=0, heldSales=0, categories=1,
     * units=2, sales=0, finance=0).
     */
    @Override
    public final String toString() {
        return new StringBuilder("DownloadSummary(products=")
                .append(products).append(", customers=").append(customers).append(", heldSales=").append(heldSales)
                .append(", categories=").append(categories).append(", units=").append(units).append(", sales=")
                .append(sales).append(", finance=").append(finance).append(")").toString();
    }
}
