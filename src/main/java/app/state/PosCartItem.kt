/*
 * One point-of-sale cart line, with a copy-based quantity change.
 */
package app.state

data class PosCartItem(
    val localKey: String,
    val serverId: Long?,
    val productUnitId: Long?,
    val name: String,
    val price: Double,
    val unit: String,
    val quantity: Double,
    val imagePath: String?,
) {
    /**
     * Returns a new item with only the quantity replaced; the receiver is left unchanged.
     */
    fun withQuantity(next: Double): PosCartItem {
        return copy(quantity = next)
    }
}
