package app.device.cursor

import android.database.Cursor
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

fun Cursor.getStringOrNull(column: String): String? {
    val index = getColumnIndexOrThrow(column)
    return if (isNull(index)) null else getString(index)
}

/** Any non-zero value is true; NULL is false. */
fun Cursor.getBoolean(column: String): Boolean {
    val index = getColumnIndexOrThrow(column)
    return !isNull(index) && getInt(index) != 0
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
