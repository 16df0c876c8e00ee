// Stand-in for Compose runtime's updateChangedFlags.
package app.runtime

import t0.d_2

object ComposeUpdater {
    @JvmStatic fun updateChangedFlags(flags: Int) = d_2.V(flags)
}
