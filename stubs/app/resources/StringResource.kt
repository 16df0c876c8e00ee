// Stand-in for Compose ui's StringResources_androidKt: get(id, composer) = stringResource(id).
package app.resources

object StringResource {
    @JvmField val get = G3.o_2::a
}
