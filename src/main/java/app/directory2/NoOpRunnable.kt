/*
 * A single shared RxJava action whose run does nothing.
 */
package app.directory2

internal object NoOpRunnable : io.reactivex.rxjava3.functions.Action {
    override fun run() {}
}
