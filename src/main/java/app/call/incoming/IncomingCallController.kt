/*
 * Declares the operations that drive an incoming call, from start through answering to disposal.
 */
package app.call.incoming

interface IncomingCallController {

    fun start()
    fun acceptCall()
    fun rejectCall()
    fun holdAndAcceptCall()
    fun endAndAcceptCall()
    fun ignoreCall()
    fun dispose()
    fun hangUp()
}
