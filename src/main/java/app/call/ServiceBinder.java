/*
 * The constructor takes a Context and an XMPPService and stores neither, so the class holds no
 * state.
 */
package app.call;

import android.content.Context;

import com.syvario.uc.service.XMPPService;

public class ServiceBinder {
  public ServiceBinder(Context context, XMPPService service) {}
}
