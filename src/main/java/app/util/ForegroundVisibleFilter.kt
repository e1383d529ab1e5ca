package app.util

class ForegroundVisibleFilter<T : Any?, R : Any?>(
    private val dependencies: app.util.Dependencies
) : q1.a.h.e.n<T, R> {
    override fun apply(t: T): R {
        t as Pair<Boolean, Boolean>
        // True only when the camera is available and both flags in the pair are true.
        return (dependencies.cameraUtils.isCameraAvailable() && t.first && t.second) as R
    }
}
