// Stand-in for Vico's empty extra store: EMPTY = MutableExtraStore().
package app.extras

import com.patrykandpatrick.vico.core.common.data.ExtraStore
import com.patrykandpatrick.vico.core.common.data.MutableExtraStore

object ExtraRanges {
    @JvmField val EMPTY: ExtraStore = MutableExtraStore()
}
