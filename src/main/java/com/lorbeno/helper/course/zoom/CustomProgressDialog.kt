/*
 * Shows a full-screen "Connecting to" dialog with a meeting title, a class type and a round
 * thumbnail while a Zoom meeting is being joined. show inflates the layout, fills in the HTML
 * title and loads the image through Glide. It keeps the dialog in the dialog field so another
 * object can dismiss it later; that field stays unset until show has run.
 */
package com.lorbeno.helper.course.zoom

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.lorbeno.R
import com.lorbeno.helper.glide.GlideApp
import de.hdodenhof.circleimageview.CircleImageView

class CustomProgressDialog {

    lateinit var dialog: CustomDialog

    fun show(context: Context, title: String, imgUrl:String, classType: String): Dialog {
        // A context that is not an Activity makes this cast throw ClassCastException.
        val activity = (context as Activity)

        val view = activity.layoutInflater.inflate(R.layout.progress_zoom_init_dialog, null)

        val meetingHtmlTitle =
            "Connecting to <br><h2>${title + "</h2><br>" + classType}"
        view.findViewById<TextView>(R.id.cp_title).also {
            val titleAlignedText = HtmlCompat.fromHtml(
                meetingHtmlTitle,
                HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            it.text = titleAlignedText
        }

        view.findViewById<CircleImageView>(R.id.img_circle).also {
            // Glide shows the empty thumbnail while the image loads and also when the URL fails to
            // load.
            GlideApp.with(activity).load(imgUrl).centerCrop().placeholder(R.drawable.ic_empty_thumbnail)
                .error(R.drawable.ic_empty_thumbnail).into(it)
        }

        dialog = CustomDialog(context)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    private fun setColorFilter(drawable: Drawable, color: Int) {
        // BlendModeColorFilter exists only from API 29 (Q), so older versions use the PorterDuff
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            @Suppress("DEPRECATION")
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    class CustomDialog(context: Context) :
        Dialog(context, R.style.ZoomCustomDialogTheme) {
        init {
            val window = window
            if (window != null) {
                window?.decorView?.rootView?.setBackgroundResource(R.color.dark_75)
            }
            // Consuming the system window insets stops them from being applied further down the
            // view hierarchy.
            window?.decorView?.setOnApplyWindowInsetsListener { _, x -> x.consumeSystemWindowInsets() }
        }
    }
}
