// Stands for kotlinx.coroutines.Dispatchers: L is IO.
package t5

import kotlinx.coroutines.Dispatchers

object d_2 {
    @JvmField val L = Dispatchers.IO
}
