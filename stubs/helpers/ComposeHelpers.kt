// Stand-in for R8 outlines of generated hashCode/toString code (colours as packed longs).
package helpers

import t0.color

object ComposeHelpers {
    @JvmStatic fun mixHash(hash: Int, factor: Int, color: Long) = (hash + color.hashCode()) * factor
    @JvmStatic fun mixListHash(list: List<*>, hash: Int, factor: Int) = (hash + list.hashCode()) * factor
    @JvmStatic fun appendColor(color: Long, sb: StringBuilder, text: String): StringBuilder = sb.append(color.color().toString()).append(text)
}
