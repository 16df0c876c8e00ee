// Stand-in for Vico's ExtraStore under its minified name.
package L4

typealias f_2 = com.patrykandpatrick.vico.core.common.data.ExtraStore
