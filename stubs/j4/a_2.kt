// Stands for ML Kit's MlKitException under its minified name.
package j4

typealias a_2 = com.google.mlkit.common.MlKitException
