/*
 * Requests a new token over the XMPP connection and maps the TokenAuthResult reply to a Token,
 * logging any failure.
 */
package app.auth.token

import app.auth.token2.TokenAuthRequest
import app.auth.token2.TokenAuthResult
import app.auth.token2.TokenRequestFactory
import app.log.Logger2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.Callable
import xmpp.reconnect.t0

/**
 * The class and requestToken are open, so they can be overridden.
 */
open class TokenService(
    private val xmppConnection: t0,
    private val authenticationTokenRequestFactory: TokenRequestFactory,
    private val log: Logger2
) {
    open fun requestToken(): Single<Token> {
        // The request object is created inside a Callable, so it is built only when F invokes that
        // Callable.
        return xmppConnection.F(Callable<TokenAuthRequest> {
            authenticationTokenRequestFactory.create()
        }, TokenAuthResult::class.java)
            .map(TokenResponseMapper)
            .doOnError(Consumer { t ->
                log.error(TAG, "Error while requesting Authentication token", t)
            })
    }

    /**
     * Keeps only the token string from the reply.
     */
    private object TokenResponseMapper : Function<TokenAuthResult, Token> {
        override fun apply(t: TokenAuthResult): Token {
            val accessToken = t.tokenTag.token
            return Token(accessToken)
        }
    }

    companion object {
        private const val TAG = "TokenService"
    }
}
