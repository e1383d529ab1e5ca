package xmpp.debugger;

import com.syvario.uc.smack.debugger.LogDebugger;

import org.jivesoftware.smack.util.ReaderListener;

/**
 * Hands the XML read from the connection to the LogDebugger it is given.
 */
public final class DebuggerProvider implements ReaderListener {
  public final LogDebugger debugger;

  public DebuggerProvider(LogDebugger debugger) {
    this.debugger = debugger;
  }

  @Override
  public void read(String str) {
    debugger.logReceived(str);
  }
}
