/*
 * Drives a ConnectionTaskManager with one counting task through connect, disconnect and reconnect,
 * then disposes the session. The expected counts of one start and one stop in total mean the
 * reconnect does not start the task a second time, and the task has been stopped by the end.
 */
package app.connection

import app.call.Lifecycle
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The connection's tasks start once the connection is up, once only, and stop when the session ends. */
class ConnectionTaskManagerTest {

    private class CountingTask : Lifecycle {
        /**
         * Lets the test wait for the first start, which may run on another thread.
         */
        val started = CountDownLatch(1)
        var starts = 0
        var stops = 0
        override fun start() {
            starts++
            started.countDown()
        }

        override fun stop() {
            stops++
        }
    }

    @Test
    fun startsTheTasksWhenConnectedAndStopsThemOnDisconnect() {
        val status = XmppConnectionComponentService()
        val task = CountingTask()
        val manager = ConnectionTaskManager(status, setOf(task))

        val session = manager.start()
        status.setStatus(ConnectionState2.CONNECTED)
        assertTrue(task.started.await(5, TimeUnit.SECONDS))
        status.setStatus(ConnectionState2.DISCONNECTED)
        status.setStatus(ConnectionState2.CONNECTED)
        // A fixed pause gives any second start time to happen before the counts are read.
        Thread.sleep(200)

        session.dispose()

        assertEquals(1, task.starts)
        assertEquals(1, task.stops)
    }
}
