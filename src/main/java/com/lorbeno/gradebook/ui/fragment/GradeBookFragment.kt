/*
 * Shows a course's grade book in a swipe-to-refresh list, loading its data through four view
 * models in a fixed chain. The course auth response supplies the token for the tiers, grades and
 * status requests, and each of those starts only after the previous one has answered. Each step
 * stores its result in a field. The status answer ends the chain: it stops the spinner and either
 * shows the empty layout or builds a new adapter from all stored results. A swipe restarts the
 * chain from the course auth call, and the tiers view model's dialog flag opens a tier bottom
 * sheet.
 */
package com.lorbeno.gradebook.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorbeno.R
import com.lorbeno.databinding.FragmentGradeBookBinding
import com.lorbeno.gradebook.data.responses.GradeBookModel
import com.lorbeno.gradebook.data.responses.crs_auth.GradeBookCourseAuthModel
import com.lorbeno.gradebook.data.responses.gt_grades.GradeBookGradesModel
import com.lorbeno.gradebook.data.responses.tiers.GradeBookTiersModel
import com.lorbeno.gradebook.ui.adapter.GradeBookMainAdapter
import com.lorbeno.gradebook.ui.viewmodel.GradeBookCourseAuthViewModel
import com.lorbeno.gradebook.ui.viewmodel.GradeBookGradesViewModel
import com.lorbeno.gradebook.ui.viewmodel.GradeBookStatusViewModel
import com.lorbeno.gradebook.ui.viewmodel.GradeBookTiersViewModel
import com.lorbeno.model.Group
import com.lorbeno.model.SharedPref
import com.lorbeno.model.course.Course
import com.lorbeno.model.course.CourseStatus

class GradeBookFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private var _binding: FragmentGradeBookBinding? = null
    /**
     * Non-null view of the binding, valid only between onCreateView and onDestroyView, which
     * clears it; every observer below uses viewLifecycleOwner, so they stop before that happens.
     */
    private val binding get() = _binding!!

    lateinit var gradeBookStatusViewModel: GradeBookStatusViewModel
    lateinit var gradeBookGradesViewModel: GradeBookGradesViewModel
    lateinit var gradeBookTiersViewModel: GradeBookTiersViewModel
    lateinit var gradeBookCourseAuthViewModel: GradeBookCourseAuthViewModel
    lateinit var adapter: GradeBookMainAdapter

    private lateinit var gradeBookModel: GradeBookModel
    /**
     * Results of the chained calls, null until each one answers; the adapter receives whatever
     * these hold at the moment it is built.
     */
    private var gradeBookGradesModel: GradeBookGradesModel? = null
    private var gradeBookTiersModel: GradeBookTiersModel? = null
    private var gradeBookCourseAuthModel: GradeBookCourseAuthModel? = null
    private var courseStatus: CourseStatus? = null
    /**
     * Starts as the value passed in the arguments and is replaced by the token from each course
     * auth response.
     */
    private var courseToken: String? = null
    private var profileId: String? = null
    private var courseId: String? = null
    private var groupId: String? = null
    private var group: Group? = null
    private var course: Course? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The first read that throws stops the rest, so the fields after it keep their null
            // defaults and the exception is only printed.
            try {
                gradeBookModel = it.getParcelable(ARG_RESPONSE)!!
                courseToken = it.getString(ARG_COURSE_TOKEN)
                profileId = it.getString(ARG_PROFILE_ID)
                courseId = it.getString(ARG_COURSE_ID)
                groupId = it.getString(ARG_GROUP_ID)
                group = it.getParcelable(ARG_GROUP)
                course = it.getParcelable(ARG_COURSE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGradeBookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swiperefresh.setOnRefreshListener(this)
        binding.swiperefresh.setColorSchemeResources(
            R.color.feedBlue,
            R.color.warm_grey,
            R.color.light_sage
        )

        addObservers()

        // Shows the spinner for the first load; only the status callback turns it off again.
        binding.swiperefresh.isRefreshing = true // for reload effect
    }

    override fun onRefresh() {
        // Runs the whole chain again from the course auth step, so the list is rebuilt only when
        // the status answer comes back.
        observeCourseAuthData()
    }

    private fun addObservers() {
        gradeBookCourseAuthViewModel = ViewModelProviders.of(this)[GradeBookCourseAuthViewModel::class.java]
        // Called before the other three view models are fetched; this works because LiveData
        // delivers to viewLifecycleOwner only once it reaches STARTED, which is after
        // onViewCreated returns.
        observeCourseAuthData()

        gradeBookTiersViewModel = ViewModelProviders.of(this)[GradeBookTiersViewModel::class.java]
        gradeBookGradesViewModel = ViewModelProviders.of(this)[GradeBookGradesViewModel::class.java]
        gradeBookStatusViewModel = ViewModelProviders.of(this)[GradeBookStatusViewModel::class.java]

        gradeBookTiersViewModel.toggleDialog.observe(viewLifecycleOwner, {
            // Passes the tiers model as it stands now; nothing opens until the tiers call has
            // answered. The request is cleared once taken, so a new view does not open it again.
            if (!it) return@observe
            gradeBookTiersViewModel.closeDialog()
            // With no tiers model stored, the request has already been cleared on the line above,
            // so it is dropped without opening anything.
            val bottomSheet = TierBottomSheetFragment.newInstance(gradeBookTiersModel ?: return@observe)
            bottomSheet.show(childFragmentManager, TierBottomSheetFragment.javaClass.name)
        })
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerviewGradeBook.layoutManager = layoutManager

        binding.recyclerviewGradeBook.setHasFixedSize(true)

        adapter = GradeBookMainAdapter(
            requireContext(),
            gradeBookCourseAuthModel,
            gradeBookModel,
            gradeBookGradesModel,
            gradeBookTiersModel,
            courseStatus,
            profileId,
            group, course, courseToken,
            SharedPref.getAccountId(requireContext()),
            gradeBookTiersViewModel, gradeBookCourseAuthViewModel
        )

        binding.recyclerviewGradeBook.adapter = adapter
    }

    private fun observeCourseAuthData() {
        // Missing ids are sent as empty strings rather than null, here and in the three later init
        // calls.
        gradeBookCourseAuthViewModel.init(
            requireContext(),
            courseId ?: "",
            groupId ?: "", profileId ?: ""
        )
        gradeBookCourseAuthViewModel.gradesCourseAuthApiResponse.observe(
            viewLifecycleOwner
        ) { model ->
            gradeBookCourseAuthModel = model
            // This token replaces the one from the arguments and is passed to the tiers, grades
            // and status calls that follow.
            courseToken = model.data.at
            observeTiersData()
        }
    }

    private fun observeTiersData() {
        gradeBookTiersViewModel.init(requireContext(), courseToken ?: "", courseId ?: "", profileId ?: "")
        gradeBookTiersViewModel.tiersApiResponse.observe(
            viewLifecycleOwner
        ) { model ->
            gradeBookTiersModel = model
            observerGradesData()
        }
    }

    private fun observerGradesData() {
        gradeBookGradesViewModel.init(requireContext(), courseToken ?: "", courseId ?: "", profileId ?: "")
        gradeBookGradesViewModel.gradesApiResponse.observe(viewLifecycleOwner
        ) { model ->
            gradeBookGradesModel = model
            observeCourseStatus()
        }
    }

    private fun observeCourseStatus() {
        gradeBookStatusViewModel.init(requireContext(), courseToken ?: "", courseId ?: "", profileId ?: "")
        gradeBookStatusViewModel.statusApiResponse.observe(
            viewLifecycleOwner
        ) { statusModel ->

            binding.swiperefresh.isRefreshing = false
            courseStatus = statusModel

            // For example, a grades response whose controlled_data is an empty list or null shows
            // the empty layout, even when the tiers and status calls succeeded.
            if (gradeBookGradesModel?.data?.controlled_data.isNullOrEmpty()) {
                binding.layoutGradebookEmpty.root.visibility = View.VISIBLE
                binding.recyclerviewGradeBook.visibility = View.GONE
            } else {
                binding.layoutGradebookEmpty.root.visibility = View.GONE
                binding.recyclerviewGradeBook.visibility = View.VISIBLE
                // A fresh adapter is built on every status answer, so it always carries the latest
                // stored models and token.
                initRecyclerView()
                binding.recyclerviewGradeBook.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view is not held while the fragment itself
        // lives on.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(
            response: GradeBookModel,
            courseToken: String,
            profileId: String,
            courseId: String,
            groupId: String,
            course: Course,
            group: Group
        ): GradeBookFragment {
            // Arguments go into a Bundle so the framework restores them when it recreates the
            // fragment; onCreate reads them back under the same keys.
            return GradeBookFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_RESPONSE, response)
                    putString(ARG_COURSE_TOKEN, courseToken)
                    putString(ARG_PROFILE_ID, profileId)
                    putString(ARG_COURSE_ID, courseId)
                    putString(ARG_GROUP_ID, groupId)
                    putParcelable(ARG_GROUP, group)
                    putParcelable(ARG_COURSE, course)
                }
            }
        }
    }
}
