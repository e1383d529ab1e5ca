package b.f.a

/**
 * Stand-in for the Optional class of an unidentified Optional library that the app was built
 * with (R8 name b.f.a.e). Behaves as java.util.Optional: e(T) is ofNullable, b()/get() get,
 * c()/isPresent isPresent, d(Function) map, f(T) orElse, g(Supplier) orElseGet, a(Consumer) ifPresent. Covariant, so the
 * one empty instance serves every element type.
 */
abstract class e<out T> internal constructor() {

    /** get */
    abstract fun b(): T

    /** isPresent */
    abstract fun c(): Boolean

    /** map */
    fun <R> d(mapper: d<in T, out R>): e<R> = if (c()) e(mapper.apply(b())) else b_4

    /** orElse */
    fun f(other: @UnsafeVariance T): T = if (c()) b() else other

    /** map, under its Java name */
    fun <R> map(mapper: (T) -> R): e<R> = if (c()) e(mapper(b())) else b_4

    /** orElse, under its Java name */
    fun orElse(other: @UnsafeVariance T): T = f(other)

    /** orElseGet */
    fun g(other: c<out @UnsafeVariance T>): T = if (c()) b() else other.a()

    /** ifPresent */
    fun a(consumer: a<in T>) {
        if (c()) consumer.accept(b())
    }

    fun get(): T = b()

    /** orNull */
    fun orNull(): T? = if (c()) b() else null

    val isPresent: Boolean get() = c()

    private class Present<T>(private val value: T) : e<T>() {
        override fun b(): T = value
        override fun c(): Boolean = true
        override fun equals(other: Any?): Boolean = other is Present<*> && value == other.value
        override fun hashCode(): Int = value.hashCode()
        override fun toString(): String = "Optional[$value]"
    }

    companion object {
        /** The empty instance. */
        @JvmField
        val b_4: b_2 = b_2()

        /** The empty instance, under its other written name. */
        @JvmField
        val b: b_2 = b_4

        /** ofNullable */
        @JvmStatic
        fun <T> e(value: T?): e<T> = if (value == null) b_4 else Present(value)

        @JvmStatic
        fun <T> of(value: T): e<T> = Present(value ?: throw NullPointerException("value"))

        @JvmStatic
        fun <T> empty(): e<T> = b_4
    }
}

/** Stand-in: the empty Optional of the unidentified Optional library (R8 name b.f.a.b). */
class b_2 internal constructor() : e<Nothing>() {
    override fun b(): Nothing = throw NoSuchElementException("No value present")
    override fun c(): Boolean = false
    override fun toString(): String = "Optional.empty"
}
