/*
 * Event carrying an integer type that defaults to 0. Equality and hash use only type, which
 * nothing outside the class can change after construction.
 */
package app.call.events

class FinishIncomingCallEvent {

    var type = 0
        private set

    constructor()

    constructor(type: Int) {
        this.type = type
    }

    override fun toString(): String {
        return "FinishIncomingCallActivityEvent(type=$type)"
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is FinishIncomingCallEvent && type == other.type
    }

    override fun hashCode(): Int {
        return Integer.hashCode(type)
    }
}
