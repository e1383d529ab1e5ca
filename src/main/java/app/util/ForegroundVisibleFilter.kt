/*
 * True only when the camera is available and both Booleans of the incoming pair are true.
 */
package app.util

class ForegroundVisibleFilter<T : Any?, R : Any?>(
    private val dependencies: app.util.Dependencies
) : io.reactivex.rxjava3.functions.Function<T, R> {
    override fun apply(t: T): R {
        t as Pair<Boolean, Boolean>
        return (dependencies.cameraUtils.isCameraAvailable() && t.first && t.second) as R
    }
}
