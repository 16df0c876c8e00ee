// Stand-in for Compose foundation's BoxKt: box = the box measure policy.
package app.layout

object BoxPolicies {
    @JvmField val box = a0.q_2::e
}
