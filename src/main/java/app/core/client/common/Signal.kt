package app.core.client.common

/**
 * A change signal that carries no data: it only says "something changed, reload".
 */
enum class Signal {
    ANY
}
