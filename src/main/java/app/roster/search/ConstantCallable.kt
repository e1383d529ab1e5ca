/*
 * Adapts a fixed ExtensionSearchIq to Callable, so each call() returns the very instance given to
 * the constructor.
 */
package app.roster.search

import app.search.extension.ExtensionSearchIq
import java.util.concurrent.Callable

class ConstantCallable(private val value: ExtensionSearchIq) : Callable<ExtensionSearchIq> {
    override fun call(): ExtensionSearchIq {
        return value
    }
}
