/*
 * Sign-out message that stores the reply Messenger on the wrapped message and reports
 * R.id.sign_out as its type.
 */
package app.pin;

import android.os.Messenger;

import app.handlers.MessageWrapper;

import com.syvario.uc.R;

public class SignOutMessage extends MessageWrapper
{
    public SignOutMessage(Messenger replyTo)
    {
        this.message.replyTo = replyTo;
    }

    @Override
    public int getMessageType()
    {
        return(R.id.sign_out);
    }
}
