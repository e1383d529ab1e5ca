/*
 * View holder that carries an injected PhoneLinkifier alongside its view; the generated factory
 * supplies the linkifier, and callers pass the view.
 */
package app.chat.info

import android.view.View
import app.di.factory.PhoneLinkifier
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory
class PhoneLinkViewHolder (
    override val containerView: View,
    @Provided val customPhoneLinkClick: PhoneLinkifier
    ): BaseViewHolder(containerView) {

}
