/*
 * Watches the stored token setting, decodes each valid token's expiry and issue times, and runs
 * two timer pipelines from them while started. One pipeline requests a new token once 80% of the
 * token's lifetime has passed. The other stops the connection service with a session-timeout
 * notice when the token expires. Both pipelines live in one CompositeDisposable, which start
 * replaces and stop disposes. Because both use switchMap, a newly stored token cancels the pending
 * timer for the previous one.
 */
package app.auth.token

import app.call.ClockProvider
import app.call.Lifecycle
import app.connection.ConnectionService
import app.connection.SessionTimeoutNotifier
import app.log.Logger2
import app.settings.SettingsStore
import b.f.a.e
import com.syvario.uc.R
import io.jsonwebtoken.Claims
import io.jsonwebtoken.ExpiredJwtException
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.impl.DefaultClaims
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit

class TokenExpirationWatcher(
    private val connectionService: ConnectionService,
    private val configurationRepository: SettingsStore,
    private val log: Logger2,
    private val jwtParser: JwtTokenParser,
    private val systemTimeService: ClockProvider,
    private val tokenService: TokenService
) : Lifecycle {

    private val TAG = "TokenExpirationWatcherTask"

    /**
     * A disposed CompositeDisposable disposes anything added to it later, so start creates a new
     * one instead of reusing this one.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun start() {
        log.debug(TAG, "Starting token expiration watcher task")
        // Disposing first stops a repeated start from leaving the old timers running next to the
        // new ones.
        compositeDisposable.dispose()
        compositeDisposable = CompositeDisposable()
        // The refresh pipeline keeps only tokens with an issue date, because the refresh time is
        // derived from the token's lifetime.
        compositeDisposable.add(
            observeExpiration()
                .filter(IssueDatePresentPredicate)
                .switchMap(RefreshDelayMapper())
                .switchMap {
                    log.debug(TAG, "Requesting a token")
                    // The returned token is discarded by NoOpTokenConsumer; an error from the
                    // request ends this subscription and is only logged.
                    tokenService.requestToken().toObservable()
                }
                .subscribe(
                    NoOpTokenConsumer,
                    ErrorLogConsumer()
                )
        )
        // The expiry pipeline hands its timer tick to the main thread before stopping the
        // connection service.
        compositeDisposable.add(
            observeExpiration()
                .switchMap(ExpirationDelayMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<Long> {
                        log.debug(TAG, "Token Expired")
                        connectionService.stopWithMessage(
                            R.string.service_notification_session_timeout,
                            SessionTimeoutNotifier(connectionService.notificationHelper)
                        )
                    },
                    ErrorLogConsumer()
                )
        )
    }

    override fun stop() {
        log.debug(TAG, "Stopping token expiration watcher task")
        compositeDisposable.dispose()
    }

    /**
     * Each call subscribes to the settings stream separately; tokens that fail to decode are
     * logged and skipped, so the stream itself keeps running.
     */
    fun observeExpiration(): Observable<JwtToken> {
        return configurationRepository.tokenObservable()
            .filter(ValidTokenPredicate)
            .flatMap {
                try {
                    // A value that is not a String throws here and is caught by the outer handler.
                    val accessToken = it.b() as String
                    // Drop the signature so the token can be read without the signing key
                    val tokenWithoutSignature = accessToken.substring(
                        0,
                        accessToken.lastIndexOf(".") + 1
                    )
                    // The parser rejects expired tokens, but their claims are still needed to
                    // schedule an immediate timeout, so they are taken from the exception.
                    val body: Claims = try {
                        val parser = Jwts.parser()
                            .setClock(SystemTimeClock(jwtParser))
                            .parse(tokenWithoutSignature)
                        // The cast assumes the body is a claims object; a non-claims body throws,
                        // is logged and the token is skipped.
                        parser.body as DefaultClaims
                    } catch (ex: ExpiredJwtException) {
                        ex.claims
                    }
                    // Claims is a Java type, so a missing expiration makes this constructor throw;
                    // the token is then logged and skipped.
                    Observable.just(
                        JwtToken(
                            body.expiration,
                            body.issuedAt
                        )
                    )
                } catch (ex: Exception) {
                    // Emitting nothing drops only this token and does not terminate the stream.
                    log.error(TAG, ex.message)
                    Observable.empty<JwtToken>()
                }
            }
    }

    /**
     * Rejects tokens without an issue date, which lets RefreshDelayMapper use issueDate!! safely.
     */
    private object IssueDatePresentPredicate : Predicate<JwtToken> {
        override fun test(t: JwtToken): Boolean {
            return t.issueDate != null
        }
    }

    private class RefreshDelayMapper : Function<JwtToken, Observable<Long>> {
        override fun apply(t: JwtToken): Observable<Long> {
            // Refresh once 80% of the token lifetime has passed
            val expirationTime = t.expirationDate.time
            // Example: issued at 0 ms and expiring at 10,000 ms gives a lifetime of 10,000, a 20%
            // margin of 2,000 and a refresh time of 8,000.
            val refreshTime = expirationTime - ((expirationTime - t.issueDate!!.time) * 0.2).toLong()
            val expiresIn = refreshTime - System.currentTimeMillis()
            // If the refresh time has already passed, 0 is emitted at once so a token is requested
            // immediately.
            return if (expiresIn <= 0) {
                Observable.just(0L)
            } else {
                Observable.timer(expiresIn, TimeUnit.MILLISECONDS)
            }
        }
    }

    /**
     * An inner class, so that it can use the watcher's log and TAG.
     */
    private inner class ExpirationDelayMapper : Function<JwtToken, Observable<Long>> {
        override fun apply(t: JwtToken): Observable<Long> {
            val expiresIn = t.expirationDate.time - System.currentTimeMillis()
            // Integer division truncates, so 150,000 ms logs as 2 min.
            log.debug(TAG, "Token Expires in::" + expiresIn / 1000 / 60 + " min")
            // A token that has already expired triggers the stop immediately.
            return if (expiresIn <= 0) {
                Observable.just(0L)
            } else {
                Observable.timer(expiresIn, TimeUnit.MILLISECONDS)
            }
        }
    }

    /**
     * Logs only the throwable's message.
     */
    private inner class ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            log.error(TAG, t.message)
        }
    }

    /**
     * Passes only values for which c() returns true.
     */
    private object ValidTokenPredicate : Predicate<e<String>> {
        override fun test(t: e<String>): Boolean {
            return t.c()
        }
    }

    /**
     * Discards the refreshed token.
     */
    private object NoOpTokenConsumer : Consumer<Token> {
        override fun accept(t: Token) {
        }
    }
}
