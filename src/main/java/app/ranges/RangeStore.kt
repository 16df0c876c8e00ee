package app.ranges

import G4.a_2
import G4.o_2
import L4.f_2

/**
 * primary and secondary may each be null; ranges and extraStore never are.
 */
class RangeStore(
    val primary: a_2?,
    val secondary: a_2?,
    val ranges: o_2,
    val extraStore: f_2,
)
