package app.chat.info2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Wraps a stream's values in Result states, the way [RequestTransformer] wraps them in Request
 * states: each value becomes Success, a slow first value adds Loading (after 300 ms) or a timeout
 * Error (after 10 s), and a thrown error becomes an Error value.
 */
class ResultTransformer<T : Any> : ObservableTransformer<T, Result<T>> {

    override fun apply(upstream: Observable<T>): ObservableSource<Result<T>> =
        upstream.compose(RequestTransformer<T>()).map { request ->
            when (request) {
                is Request.Loading -> Result.Loading()
                is Request.Success -> Result.Success(request.data)
                is Request.Error -> Result.Error(request.throwable)
            }
        }
}
