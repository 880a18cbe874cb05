/*
 * @file:JvmName makes these top-level functions static methods of a Java class named DurationJvm,
 * and each @JvmName sets one method's Java name.
 */
@file:JvmName("DurationJvm")

package pellevan.saykit.core

import kotlin.time.Duration

// Java sees a Duration as its packed long; these give Java code the boxed value and its parts.

@JvmName("box")
fun box(value: Duration): Any = value

/**
 * Anything that is not a Duration throws ClassCastException.
 */
@JvmName("unbox")
fun unbox(value: Any): Duration = value as Duration

/**
 * Truncates toward zero, so 1.9 seconds gives 1.
 */
@JvmName("getInWholeSeconds")
fun getInWholeSeconds(value: Duration): Long = value.inWholeSeconds

@JvmName("getInWholeMilliseconds")
fun getInWholeMilliseconds(value: Duration): Long = value.inWholeMilliseconds

@JvmName("minus")
fun minus(value: Duration, other: Duration): Duration = value - other

@JvmName("compare")
fun compare(value: Duration, other: Duration): Int = value.compareTo(other)

@JvmName("hashCode")
fun hashCode(value: Duration): Int = value.hashCode()

@JvmName("toString")
fun toString(value: Duration): String = value.toString()
