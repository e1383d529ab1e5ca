package xmpp.debugger;

import com.syvario.uc.smack.debugger.LogDebugger;

import org.jivesoftware.smack.util.WriterListener;

/**
 * Hands the XML written on the connection to the LogDebugger it is given.
 */
public final class DebuggerHolder implements WriterListener {
  public final LogDebugger debugger;

  public DebuggerHolder(LogDebugger debugger) {
    this.debugger = debugger;
  }

  @Override
  public void write(String str) {
    debugger.logSent(str);
  }
}
