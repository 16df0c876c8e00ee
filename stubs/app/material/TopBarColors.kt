// Stand-in for material3's TopAppBarColors as packed colours (container, scrolled container, navigation icon, title, action icon).
package app.material

class TopBarColors(
    @JvmField val containerColor: Long, @JvmField val scrolledContainerColor: Long, @JvmField val navigationIconContentColor: Long,
    @JvmField val titleContentColor: Long, @JvmField val actionIconContentColor: Long
)
