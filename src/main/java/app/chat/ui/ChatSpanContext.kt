/*
 * Groups the activity, resources, spannable helper and action handler that chat spans read;
 * ChatLinkSpan uses its chatActionHandler.
 */
package app.chat.ui

import android.app.Activity
import android.content.res.Resources
import app.di.factory.SpannableHelper

open class ChatSpanContext(
    val activity: Activity,
    val resources: Resources,
    val spannableStringHelper: SpannableHelper,
    val chatActionHandler: ChatActionHandler
)
