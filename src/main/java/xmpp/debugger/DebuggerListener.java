package xmpp.debugger;

import com.syvario.uc.smack.debugger.LogDebugger;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

/**
 * Listener holding a LogDebugger; processPacket does nothing with the packet it receives.
 */
public final class DebuggerListener implements PacketListener {
  public final LogDebugger debugger;

  public DebuggerListener(LogDebugger debugger) {
    this.debugger = debugger;
  }

  @Override
  public final void processPacket(Packet packet) {
  }
}
