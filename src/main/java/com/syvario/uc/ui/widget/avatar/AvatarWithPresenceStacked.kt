/*
 * Stacks one or two AvatarWithPresence views by switching between two ConstraintSets. bottomSet is
 * cloned from the full stacked layout, and topSet from a separately inflated top-only layout. The
 * border colour attribute is passed down to both children's avatar and presence circles. setModel
 * binds and positions the top avatar, then, if a bottom model exists, binds the bottom one and
 * applies the two-avatar constraints.
 */
package com.syvario.uc.ui.widget.avatar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import app.presence.avatar.AvatarWithPresenceStackedModel
import com.syvario.uc.R
import de.hdodenhof.circleimageview.CircleImageView
import androidx.constraintlayout.widget.ConstraintSet

class AvatarWithPresenceStacked(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val topSet = ConstraintSet()
    private val bottomSet = ConstraintSet()

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.widget_avatar_with_presence_stacked, this, true)

        // Cloning must follow inflation so the set captures the children's constraints.
        bottomSet.clone(this)
        // This layout is inflated without a parent only to read its constraints, which are later
        // matched to this view's children by id.
        topSet.clone(LayoutInflater.from(context)
                .inflate(R.layout.widget_avatar_with_presence_stacked_top, null) as ConstraintLayout)

        context.obtainStyledAttributes(attrs, R.styleable.AvatarWithPresenceStacked, 0, 0).use {
            if (it.hasValue(0)) {
                val color = it.getColor(0, Color.WHITE)
                findViewById<AvatarWithPresence>(R.id.top_avatar)
                    .apply {
                        // Inside apply, findViewById runs on the child AvatarWithPresence, so
                        // these ids resolve within each child.
                        findViewById<CircleImageView>(R.id.avatar).apply { borderColor = color }
                        findViewById<CircleImageView>(R.id.presence).apply { borderColor = color }
                    }
                findViewById<AvatarWithPresence>(R.id.bottom_avatar)
                    .apply {
                        findViewById<CircleImageView>(R.id.avatar).apply { borderColor = color }
                        findViewById<CircleImageView>(R.id.presence).apply { borderColor = color }
                    }
            }
        }
    }

    fun setModel(model: AvatarWithPresenceStackedModel) {
        findViewById<AvatarWithPresence>(R.id.top_avatar).bindModel(model.top)
        topSet.applyTo(this)

        setConstraintSet(null)

        // With no bottom model, the top-only constraints stay applied.
        if (model.bottom != null) {
            findViewById<AvatarWithPresence>(R.id.bottom_avatar).bindModel(model.bottom)
            bottomSet.applyTo(this)
            setConstraintSet(null)
        }
    }
}
