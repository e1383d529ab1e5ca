package app.ui.inbox.filter.list

/**
 * Holds no state; it selects the bindings of its component.
 */
class FilterListModule
