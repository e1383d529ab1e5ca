/*
 * Wraps thread start and sleep so reconnection code does both through one object.
 */
package xmpp.reconnect

class ThreadSpawner {

    fun startThread(thread: Thread) {
        thread.start()
    }

    fun sleep(millis: Long) {
        Thread.sleep(millis)
    }

}
