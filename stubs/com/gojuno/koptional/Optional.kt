// Stand-in for the koptional library (com.gojuno.koptional, not on Maven Central): an Optional
// that holds a value (Some) or none (None), made from a nullable value and turned back into one.
package com.gojuno.koptional

sealed class Optional<out T : Any> {

    abstract fun toNullable(): T?

    companion object {
        @JvmStatic
        fun <T : Any> toOptional(value: T?): Optional<T> = if (value == null) None else Some(value)
    }
}

data class Some<out T : Any>(val value: T) : Optional<T>() {
    override fun toString() = "Some($value)"

    override fun toNullable(): T = value
}

object None : Optional<Nothing>() {
    override fun toString() = "None"

    override fun toNullable(): Nothing? = null
}

fun <T : Any> T?.toOptional(): Optional<T> = Optional.toOptional(this)
