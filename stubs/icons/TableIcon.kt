// Stand-in for a material-icons getter: getIcon() = Icons.Filled.TableChart.
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TableChart

object TableIcon {
    @JvmStatic fun getIcon() = Icons.Filled.TableChart
}
