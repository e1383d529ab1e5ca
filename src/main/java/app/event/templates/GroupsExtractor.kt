/*
 * Maps any trigger emission to the groups from the arguments; it throws if groups is null.
 */
package app.event.templates

import app.compose.args.GroupArguments
import io.reactivex.rxjava3.functions.Function

internal class GroupsExtractor(private val presenter: BririNixPresenter) : Function<Any, List<GroupArguments>> {

    override fun apply(t: Any): List<GroupArguments> {
        return presenter.arguments.groups!!
    }
}
