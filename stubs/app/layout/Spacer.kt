// Stand-in for Compose foundation's Spacer(modifier) in compiled form.
package app.layout

val Spacer = a0.e_2::a
