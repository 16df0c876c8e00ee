// Stand-in for material3's ColorSchemeKt: localColorScheme, colorFor(scheme, token ordinal) = fromToken.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.ColorSchemeKeyTokens

object MaterialColors {
    @JvmField val localColorScheme = q0.X_2.a
    @JvmStatic fun colorFor(scheme: ColorScheme, token: Int) = scheme.fromToken(ColorSchemeKeyTokens.entries[token]).value.toLong()
}
