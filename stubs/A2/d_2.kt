// Stands for java.lang.Runnable (a block posted to a Handler) under its minified name.
package A2

typealias d_2 = Runnable
