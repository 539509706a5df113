/*
 * Shows a screen asking the user to update the app. It applies a bundled font to the message text
 * and wires the update button to open the app's store listing, falling back to the web listing
 * when no store app can handle the link.
 */
package com.lorbeno.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorbeno.R

class ForceUpdateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_update)
        val font = Typeface.createFromAsset(assets, "fonts/SourceSansPro_SemiBold.ttf")
        val timeToUpdate = findViewById<TextView>(R.id.time_to_update_text)
        timeToUpdate.typeface = font
        val updateButton = findViewById<Button>(R.id.update_button)
        updateButton.setOnClickListener {
            val uri = Uri.parse("market://details?id=com.lorbeno")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // No-history keeps the store page out of the back stack once the user leaves it, and
            // new-document with multiple-task opens it in its own task.
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // market scheme.
            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                // No store app installed: open the store page in a browser instead
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
    }
}
