package app.common.binder

import app.callback.Callback

/**
 * Shows one model in the views it was created for; as a Callback, each result is bound.
 */
interface ModelViewBinder<T> : Callback<T> {
    fun bind(model: T)

    override fun onResult(t: T) = bind(t)
}
