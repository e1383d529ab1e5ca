/*
 * A header view that inflates its own layout and, outside the layout editor, takes a presenter and
 * a color resolver from a component built around a view holder for itself. While attached, it
 * binds each model from the presenter to the profile views, and the number field sends its trimmed
 * text back when it loses focus. If no component is built, it starts AuthenticationActivity in a
 * cleared task and finishes the host activity.
 */
package com.syvario.uc.mainMenu.header

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.info.ColorResolver
import app.util2.ViewUtils
import app.event.EventBusWrapper
import app.log.Logger2
import app.log.Slf4jLogger
import app.mainmenu.header.MainMenuHeaderPresenter
import app.mainmenu.header.MainMenuHeaderViewContract
import app.mainmenu.header.MainMenuHeaderViewHolder
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.syvario.uc.R
import com.syvario.uc.authentication.AuthenticationActivity
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.main_menu_header_view.view.*

class MainMenuHeaderView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), MainMenuHeaderViewContract {

    // Null in edit mode or when no component is built; then no models are bound and number edits
    // are dropped.
    var presenter: MainMenuHeaderPresenter? = null
    var colorResources: ColorResolver? = null
    var disposable: Disposable
    var log: Logger2

    // Sets the shared Logger2.instance only if it is still unset, falling back to an Slf4jLogger
    // when there is no application.
    init {
        if (Logger2.instance == null) {
            val app = CoreApplication.instance

            if (app == null) {
                Logger2.instance = Slf4jLogger().apply {
                    error("Log", "Unable to access application logger, using default.")
                }
            } else {
                Logger2.instance = app.appComponent.logger()
            }
        }
        log = Logger2.instance!!

        disposable = Disposable.disposed()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.main_menu_header_view, this, true)

        if (!isInEditMode) {

        val optional = CoreApplication.instance.xmppComponent
        // The component is built only on the true branch of optional.c(); otherwise the view
        // closes the screen.
        if (optional.c()) {
            val component = optional.b().createCodec(MainMenuHeaderViewHolder(this))
            presenter = component.presenterProvider.get()
            colorResources = component.colorResolverProvider.get()
        } else {
            log.debug("MainMenuHeaderView", "Finishing View as XmppConnectionComponent is null $this")
            // The view must be inflated with an Activity context; any other context makes this
            // cast throw.
            val app = context as Activity
            val bus = EventBusWrapper()
            val intent = Intent(app, AuthenticationActivity::class.java)
            // CLEAR_TASK together with NEW_TASK empties the current task, so the authentication
            // screen becomes its root.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            app.startActivity(intent)
            app.finish()
        }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Dropping the old subscription first keeps a re-attach from binding models twice.
        disposable.dispose()
        presenter ?. let { presenter ->
            colorResources ?. let {
                // Work runs on IO and binding on the main thread; an error goes to ThrowableLogger
                // and ends the subscription until the next attach.
                disposable = presenter.observeModels()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe( { model ->
                            drawer_profile_image.lastUri = null
                            drawer_profile_image.bindModel(model.avatarModel, true)
                            drawer_profile_name.text = model.fullName
                            drawer_profile_title.text = model.title
                            drawer_profile_status.text = model.status
                            drawer_profile_status.setTextColor(colorResources!!.getColor(model.statusColor))
                            // Leaves the field alone while it has focus, so a model update does
                            // not overwrite what the user is typing.
                            if (!drawer_my_number_field.hasFocus()) {
                                drawer_my_number_field.setText(model.deviceNumber)
                            }
                            drawer_my_number_field.isEnabled = model.enabled
                            drawer_my_number_field.alpha = ViewUtils.dimAlpha(model.enabled)
                        }, ThrowableLogger)
            }
        }
        drawer_my_number_field.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                CommonUtils.hideKeyboard(context, view)
                presenter?.updateDeviceNumber(drawer_my_number_field.text.toString().trim())
            }
        }
        // Done clears focus, which fires the focus listener above and so saves the number;
        // returning false leaves the default handling of the action in place.
        drawer_my_number_field.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_DONE) {
                drawer_my_number_field.clearFocus()
            }
            false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable.dispose()
    }

    // Unlike a model update, this overwrites the field even while it has focus.
    override fun setDeviceNumber(number: String) {
        drawer_my_number_field.setText(number)
    }

}
