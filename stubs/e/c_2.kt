// Stand-in for a minified androidx.activity holder whose Function0 K MultiFunction's last kind calls; no caller in the tree uses that kind.
package e

object c_2 {
    @JvmField val K: () -> Unit = {}
}
