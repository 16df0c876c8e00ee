// Stands for java.lang.Runnable under the name ObserverToConsumerAdapter casts to.
package H

typealias Task = Runnable
