// kotlin's Function6 under its minified invoke, b(…).
package b5

fun Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>.b(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?) = invoke(p1, p2, p3, p4, p5, p6)
