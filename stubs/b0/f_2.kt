// Stand-in for Compose foundation's LazyListInterval: (key, contentType, item content).
package b0

class f_2(@JvmField val key: ((Int) -> Any)?, @JvmField val type: (Int) -> Any?, @JvmField val item: Any)
