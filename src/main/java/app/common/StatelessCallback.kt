package app.common

/** A callback that keeps no state and does nothing with its value (a search box whose list filters itself). */
class StatelessCallback(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = Unit
}
