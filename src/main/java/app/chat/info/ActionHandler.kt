/*
 * Generic single-method sink that the click listeners in this package pass typed actions to.
 */
package app.chat.info

interface ActionHandler<T> {
    fun handle(action: T)
}
