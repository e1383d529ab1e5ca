/*
 * Receives an external request as the intent's data URI, strips a known payload prefix, then waits
 * up to 30 seconds for the XMPP connection component. On the first emission it builds a component,
 * injects this activity and dispatches the request to linkHandler. On timeout or any error it
 * logs, broadcasts a panic failure if the request is a panic action, and finishes. subscription
 * holds the single pending wait and is disposed on success, on failure and in onDestroy.
 */
package com.syvario.uc.thirdParty

import android.net.Uri
import android.os.Bundle
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import app.event.VinaAction
import app.log.Slf4jLogger as DefaultLogger
import app.log.Logger2 as Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.ui.ScreenName
import app.thirdparty.ActivityFinisher
import app.thirdparty.ThirdPartyAction
import app.thirdparty.ThirdPartyActivityHolder
import app.thirdparty.ThirdPartyCallback
import app.thirdparty.ThirdPartyUrlParser
import app.chat.info.AppModule
import app.callstatus.BaseActivity
import app.util.coalesce
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

class ThirdPartyIncomingActivity : BaseActivity(), ActivityFinisher {

    override fun getThemeConfig(): ScreenName = ScreenName.ThirdPartyIncoming

    // A public field: the compiled request lambdas (classes of their own) read and dispose it directly.
    @JvmField var subscription: Disposable = EmptyDisposable.INSTANCE
    var linkHandler: ThirdPartyCallback? = null

    /**
     * Runs at construction, before onCreate, so Logger.instance is set before any request handling
     * logs.
     */
    init {
        // Fall back to a default logger when the application one is not available yet
        if (Logger.instance == null) {
            val application: CoreApplication? = CoreApplication.instance
            if (application == null) {
                val defaultLogger = DefaultLogger()
                Logger.instance = defaultLogger
                defaultLogger.warn("Log", "Unable to access application logger, using default.")
            } else {
                Logger.instance = application.appComponent.logger()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.third_party_incoming_activity)
        val data: Uri? = intent.data
        // The substring offsets equal the prefix lengths: 23 characters for the app-handler prefix
        // and 32 for the https one. A URI matching neither prefix is kept whole.
        val payload = data?.toString()?.takeIf { it.startsWith("app-handler://?payload=") }
                ?.substring(23)
                ?: data?.toString()?.takeIf { it.startsWith("https://portal.example/?payload=") }
                ?.substring(32)
                ?: data?.toString()
        val request: String? = coalesce(payload, data?.toString())
        // Without a data URI there is nothing to dispatch, so the activity closes straight away.
        if (request.isNullOrBlank()) {
            finish()
        } else {
            // Any earlier wait is dropped before the field is replaced, so only one subscription
            // is alive.
            this.subscription.dispose()
            this.subscription = CoreApplication.instance.appComponent.xmppConnectionComponentServiceProvider.get().observeConnectionComponent().timeout(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).firstOrError().subscribe({ it ->
                it.createTimer(AppModule(this), ThirdPartyActivityHolder(this)).inject(this)

                // Dispatch happens only if linkHandler is non-null after the injection call.
                linkHandler?.dispatch(request)
                this.subscription.dispose()
            }) { it ->
                val decodedUrl = try {
                    URLDecoder.decode(request, "UTF-8")
                } catch (e: IllegalArgumentException) {
                    request
                }
                val key = ThirdPartyUrlParser().parseRequest(decodedUrl)
                // The request is parsed here only to learn whether it was a panic, so that a
                // failed panic is reported by broadcast.
                if (key.action == ThirdPartyAction.PANIC) {
                    sendBroadcast(VinaAction.VINA_PANIC_FAILED.createIntent())
                }
                logger.info("ThirdPartyIncomingActivity", "Unable to process request: $request", it)
                this.subscription.dispose()
                finish()
            }
        }
    }

    override fun onDestroy() {
        this.subscription.dispose()
        super.onDestroy()
    }
}
