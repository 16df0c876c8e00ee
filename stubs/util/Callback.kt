// Stands for androidx.core's Consumer under the name render/SurfaceReleaser implements.
package util

interface Callback : androidx.core.util.Consumer<Any?>
