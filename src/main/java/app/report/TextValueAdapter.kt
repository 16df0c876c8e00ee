package app.report

class TextValueAdapter(
    private val mode: Int,
    private val callback: (Any?) -> Unit
) : (String) -> Unit {

    // Mode 0 passes the text on as an Int, any other mode as the text itself
    override fun invoke(s: String) {
        when (mode) {
            // toIntOrNull gives null on blank or non-numeric text.
            0 -> callback(s.toIntOrNull())
            else -> callback(s)
        }
    }
}
