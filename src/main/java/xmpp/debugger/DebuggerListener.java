package xmpp.debugger;

import com.syvario.uc.smack.debugger.LogDebugger;

import xmpp.reconnect.c0;
import y1.c.a.x0.j;

/**
 * Listener holding a LogDebugger; a does nothing with the packet it receives.
 */
public final class DebuggerListener implements c0 {
  public final LogDebugger debugger;

  public DebuggerListener(LogDebugger debugger) {
    this.debugger = debugger;
  }

  @Override
  public final void a(j packet) {
  }
}
