package app.common.binder

/**
 * Shows one model in the views it was created for.
 */
interface ModelViewBinder<T> {
    fun bind(model: T)
}
