/*
 * A compound view that shows an avatar image with a presence dot, a forwarding icon and a
 * checkmark, all filled from an AvatarWithPresenceModel. Its dependencies are field-injected in
 * init, except in the layout editor, where they stay uninitialized and bindModel cannot run.
 * bindModel first loads the avatar, skipping the reload when the URI matches lastUri. It then
 * either hides every indicator, or sets the presence colour and the forwarding and checkmark
 * visibility from the model. For the local contact, presence comes from LocalContactService, and
 * the dot is dimmed while disconnected.
 */
package com.syvario.uc.ui.widget.avatar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import app.connectivity.ConnectionStateSource
import app.contact.cache.LocalContactService
import app.roster.search.AvatarLoader
import app.roster.search.AvatarUriUtils
import app.client.core.ui.widget.avatar.AvatarContextModule
import app.presence.avatar.AvatarWithPresenceModel
import app.util.UriUtils
import app.client.core.view.ext.toContentDescription
import app.device.view.toVisibility
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import de.hdodenhof.circleimageview.CircleImageView
import java.net.URI
import javax.inject.Inject

class AvatarWithPresence(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    // Last loaded avatar URI; the avatar is only reloaded when it changes.
    var lastUri: URI? = null

    @Inject
    lateinit var uriUtils: UriUtils

    @Inject
    lateinit var avatarLoader: AvatarLoader

    @Inject
    lateinit var avatarUriUtils: AvatarUriUtils

    @Inject
    lateinit var connectionStatusService: ConnectionStateSource

    @Inject
    lateinit var localContactService: LocalContactService

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.widget_avatar_with_presence, this, true)

        // Field injection is skipped in the layout editor.
        if (!isInEditMode) {
            // Each instance builds a subcomponent with its own AvatarContextModule bound to this
            // view's context, then fills the injected fields.
            CoreApplication.instance.appComponent
                .plus(AvatarContextModule(context))
                .inject(this)
        }
        // When index 0 of the styleable is set, that colour becomes the border of both the avatar
        // and the presence circles, and use recycles the TypedArray afterwards.
        context.obtainStyledAttributes(attrs, R.styleable.AvatarWithPresence, 0, 0).use {
            if (it.hasValue(0)) {
                val color = it.getColor(0, Color.WHITE)
                findViewById<CircleImageView>(R.id.avatar)
                        .apply { borderColor = color }
                findViewById<CircleImageView>(R.id.presence)
                        .apply { borderColor = color }
            }
        }
    }

    /**
     * hideIndicators overrides everything but the avatar, and isLocalContact only matters when
     * indicators are shown.
     */
    fun bindModel(model: AvatarWithPresenceModel, isLocalContact: Boolean = false, hideIndicators : Boolean = false) {
        applyAvatar(model)
        if(hideIndicators){
            findViewById<CircleImageView>(R.id.presence).visibility = View.GONE
            findViewById<ImageView>(R.id.forwarding_avatar).visibility = View.GONE
            findViewById<ImageView>(R.id.checkmark).visibility = View.GONE
        }else{
            applyPresence(model,isLocalContact)
            findViewById<ImageView>(R.id.forwarding_avatar).visibility = model.forwarding.toVisibility()
            findViewById<ImageView>(R.id.checkmark).visibility = model.checked.toVisibility()
        }
    }

    private fun applyAvatar(model: AvatarWithPresenceModel) {
        // A model with the same avatar URI also keeps the current tint, circle flag and content
        // description, since all of them are set below.
        if (lastUri == model.avatar) {
            // URI is the same, don't reload.
            return
        }
        lastUri = model.avatar
        val uri = uriUtils.toAndroidUri(model.avatar)
        // The tint query value is read as an integer colour resource id. A missing tint clears the
        // tint, while a non-numeric one, such as tint=abc, is ignored and leaves the previous tint
        // in place.
        uri.getQueryParameter("tint")?.let {
            try {
                findViewById<CircleImageView>(R.id.avatar).apply {
                    imageTintList = this@AvatarWithPresence.context.getColorStateList(it.toInt())
                }
            } catch (e: NumberFormatException) {
                // Ignore.
            }
        } ?: findViewById<CircleImageView>(R.id.avatar).apply {
            imageTintList = null
        }
        findViewById<CircleImageView>(R.id.avatar).apply {
            // getBooleanQueryParameter treats a missing value as the false default and "false" or
            // "0" as false, so circle=true keeps the circular crop while circle=0 shows the image
            // uncropped.
            isDisableCircularTransformation = !uri.getBooleanQueryParameter("circle", false)
        }
        // The accessibility description is derived from the avatar's name.
        val name = avatarUriUtils.avatarName(model.avatar)
        val description = name.toContentDescription()
        findViewById<CircleImageView>(R.id.avatar)
            .apply { contentDescription = description }

        // Loading starts only after the tint, crop and description are set on the same view.
        avatarLoader.showAvatar(model.avatar, findViewById<CircleImageView>(R.id.avatar))
    }

    private fun applyPresence(model: AvatarWithPresenceModel, isLocalContact : Boolean = false) {
        // A null presence hides the dot even for the local contact.
        if (model.presence == null) {
            findViewById<CircleImageView>(R.id.presence).visibility = View.GONE
            return
        }

        findViewById<CircleImageView>(R.id.presence).visibility = View.VISIBLE
        val presence : Int
        // For the local contact, the model's presence is ignored in favour of LocalContactService,
        // giving only two colours.
        if (isLocalContact){
            presence = when {
                app.alerts.Contact.Presence.isAvailable(localContactService.presence) -> R.color.contact_available
                else -> R.color.contact_unavailable
            }
            findViewById<CircleImageView>(R.id.presence).setImageResource(presence)
            // The dot is half transparent while the connection is down.
            if (connectionStatusService.isConnected()) {
                findViewById<CircleImageView>(R.id.presence).setAlpha(1.0f)
            } else {
                findViewById<CircleImageView>(R.id.presence).setAlpha(0.50f)
            }
        }else{
            // Other contacts get three colours: available, unavailable shown as offline, and
            // anything else. The alpha is left as it was.
            presence = when {
                app.alerts.Contact.Presence.isAvailable(model.presence) -> R.color.contact_available
                app.alerts.Contact.Presence.isUnavailable(model.presence) -> R.color.contact_offline
                else -> R.color.contact_unavailable
            }
            findViewById<CircleImageView>(R.id.presence).setImageResource(presence)

        }

    }
}
