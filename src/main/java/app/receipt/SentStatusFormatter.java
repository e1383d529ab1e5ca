/*
 * Status formatter that ignores the given state and returns the sent text, unlike
 * StatusTextResolver, which picks a text per state.
 */
package app.receipt;

import android.content.res.Resources;

import com.syvario.uc.R;

public class SentStatusFormatter implements StatusTextFormatter {
    public final Resources resources;

    public SentStatusFormatter(final Resources resources) {
        this.resources = resources;
    }

    @Override
    public String format(final ReadReceiptState state) {
        return resources.getString(R.string.chat_status_sent);
    }
}
