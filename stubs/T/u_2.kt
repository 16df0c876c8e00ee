// Stand-in for Compose animation's EnterExitTransitionKt: a() = expandVertically().
package T

import androidx.compose.animation.expandVertically

object u_2 {
    @JvmStatic fun a() = expandVertically()
}
