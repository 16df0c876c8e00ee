// Stand-in for kotlinx.coroutines' HandlerContext (internal to the library) under its minified name: L = its Handler.
package n5

class c_2(@JvmField val L: android.os.Handler)
