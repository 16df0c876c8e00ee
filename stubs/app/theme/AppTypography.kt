// Stand-in for the app theme's typography: material3's default Typography.
package app.theme

val AppTypography = androidx.compose.material3.Typography()
