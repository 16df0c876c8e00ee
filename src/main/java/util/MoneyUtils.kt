package util

object MoneyUtils {
    /** A paid amount as the server takes it: not below zero and not above the total. */
    fun normalizeMobilePaidAmount(paid: Double, total: Double) = paid.coerceIn(0.0, maxOf(total, 0.0))
}
