/*
 * Hosts a navigation graph for browsing course content. newInstance packs course token, course id,
 * profile id and Group into Intent extras. onCreate reads them back and passes them as arguments
 * to the graph's start destination. The toolbar up arrow and system back both step back through
 * the graph, and setMultilayerResultBack is called only once the graph is at its start.
 */
package com.lorbeno.multilayer.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.lorbeno.R
import com.lorbeno.databinding.ActivityMultilayerBinding
import com.lorbeno.gradebook.ui.setMultilayerResultBack
import com.lorbeno.model.Group
import com.lorbeno.multilayer.ui.fragment.YearFragmentArgs

class MultilayerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMultilayerBinding
    private lateinit var profileId: String
    private lateinit var courseToken: String
    private lateinit var courseId: String
    private lateinit var group: Group

    companion object {
        val ARG_COURSE_TOKEN = "course_token"
        val ARG_COURSE_ID = "course_id"
        val ARG_PROFILE_ID = "profile_id"
        val ARG_LEVEL_ID = "level_id"
        val ARG_GROUP = "arg_group"
        val ARG_RESPONSE_BODY_MULTILAYER = "response_body"
        val ARG_LOADING = "arg_loading"
        val ARG_CLOSE_ACTIVITY = "arg_close_activity"

        @JvmStatic
        fun newInstance(context: Context, courseToken: String, profileId: String, group: Group, courseId: String): Intent {
            val intent = Intent(context, MultilayerActivity::class.java)
            intent.putExtra(ARG_COURSE_TOKEN, courseToken)
            intent.putExtra(ARG_COURSE_ID, courseId)
            intent.putExtra(ARG_PROFILE_ID, profileId)
            intent.putExtra(ARG_GROUP, group)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        binding = ActivityMultilayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(resources.getDrawable(R.drawable.gradient_blue_left_right))
        }
        // The progress bar starts hidden.
        binding.progressBar.visibility = View.GONE
        intent?.apply {
            // A missing string extra turns into the text "null" here instead of failing.
            courseId = getStringExtra(ARG_COURSE_ID).toString()
            profileId = getStringExtra(ARG_PROFILE_ID).toString()
            // Throws if the Intent was not built with a Group, for example when newInstance was
            // bypassed.
            group = getParcelableExtra(ARG_GROUP)!!
            courseToken = getStringExtra(ARG_COURSE_TOKEN).toString()
        }
        // Uses the same keys as newInstance so the start destination gets the same four values.
        val bundle = Bundle().apply {
            putParcelable(ARG_GROUP,group)
            putString(ARG_COURSE_TOKEN,courseToken)
            putString(ARG_COURSE_ID,courseId)
            putString(ARG_PROFILE_ID,profileId)
        }
        // The graph is set here instead of from the layout, so the start destination receives
        // these arguments.
        findNavController(R.id.navHostFragment).setGraph(R.navigation.navigation_multilayer, YearFragmentArgs.fromBundle(bundle).toBundle())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up takes the same path as system back.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // navigateUp returns false at the start destination, so only then is the result sent back.
        // super is not called, so this method itself does not finish the activity.
        if(!findNavController(R.id.navHostFragment).navigateUp())
          setMultilayerResultBack(this,this)
    }
}
