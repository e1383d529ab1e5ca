package app.common.loading

/**
 * Loading state posted on the event bus; the directory list shows its spinner while Loading.
 */
enum class RibbonViewType { Loading, Loaded }
