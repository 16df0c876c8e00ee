/*
 * Draws the content of an onboarding row button that depends on uiState.isBusy: while busy it
 * shows only the q0.U1_2.a element, and otherwise a text label, a spacer and an icon. isLastPage
 * picks both the label and the icon, so the two always match the same page.
 */
package app.report

import app.state.UiState
import t0.*
import M0.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

class OnboardingButton(
    val uiState: UiState,
    val isLastPage: Boolean
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as androidx.compose.foundation.layout.RowScope
        val composer = p2 as Composer
        val flags = (p3 as Number).toInt()
        // When flags masked with 0x11 equals 16 and composer.C() holds, composer.Q() runs instead
        // of either branch.
        if ((flags and 0x11) == 16 && composer.C()) {
            composer.Q()
        } else {
            val isBusy = uiState.isBusy

            val modifier = F0.n_2.J

            // Each branch opens with its own composer.V key and ends with composer.q(false).
            if (isBusy) {
                composer.V(-606656448)
                q0.U1_2.a(
                    androidx.compose.foundation.layout.c_2.l(modifier, 18),
                    Color.c,
                    2,
                    0L,
                    0,
                    composer,
                    438,
                    24
                )
                composer.q(false)
            } else {
                composer.V(-606494318)
                // The last page reads "Get Started", and every other page reads "Next".
                val buttonText = if (isLastPage) "Get Started" else "Next"

                q0.M2_2.b(
                    buttonText,
                    null,
                    0L,
                    0L,
                    null,
                    s1.k_2.O,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    196608,
                    0,
                    131038
                )

                a0.e_2.a(
                    androidx.compose.foundation.layout.c_2.p(modifier, 6),
                    composer
                )

                // G3.Q2_2 gives the icon on the last page and G3.T2_2 on the others; the icon gets
                // the same modifier with 18 as the busy element.
                val icon = if (isLastPage) G3.Q2_2.a() else G3.T2_2.a()

                q0.E0_2.a(
                    icon,
                    null,
                    androidx.compose.foundation.layout.c_2.l(modifier, 18),
                    0L,
                    composer,
                    432,
                    8
                )
                composer.q(false)
            }
        }

        return Unit
    }
}
