/*
 * An Rx Function5 that packs five Booleans, in argument order, into FilterParams. All five have
 * the same type, so swapping sources goes unnoticed.
 */
package b.a.a.d.devicesettings

import io.reactivex.rxjava3.functions.Function5

internal class FilterParamsCombiner : Function5<Boolean, Boolean, Boolean, Boolean, Boolean, FilterParams> {
  override fun apply(isFilterEnabled: Boolean, filterUnacceptedAlert: Boolean, filterUnreadByOthers: Boolean, filterUnreadMessages: Boolean, filterReadEnabled: Boolean): FilterParams {
    return FilterParams(isFilterEnabled, filterUnacceptedAlert, filterUnreadByOthers, filterUnreadMessages, filterReadEnabled)
  }
}
