/*
 * Checks the Cursor read-by-column-name extensions against a one-row MatrixCursor. It covers plain
 * values, NULL columns with and without defaults, and enum names that do not exist. toEnum throws
 * on such a name while safeToEnum returns null.
 */
package app.device.cursor

import android.database.MatrixCursor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** Column reads by name: NULL handling, booleans, UUIDs and enum names. */
@RunWith(RobolectricTestRunner::class)
class CursorExtensionsTest {

    private enum class Kind { CHAT, ALERT }

    private val uuid = UUID.randomUUID()

    /**
     * Builds columns n, s, b, u, k in that order from the values given. moveToFirst is needed
     * because a new cursor sits before its first row.
     */
    private fun row(vararg values: Any?) = MatrixCursor(arrayOf("n", "s", "b", "u", "k")).apply {
        addRow(values)
        moveToFirst()
    }

    @Test
    fun valuesAreReadByColumnName() {
        // The integer 1 in column b reads back as true.
        val cursor = row(7, "text", 1, uuid.toString(), "ALERT")
        assertEquals(7, cursor.getInt("n"))
        assertEquals("text", cursor.getString("s", "default"))
        assertTrue(cursor.getBoolean("b"))
        assertEquals(uuid, cursor.getUuid("u"))
        assertEquals(Kind.ALERT, cursor.toEnum<Kind>("k"))
    }

    @Test
    fun nullColumnsGiveNullOrTheDefault() {
        // Every column is NULL, so each read falls back: 4 and "default" where a default is
        // passed, false for the boolean, null otherwise.
        val cursor = row(null, null, null, null, null)
        assertEquals(4, cursor.getIntOrDefault("n", 4))
        assertEquals("default", cursor.getString("s", "default"))
        assertNull(cursor.getStringOrNull("s"))
        assertFalse(cursor.getBoolean("b"))
        assertNull(cursor.getUuid("u"))
        assertNull(cursor.safeToEnum<Kind>("k"))
    }

    @Test
    fun unknownEnumNameIsNullOnlyForTheSafeRead() {
        // "PLACEMENT" is no Kind constant.
        val cursor = row(0, "", 0, uuid.toString(), "PLACEMENT")
        assertNull(cursor.safeToEnum<Kind>("k"))
        // A null name converts to null rather than throwing.
        assertNull(null.toEnum<Kind>())
        assertEquals(Kind.CHAT, "CHAT".toEnum<Kind>())
        // The strict read must throw IllegalArgumentException; reaching the next line means it
        // returned instead.
        try {
            cursor.toEnum<Kind>("k")
            throw AssertionError("an unknown name must throw")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
