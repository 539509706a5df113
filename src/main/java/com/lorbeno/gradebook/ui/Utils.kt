/*
 * Helpers for the gradebook screens, with no shared state: each acts only on its arguments. They
 * cover loading rounded images, anchoring one view above another in a ConstraintLayout, printing
 * whole doubles without a fraction, picking between a response's tiers and its default tiers,
 * closing an activity with a result code, and switching visibility.
 */
package com.lorbeno.gradebook.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lorbeno.R
import com.lorbeno.fragments.courses.CourseHomeFragment
import com.lorbeno.gradebook.data.responses.tiers.Data
import com.lorbeno.gradebook.data.responses.tiers.Tier
import kotlin.math.floor

/**
 * Loads into the imageView argument; the corner radius is the keyline_4x dimension in pixels, and
 * the empty-profile drawable shows until the load finishes.
 */
fun ImageView.setImageWithGlide(context: Context, url: String, imageView: ImageView) {
    Glide.with(context).load(url).transforms(
        RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.keyline_4x))
    ).placeholder(R.drawable.ic_empty_profile).into(imageView)
}

fun View.constraint(imgDone: ImageView, holderView: View) {
    // The cast throws ClassCastException unless imgDone sits inside a ConstraintLayout.
    val values =
        imgDone.layoutParams as ConstraintLayout.LayoutParams
    values.startToStart = holderView.id
    values.bottomToTop = holderView.id
    values.endToEnd = holderView.id
    // Changing the layout params in place takes effect only after a new layout pass, which
    // requestLayout asks for.
    imgDone.requestLayout()
}

fun Double.getIntegerValue(): String {
    // Whole values lose the fraction, so 85.0 gives "85" while 85.5 stays "85.5".
    return if (floor(this) == this.toDouble()) {
        this.toInt().toString()
    } else {
        this.toString()
    }
}

// Uses the default tiers when the first tier has an empty range
fun Data.getCorrectTierList(): List<Tier>? {
    var tiers: List<Tier>? = null
    // A null or empty tier list falls to the else branch and is returned as is; a first tier
    // starting and ending at 0 selects tiersDefault.
    if (this.tiers != null && this.tiers!!.size > 0 && this.tiers!![0].tier_start == this.tiers!![0].tier_end) {
        tiers = this.tiersDefault
    } else tiers = this.tiers
    return tiers
}

/**
 * Maps a null tier list to an empty list for callers that need a non-null result.
 */
@JvmName("correctTierListOf") fun getCorrectTierList(data: Data): List<Tier> = data.getCorrectTierList() ?: emptyList()

/**
 * The context must be a FragmentActivity or the cast throws; the caller receives result_id under
 * "multilayer_extra_intent".
 */
fun setMultilayerResult(activity: Activity, context: Context, result_id: String) {
    val returnIntent = Intent()
    returnIntent.putExtra("multilayer_extra_intent", result_id)
    (context as FragmentActivity).setResult(CourseHomeFragment.MULTILAYER_RESULT_CODE, returnIntent)
    context.finish()
}

/**
 * Sends the backed result code with an empty intent, so the caller gets no extras.
 */
fun setMultilayerResultBack(activity: Activity, context: Context) {
    val returnIntent = Intent()
    (context as Activity).setResult(CourseHomeFragment.MULTILAYER_RESULT_CODE_BACKED, returnIntent)
    context.finish()
}

@JvmName("setVisible") fun visible(view: View, status: Boolean) = view.visible(status)

fun View.visible(visible: Boolean) {
    this.visibility = when (visible) {
        true -> View.VISIBLE
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        false -> View.GONE
    }
}
