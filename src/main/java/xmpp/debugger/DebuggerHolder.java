package xmpp.debugger;

import com.syvario.uc.smack.debugger.LogDebugger;

import y1.c.a.e1.p;

/**
 * Holds the LogDebugger it is given and adds no behaviour of its own.
 */
public final class DebuggerHolder implements p {
  public final LogDebugger debugger;

  public DebuggerHolder(LogDebugger debugger) {
    this.debugger = debugger;
  }
}
