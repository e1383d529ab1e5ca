/*
 * Holds packets in a bounded queue that readers drain with a timed poll; closing removes the
 * collector from the connection's collector list.
 */
package xmpp.reconnect;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

public class PacketCollector {
	public Connection connection;
	public PacketFilter filter;
	public ArrayBlockingQueue<Packet> queue; 
	public boolean closed = false;

	public PacketCollector(Connection connection, PacketFilter packetFilter) {
		this.connection = connection;
		this.filter = packetFilter;
		// Capacity comes from configuration; ArrayBlockingQueue rejects a value below one with
		// IllegalArgumentException.
		int pResultQueueLength = Configuration.packetCollectorSize;
		this.queue = new ArrayBlockingQueue(pResultQueueLength);
	}

	public void close() {
		if(!this.closed) {
			this.closed = true;
			this.connection.collectors.remove(this);
		}

	}

	public Packet pollPacket(long timeout) {
		try {
			// Returns null when nothing arrives within timeout milliseconds; an interrupt is
			// rethrown unchecked.
			return this.queue.poll(timeout, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

}
