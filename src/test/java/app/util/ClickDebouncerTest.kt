package app.util

import app.call.ClockProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/** A click is allowed only when more than a second has passed since the previous click. */
class ClickDebouncerTest {

    private var nowMillis = 10_000L
    private val clock = object : ClockProvider() {
        override fun now(): Date = Date(nowMillis)
    }

    @Test
    fun secondClickWithinASecondIsRejected() {
        val debouncer = ClickDebouncer(clock)
        assertTrue(debouncer.isClickAllowed())
        nowMillis += 1000
        assertFalse(debouncer.isClickAllowed())
        nowMillis += 1001
        assertTrue(debouncer.isClickAllowed())
    }
}
