/*
 * View holder for an expired system message row, whose icon tint ExpiredIconTintSetter and
 * ExpiredIconTintClearer change.
 */
package app.chat.ui

import android.view.View
import app.chat.info.ColorResolver
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory
class SystemExpiredMessageView(
    override val containerView: View,
    @Provided val colorResources: ColorResolver
) : BaseViewHolder(containerView)
