@file:JvmName("ChannelJvm")

package pellevan.saykit.core

import kotlinx.coroutines.channels.SendChannel

// Java sees SendChannel.trySend under its mangled name; this gives Java code the call.

/** Sends without suspending; false when the channel is closed or full. */
@JvmName("trySend")
fun <E> trySend(channel: SendChannel<E>, element: E): Boolean = channel.trySend(element).isSuccess
