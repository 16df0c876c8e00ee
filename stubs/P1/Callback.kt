// Stands for androidx.core's Consumer under the name ObserverToConsumerAdapter casts to.
package P1

typealias Callback = androidx.core.util.Consumer<Any?>
