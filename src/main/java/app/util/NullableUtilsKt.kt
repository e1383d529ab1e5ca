@file:JvmName("NullableUtilsKt")

package app.util

/** The value of a branch or mapping that has nothing to give. */
@JvmField
val sentinel: Any = Sentinel

private object Sentinel

/** Hands its argument back unchanged; marks a value or a lambda that is passed on as it is. */
fun <F> sentinel(value: F): F = value

/** The sentinel value, written after a receiver. */
val Unit.sentinel: Any get() = Sentinel

/**
 * Runs orElse when the receiver is null; a non-null receiver only reaches ifPresent.
 */
fun <T : Any> T?.ifPresentOrElse(ifPresent: (T) -> Unit, orElse: () -> Unit) = this?.let(ifPresent) ?: run(orElse)

infix fun <T> T?.orElseGet(factory: () -> T): T = this ?: factory()

/**
 * Int(4).firstNonNull(0) -> 4
 */
fun <T : Any?> T.firstNonNull(other: T & Any): T & Any = this ?: other

fun <T> T?.coalesce(default: T): T = this ?: default

/**
 * Builds one row per column index across all inner lists; every inner list must be at least as
 * long as the longest, or it[index] throws.
 */
inline fun <reified R> List<List<Any?>>.transposeAndMap(transform: (List<Any?>) -> R): List<R> {
    if (this.isEmpty()) return emptyList()

    val maxIndex = this.map { it.lastIndex }.maxOrNull() ?: -1
    return (0..maxIndex).map { index ->
        map { it[index] }
    }.map(transform)
}

// Returns null when any element of the list is null
fun <R> List<Any?>.mapIfSameSize(transform: (List<Any>) -> R): R? {
    // Dropping nulls and comparing sizes detects any null element without a separate scan.
    val copy = this.filterNotNull()

    return if (copy.size != this.size) null else transform.invoke(copy)
}

fun <T1, T2, T3, R> T1.zipThreeAndMap(
    second: T2,
    third: T3,
    zipFunction: (T1, T2, T3) -> R
): R? {
    // All three values go through the null check, so the result is null if any of them is null.
    val items = listOf<Any?>(this, second, third)

    return items.mapIfSameSize { zipFunction.invoke(it[0] as T1, it[1] as T2, it[2] as T3) }
}

fun <T1, T2, R> T1.zipTwoAndMap(
    second: T2,
    zipFunction: (T1, T2) -> R
): R? {
    // Returns null if either value is null; zipFunction only sees non-null values.
    val items = listOf<Any?>(this, second)

    return items.mapIfSameSize { zipFunction.invoke(it[0] as T1, it[1] as T2) }
}

// Call forms that take the value as the first argument.

@JvmName("coalesceOf")
fun <T> coalesce(value: T?, default: T): T = value ?: default

@JvmName("firstNonNullOf")
fun <T> firstNonNull(value: T?, other: T): T = value ?: other

@JvmName("firstNonNullGet")
fun <T> firstNonNull(value: T?, other: () -> T): T = value ?: other()

@JvmName("orElseGetOf")
fun <T> orElseGet(value: T?, factory: () -> T): T = value ?: factory()

@JvmName("ifPresentOrElseOf")
fun <T : Any> ifPresentOrElse(value: T?, ifPresent: (T) -> Unit, orElse: () -> Unit) = value.ifPresentOrElse(ifPresent, orElse)

@JvmName("zipTwoAndMapOf")
fun <T1, T2, R> zipTwoAndMap(first: T1, second: T2, zipFunction: (T1 & Any, T2 & Any) -> R): R? =
    first.zipTwoAndMap(second) { a, b -> zipFunction(a!!, b!!) }

@JvmName("zipThreeAndMapOf")
fun <T1, T2, T3, R> zipThreeAndMap(first: T1, second: T2, third: T3, zipFunction: (T1 & Any, T2 & Any, T3 & Any) -> R): R? =
    first.zipThreeAndMap(second, third) { a, b, c -> zipFunction(a!!, b!!, c!!) }

/** The receiver, or the factory's value when it is null. */
fun <T> T?.orElse(other: () -> T): T = this ?: other()

@JvmName("orElseOf")
fun <T> orElse(value: T?, other: () -> T): T = value ?: other()

/** The receiver, or the default when it is null. */
fun <T> T?.orDefault(default: T): T = this ?: default

@JvmName("orDefaultOf")
fun <T> orDefault(value: T?, default: T): T = value ?: default

fun <T> T?.ifNull(default: T): T = this ?: default

@JvmName("ifNullGetOf")
fun <T> T?.ifNull(other: () -> T): T = this ?: other()

fun <T> T?.ifNullGet(other: () -> T): T = this ?: other()

/** The receiver, or the other text when the receiver is null or empty. */
fun String?.ifNullOrEmpty(other: String?): String? = if (this.isNullOrEmpty()) other else this

/** The receiver, or the factory's Optional when the receiver is null or empty. */
fun <T> b.f.a.e<T>?.ifNullOrEmpty(other: () -> b.f.a.e<T>): b.f.a.e<T> = if (this == null || !c()) other() else this

/** The transform of both values, or null when either is null. */
fun <A, B, R> A?.mapNullable2(other: B?, transform: (A & Any, B & Any) -> R): R? =
    if (this != null && other != null) transform(this, other) else null

/** Runs the block with both values when neither is null; otherwise gives null. */
fun <A : Any, B : Any, R> safeLet(first: A?, second: B?, block: (A, B) -> R): R? =
    if (first != null && second != null) block(first, second) else null

/** A usable container: the receiver, or a new one when the receiver has been disposed. */
fun io.reactivex.rxjava3.disposables.CompositeDisposable.renew(): io.reactivex.rxjava3.disposables.CompositeDisposable =
    if (isDisposed) io.reactivex.rxjava3.disposables.CompositeDisposable() else this

/** Copies the rest of the stream into the output; returns the number of bytes copied. */
fun java.io.InputStream.copyStream(output: java.io.OutputStream): Long = copyTo(output)
