package app.apps

import android.content.res.Resources

/**
 * `AppsLaunchResources` is a simple wrapper class for Android resources that are typically utilized
 * in dependency injection. This class has no functionality other than to provide a level of type
 * safety between other injected resources.
 */
open class AppsLaunchResources(val resources: Resources)
