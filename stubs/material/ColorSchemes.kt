// Stand-in for material3's ColorSchemeKt: LocalColorScheme.
package material

object ColorSchemes {
    @JvmField val LocalColorScheme = q0.X_2.a
}
