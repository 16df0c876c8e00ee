// Stand-in for Compose runtime's ComposableLambdaKt: create(key, block, composer) = rememberComposableLambda.
package app.lambda

object ComposableLambda {
    @JvmField val create = B0.k_2::b
}
