package util

object StringUtils {
    fun isBlank(value: String?) = value.isNullOrBlank()
}
