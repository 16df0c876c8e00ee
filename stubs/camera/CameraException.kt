// Stand-in for kotlin.NoWhenBranchMatchedException under the name the compiled route switch throws.
package camera

class CameraException : NoWhenBranchMatchedException()
