// Stand-in for Compose ui's StringResources_androidKt: stringResource(id, composer).
package resources

object StringResources {
    @JvmField val stringResource = G3.o_2::a
}
