/*
 * Handles Android messages for the connection service. It acts only on R.id.sign_out, by
 * disconnecting the service, and ignores other what values. Loading the class first sets Smack
 * debug properties and forces two classes to initialize.
 */
package app.connection;

import android.os.Message;

import app.handlers.MessageHandler;
import app.log.Logger2;

import com.syvario.uc.R;

import y1.c.b.m.a;

public class XmppMessageHandler implements MessageHandler {

  public final ConnectionService service;

  static {
    System.setProperty("smack.debugEnabled", "true");
    System.setProperty("smack.debuggerClass", "com.syvario.uc.smack.debugger.LogDebugger");
    // Force the initializer for the following classes to run early
    final Class<?>[] classesToInit = new Class<?>[] { a.class, org.jivesoftware.smackx.ServiceDiscoveryManager.class };
    // Class.forName runs each class's static initializer now, after the properties above are set.
    // A missing class is logged and skipped, so class loading does not fail.
    for (Class<?> clazz : classesToInit) {
      try {
        Class.forName(clazz.getName());
      } catch (ClassNotFoundException e) {
        Logger2.getInstance()
            .error("XMPPServiceHandler", "Unable to find Class " + clazz.getName(), e);
      }
    }
  }

  public XmppMessageHandler(ConnectionService service) {
    this.service = service;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case R.id.sign_out:
        service.disconnect();
        break;
    }
  }
}
