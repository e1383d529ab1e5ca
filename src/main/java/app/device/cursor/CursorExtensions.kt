package app.device.cursor

import android.database.Cursor
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.UUID

/*
 * Column reads by name. A column that the query does not select makes getColumnIndexOrThrow throw
 * IllegalArgumentException; SQL NULL gives null from the *OrNull reads and the default elsewhere.
 */

fun Cursor.getInt(column: String): Int = getInt(getColumnIndexOrThrow(column))

fun Cursor.getIntOrDefault(column: String, default: Int): Int {
    val index = getColumnIndexOrThrow(column)
    return if (isNull(index)) default else getInt(index)
}

fun Cursor.getLong(column: String): Long = getLong(getColumnIndexOrThrow(column))

fun Cursor.getString(column: String, default: String): String = getStringOrNull(column) ?: default

fun Cursor.getStringOrDefault(column: String, default: String): String = getString(column, default)

fun Cursor.getString(column: String): String? = getStringOrNull(column)

fun Cursor.getStringOrNull(column: String): String? {
    val index = getColumnIndexOrThrow(column)
    return if (isNull(index)) null else getString(index)
}

/** Any non-zero value is true; NULL is false. */
fun Cursor.getBoolean(column: String): Boolean {
    val index = getColumnIndexOrThrow(column)
    return !isNull(index) && getInt(index) != 0
}

/** Epoch milliseconds in the default zone; NULL gives null. */
fun Cursor.getZonedDateTime(column: String): ZonedDateTime? {
    val index = getColumnIndexOrThrow(column)
    return if (isNull(index)) null else ZonedDateTime.ofInstant(Instant.ofEpochMilli(getLong(index)), ZoneId.systemDefault())
}

/** NULL gives null; text that is not a UUID throws IllegalArgumentException. */
fun Cursor.getUuid(column: String): UUID? = getStringOrNull(column)?.let { UUID.fromString(it) }

/** The constant named by the column; NULL or an unknown name throws. */
inline fun <reified T : Enum<T>> Cursor.toEnum(column: String): T = enumValueOf(getString(getColumnIndexOrThrow(column)))

/** The constant named by the column, or null for NULL or an unknown name. */
inline fun <reified T : Enum<T>> Cursor.safeToEnum(column: String): T? = getStringOrNull(column).safeToEnum<T>()

/** The constant of that name; null gives null, an unknown name throws. */
inline fun <reified T : Enum<T>> String?.toEnum(): T? = this?.let { enumValueOf<T>(it) }

/** The constant of that name, or null for null or an unknown name. */
inline fun <reified T : Enum<T>> String?.safeToEnum(): T? = this?.let { name -> enumValues<T>().firstOrNull { it.name == name } }

/** The constant of that name, or null for an unknown name. */
inline fun <reified T : Enum<T>> String.toEnumOrNull(): T? = safeToEnum<T>()

/** The constant with this ordinal; an ordinal out of range throws. */
inline fun <reified T : Enum<T>> Int.toEnum(): T = enumValues<T>()[this]

/** The constant with this ordinal, or null when out of range. */
inline fun <reified T : Enum<T>> Int.toEnumOrNull(): T? = enumValues<T>().getOrNull(this)
