/*
 * Groups outcome states under AuthState: ResultBase holds Success and Failure, Transient holds
 * Retrying and Waiting.
 */
package app.activity

sealed class ResultState : AuthState() {
    sealed class ResultBase : ResultState() {
        object Success : ResultBase()
        object Failure : ResultBase()
    }

    sealed class Transient() : ResultState() {
        object Retrying : Transient()
        object Waiting : Transient()
    }
}
