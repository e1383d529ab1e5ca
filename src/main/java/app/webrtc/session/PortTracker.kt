/*
 * Keeps a thread-safe, sorted set of port numbers in use.
 */
package app.webrtc.session

import java.util.concurrent.ConcurrentSkipListSet

open class PortTracker constructor(internal val log: LogContext) {
    val usedPorts = ConcurrentSkipListSet<Int?>()
}
