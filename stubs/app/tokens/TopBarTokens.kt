// Stand-in for material3's TopAppBarSmallTokens: elevation in dp, colours as ColorSchemeKeyTokens ordinals.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.tokens

import androidx.compose.material3.tokens.TopAppBarSmallTokens

object TopBarTokens {
    @JvmField val containerElevation = TopAppBarSmallTokens.ContainerElevation.value
    @JvmField val scrolledContainerColor = TopAppBarSmallTokens.OnScrollContainerColor.ordinal
    @JvmField val navigationIconColor = TopAppBarSmallTokens.LeadingIconColor.ordinal
    @JvmField val titleColor = TopAppBarSmallTokens.HeadlineColor.ordinal
    @JvmField val actionIconColor = TopAppBarSmallTokens.TrailingIconColor.ordinal
}
