/*
 * Switches a PlayerView between fitted and filled video when a pinch gesture ends, and changes the
 * pinch_zoom_toggle icon to match. onScale only stores the detector's latest scale factor, and
 * onScaleEnd reads that value to choose the mode.
 */
package com.lorbeno.helper

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.ScaleGestureDetector
import android.widget.ImageView

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.lorbeno.R

class CustomOnScaleGestureListener(private var context: Context, private val player: PlayerView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    /**
     * Holds only the factor from the latest onScale call, which is the ratio between the last two
     * events and not the gesture's total. It starts at 0 and is not reset between gestures.
     */
    private var scaleFactor = 0f
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        scaleFactor = detector.scaleFactor
        Log.d("CustomOnScale", "onScale: $scaleFactor")
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // For example, a last factor of 1.04 takes this branch, while 0.97 or exactly 1 takes the
        // other.
        if (scaleFactor > 1) {
            // Pinch out: fill the screen, except in portrait where the video stays fitted
            player.resizeMode =
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // In portrait both branches set FIT, so only the icon differs.
                    AspectRatioFrameLayout.RESIZE_MODE_FIT
                } else {
                    AspectRatioFrameLayout.RESIZE_MODE_FILL
                }
            player.findViewById<ImageView>(R.id.pinch_zoom_toggle)
                .setImageResource(R.drawable.ic_player_toggle_fit)
        } else {
            player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            player.findViewById<ImageView>(R.id.pinch_zoom_toggle)
                .setImageResource(R.drawable.ic_player_toggle_fill)
        }
    }

    /**
     * Returning true lets the detector keep sending onScale and onScaleEnd for this gesture.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

}
