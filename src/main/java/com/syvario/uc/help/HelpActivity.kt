/*
 * Runs the help screen: onCreate injects dependencies and gives four buttons click listeners,
 * while onResume subscribes to the presenter's upload model and updates the upload button,
 * progress bar and status text until onPause disposes the subscription. It also acts as the link
 * handler, opening AboutActivity or viewing a URI.
 */
package com.syvario.uc.help

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import app.about.AboutContract
import app.about.AboutLinkHandler
import app.about.HelpActivityHolder
import app.chat.info.AppModule
import app.callstatus.BaseActivity
import app.log.Logger2
import app.ui.ScreenName
import app.util.UriUtils
import com.syvario.uc.R
import com.syvario.uc.ui.widget.Button
import com.syvario.uc.ui.widget.TextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.net.URI
import unnamed.HelpNavigationClickListener
import javax.inject.Inject

class HelpActivity : BaseActivity(), AboutLinkHandler {

    override fun getThemeConfig(): ScreenName = ScreenName.Help

    @Inject
    @JvmField
    var presenter: AboutContract? = null

    @Inject
    @JvmField
    var logger: Logger2? = null

    @Inject
    @JvmField
    var uriMapper: UriUtils? = null

    /**
     * Starts as an already disposed handle, so the dispose calls in onPause and onResume never
     * need a null check.
     */
    var uploadDisposable: Disposable = Disposable.disposed()

    override fun close() {
        startActivity(Intent(this, AboutActivity::class.java))
    }

    /**
     * The java.net.URI is converted to an Android Uri by uriMapper before a view intent is
     * started.
     */
    override fun openUri(uri: URI) {
        startActivity(Intent(Intent.ACTION_VIEW, uriMapper?.toAndroidUri(uri)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        withXmppComponent { xmppComponent ->
            setContentView(R.layout.activity_help)
            xmppComponent.createSessionRequest(AppModule(this), HelpActivityHolder(this))
                .inject(this)

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            addCommonMenuActions()

            // Each button gets its own listener with a distinct index from 0 to 3 and a fresh
            // HelpActivityHolder.
            findViewById<Button>(R.id.help_about_button)
                .setOnClickListener(HelpNavigationClickListener(0, HelpActivityHolder(this)))
            findViewById<Button>(R.id.help_quick_tips_button)
                .setOnClickListener(HelpNavigationClickListener(1, HelpActivityHolder(this)))
            findViewById<Button>(R.id.help_guide_button)
                .setOnClickListener(HelpNavigationClickListener(2, HelpActivityHolder(this)))
            findViewById<Button>(R.id.help_upload_button)
                .setOnClickListener(HelpNavigationClickListener(3, HelpActivityHolder(this)))
        }
    }

    override fun onPause() {
        super.onPause()
        uploadDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Drops any earlier subscription first, so only one stream updates the views.
        uploadDisposable.dispose()

        presenter?.let {
            // Updates are observed on the main thread because the callback changes views. An error
            // is only logged, after which the stream ends and the views keep their last state
            // until the next onResume subscribes again.
            uploadDisposable = it.observeItems()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    findViewById<Button>(R.id.help_upload_button).isEnabled = model.enabled
                    findViewById<ProgressBar>(R.id.help_upload_progress).visibility =
                        if (model.inProgress) View.VISIBLE else View.GONE

                    // A null or empty status hides the text; otherwise the text is set and shown.
                    if (model.status.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.help_upload_text).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.help_upload_text).text = model.status
                        findViewById<TextView>(R.id.help_upload_text).visibility = View.VISIBLE
                    }
                }, { error ->
                    logger?.error("HelpActivity", "Error while getting log upload model", error)
                })
        }
    }
}
