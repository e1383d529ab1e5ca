/*
 * Moves the local video container's top and left margins one pixel per call toward the targets,
 * and ends the drag stream once both match. It is driven by repeated items: for example, moving
 * top from 10 to a target of 13 takes three calls, and a fourth call sees it finished.
 */
package app.call.inprogress

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Consumer

class LocalVideoMarginAnimator<T>(val fragment: CallInProgressFragment, val topMargin: Int,
                                  val leftMargin: Int) : Consumer<T> {
    override fun accept(t: T) {
        val melonLayout = fragment.requireView()
            .findViewById<FrameLayout>(R.id.local_video_container)
        val params = melonLayout.layoutParams as ConstraintLayout.LayoutParams
        var top = params.topMargin
        var left = params.leftMargin
        var finishedTop = false
        var finishedLeft = false
        // Each axis steps on its own; an axis already at its target only marks itself finished.
        if (params.topMargin < topMargin) {
            top = params.topMargin + 1
        } else if (params.topMargin > topMargin) {
            top = params.topMargin - 1
        } else {
            // animation done
            finishedTop = true
        }
        if (params.leftMargin < leftMargin) {
            left = params.leftMargin + 1
        } else if (params.leftMargin > leftMargin) {
            left = params.leftMargin - 1
        } else {
            // animation done
            finishedLeft = true
        }
        params.topMargin = top
        params.leftMargin = left
        // Reassigning layoutParams makes the view lay out again with the new margins.
        fragment.requireView().findViewById<FrameLayout>(R.id.local_video_container).layoutParams = params
        // Both axes must report finished on the same call, so the stream ends one call after the
        // slower axis arrives.
        if (finishedTop && finishedLeft) {
            fragment.dragDisposable.dispose()
            fragment.isDragging.set(false)
        }
    }
}
