// Stand-in for an R8 outline: c(a, b) = a + b.
package q

object t_2 {
    @JvmStatic fun c(a: String, b: String) = a + b
}
