/*
 * Serializes outgoing packets from one worker thread. sendPacket runs interceptors, queues each
 * packet with its target writer, wakes the worker and notifies send listeners. The worker opens
 * the XML stream, writes queued packets, flushes only when the queue is empty, and drops packets
 * bound for an older writer. shutdown wakes the worker so it drains the queue; a write failure
 * marks the writer closed and reports a connection error.
 */
package xmpp.reconnect;

import java.io.IOException;
import java.io.Writer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.jivesoftware.smack.filter.PacketFilter;
import vendor.xmpp.core.log.Log;
import org.jivesoftware.smack.packet.Packet;

public class PacketWriter {
	/**
	 * Capacity is 500 with fair ordering: sendPacket blocks in put while the queue is full, and
	 * blocked senders are served in arrival order.
	 */
	public final BlockingQueue<PacketWriter.QueuedPacket> queue 
		= new ArrayBlockingQueue<PacketWriter.QueuedPacket>(500, true);
	public volatile boolean closed;
	/**
	 * Acts as a generation marker, because a worker loop keeps running only while this field still
	 * refers to its own thread.
	 */
	public Thread writerThread;
	public Writer writer;
	public TcpConnection connection;

	public PacketWriter(TcpConnection connection) {
		this.connection = connection;
		this.startThread();
	}

	public void startThread() {
		((Thread)(this.writerThread = new Thread() { 
			public void run() { 
				PacketWriter.this.write(this);
			}; }
		)).setDaemon(true);
		// Wakes any worker waiting on the queue, so an older thread sees the replaced field and
		// leaves its loop.
		synchronized(this.queue) {
			this.queue.notifyAll();
		}

		StringBuilder threadName = new StringBuilder("Smack Packet Writer (");
		threadName.append(this.connection.connectionNumber).append(")");
		this.writerThread.setName(threadName.toString());
		this.writer = this.connection.writer;
		this.closed = false;
	}


	private void write(Thread thisThread) { 
		try {
			this.writeHeader();
			boolean flushNeeded = false;
			while(!this.closed && this.writerThread == thisThread) {
				QueuedPacket packet = null;
				if(flushNeeded && this.queue.isEmpty()) {
					this.writer.flush();
					flushNeeded = false;
				}

				// Wait until a packet is queued or the writer is stopped
				while(!this.closed && thisThread == this.writerThread) {
					packet = this.queue.poll();
					if(packet != null) {
						break;
					}

					try {
						synchronized(this.queue) {
							// sendPacket and shutdown take this same lock to notify, so rechecking
							// here keeps the worker from sleeping after their wakeup has already
							// been sent.
							if(this.queue.isEmpty() && !this.closed && thisThread == this.writerThread) {
								this.queue.wait();
							}
						}
					} catch (InterruptedException ignored) {
					}
				}

				if(packet != null) {
					// A packet queued with another writer belongs to a writer that is no longer
					// current, so it is logged rather than written.
					if(packet.writer == this.writer) {
						this.writer.write(packet.packet.toXML());
						flushNeeded = true;
					} else {
						String logMessage =  "Not sending old packet: " + packet.packet.toXML();
						Log.logger.debug("PacketWriter", logMessage);
					}
				}
			}

			// Drain whatever is still queued once the loop has stopped
			if(thisThread == this.writerThread) {
				try {
					while(!this.queue.isEmpty()) {
						QueuedPacket packet = this.queue.remove();
						if(packet != null) {
							if(packet.writer == this.writer) {
								this.writer.write(packet.packet.toXML());
							}
							else {
							    String logMessage = "Not sending old packet after close: " + packet.packet.toXML();
						        Log.logger.debug("PacketWriter", logMessage);
							}
						}
					}

					this.writer.flush();
				} catch (Exception e) {
					if(!this.closed && !this.connection.disconnecting) {
						Log.logger.error("PacketWriter", "Unexpected write error", e);
					}
				}
			}
		} catch (Exception e) {
			// Only the current worker that was not deliberately closed reports the error; closed
			// is set first so later sends are ignored.
			if(thisThread == this.writerThread && !this.closed && !this.connection.disconnecting) {
				this.closed = true;
				if(this.connection.reader != null) {
					this.connection.notifyConnectionError(e);
				}
			}
		}

	}


	public void writeHeader() throws IOException {
		StringBuilder openingStream = new StringBuilder("<stream:stream").append(" to=\"");
		String server = this.connection.config.serviceName;
		openingStream.append(server).append("\"").append(" xmlns=\"jabber:client\"").append(" xmlns:stream=\"http://etherx.jabber.org/streams\"");
		openingStream.append(" version=\"1.0\">");
		this.writer.write(openingStream.toString());
		this.writer.flush();
	}

	public void sendPacket(Packet packet, Writer writer) {
		if(!this.closed) {

			for (Connection.InterceptorWrapper wrapper : this.connection.interceptors.values()) {
				PacketFilter filter = wrapper.filter;
				if (filter != null && !filter.accept(packet)) {
					continue;
				}
				wrapper.interceptor.interceptPacket(packet);
			}
			try {
				PacketWriter.QueuedPacket
					queued = new PacketWriter.QueuedPacket();
				queued.packet = packet;
				queued.writer = writer;
				// An interrupt while waiting for space drops the packet and skips the send
				// listeners.
				this.queue.put(queued);
			} catch (InterruptedException e) {
				return;
			}

			synchronized(this.queue) {
				this.queue.notifyAll();
			}

			// Listeners are told once the packet is queued, not once it is written.
			for (Connection.ListenerWrapper wrapper : this.connection.sendListeners.values()) {
				wrapper.notifyListener(packet);
			}
		}
	}

	public void shutdown() {
		this.closed = true;
		synchronized(this.queue) {
			this.queue.notifyAll();
		}
	}

	public static class QueuedPacket {
		public Packet packet;
		public Writer writer;

		public QueuedPacket() {
		}
	}
}
