// Stand-in for Compose ui's AndroidComposeView (internal): a view that hands out one value through fetchValue().
package app.platform

import android.content.Context
import android.view.View

abstract class ComposeRootView(context: Context) : View(context) {
    abstract fun fetchValue(): Any?
}
