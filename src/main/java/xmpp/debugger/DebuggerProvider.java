package xmpp.debugger;

import com.syvario.uc.smack.debugger.LogDebugger;

import y1.c.a.e1.m;

/**
 * Holds the LogDebugger it is given and adds no behaviour of its own.
 */
public final class DebuggerProvider implements m {
  public final LogDebugger debugger;

  public DebuggerProvider(LogDebugger debugger) {
    this.debugger = debugger;
  }
}
