package app.notification.alert

import android.graphics.Bitmap

/**
 * Each accepted item is cast to a nullable Bitmap and stored into target.h. Any other type throws.
 */
class BitmapUpdater<T>(private val target: k1.i.b.m) :
    b.f.a.a<T> {
    override fun accept(item: T) {
        target.h = item as Bitmap?
    }
}
