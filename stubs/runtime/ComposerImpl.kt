// Stand-in for Compose runtime's ComposerImpl (the real Composer; end(isNode) is in t0).
package runtime

typealias ComposerImpl = androidx.compose.runtime.Composer
