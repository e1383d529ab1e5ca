/*
 * A MessageWrapper whose message type is the R.id.message_features_get resource id.
 */
package app.discovery;

import app.handlers.MessageWrapper;

import com.syvario.uc.R;

public class MessageFeatureItem extends MessageWrapper {
   @Override
   public int getMessageType() {
      return R.id.message_features_get;
   }
}
