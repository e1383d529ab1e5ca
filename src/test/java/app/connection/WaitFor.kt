@file:JvmName("WaitFor")

package app.connection

import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/**
 * Waits until [done] holds while the work it waits on runs on the app's other threads, running what they hand to the
 * main thread; fails, saying [what] was awaited, after [seconds].
 */
fun waitFor(what: String, seconds: Int = 30, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        assertTrue(what, System.currentTimeMillis() < end)
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}
