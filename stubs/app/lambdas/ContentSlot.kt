// Stand-in for Compose runtime's ComposableLambdaImpl, built as (key, block, tracked).
package app.lambdas

class ContentSlot(key: Int, block: Any, tracked: Boolean) : B0.f_2(key, block, tracked)
