/*
 * Wraps a Kotlin no-argument lambda as a Runnable that calls it each time it runs.
 */
package app.conversation

class FunctionRunnable(private val action: () -> Unit) : Runnable {
	override fun run() {
		action()
	}
}
