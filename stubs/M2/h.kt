// Stand-in for Coil's AsyncImagePainter.State under its minified name.
package M2

typealias h = coil.compose.AsyncImagePainter.State
