package b.a.a.d.devicesettings

import io.reactivex.rxjava3.functions.Function5

internal class FilterParamsCombiner : Function5<Boolean, Boolean, Boolean, Boolean, Boolean, FilterParams> {
  override fun apply(t1: Boolean, t2: Boolean, t3: Boolean, t4: Boolean, t5: Boolean): FilterParams {
    return FilterParams(t1, t2, t3, t4, t5)
  }
}
