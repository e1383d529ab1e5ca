/*
 * Wraps a Resources instance so the presenter can look up its prompt strings.
 */
package app.dialer.prompt

import android.content.res.Resources

class PromptResources(
    val resources: Resources
)
