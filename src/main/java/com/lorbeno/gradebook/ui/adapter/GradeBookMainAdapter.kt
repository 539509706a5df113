/*
 * Renders a gradebook screen as a fixed list of three or four rows: a user card, a tier indicator,
 * a grades table and, when certificates are enabled, a certificate row. getItemCount sets the row
 * count, and getItemViewType maps each position to a view type. Position 3 is settled by
 * getCertificateType. onCreateViewHolder inflates the binding for that type, and onBindViewHolder
 * dispatches on the holder class to one bind method per row. Every bind method reads the models
 * handed to the constructor, and nothing in this class reassigns them. The grades row hosts a
 * nested list whose adapter is built from the same grades model.
 */
package com.lorbeno.gradebook.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorbeno.R
import com.lorbeno.activity.course.GraduationActivity
import com.lorbeno.databinding.ItemGradebookCertificateBinding
import com.lorbeno.databinding.ItemGradebookGradesTableBinding
import com.lorbeno.databinding.ItemGradebookTierBinding
import com.lorbeno.databinding.ItemGradebookUsercardBinding
import com.lorbeno.databinding.ItemGraduateGradesButtonBinding
import com.lorbeno.gradebook.data.responses.GradeBookModel
import com.lorbeno.gradebook.data.responses.crs_auth.GradeBookCourseAuthModel
import com.lorbeno.gradebook.data.responses.gt_grades.GradeBookGradesModel
import com.lorbeno.gradebook.data.responses.tiers.GradeBookTiersModel
import com.lorbeno.gradebook.ui.constraint
import com.lorbeno.gradebook.ui.getCorrectTierList
import com.lorbeno.gradebook.ui.setImageWithGlide
import com.lorbeno.gradebook.ui.fragment.PopUpBottomSheetFragment
import com.lorbeno.gradebook.ui.viewmodel.GradeBookCourseAuthViewModel
import com.lorbeno.gradebook.ui.viewmodel.GradeBookTiersViewModel
import com.lorbeno.helper.course.CourseAdapterHelper
import com.lorbeno.model.Group
import com.lorbeno.model.course.Course
import com.lorbeno.model.course.CourseStatus
import com.lorbeno.model.SharedPref
import com.lorbeno.utility.TimestampUtils

/**
 * Only gradeBookModel is non-null, so getItemCount and the certificate row can read its data
 * without null checks. The other models may be null, and each bind method then falls back to
 * hiding or leaving views. The info popups cast context to FragmentActivity, so the adapter must
 * be created with an activity of that kind.
 */
class GradeBookMainAdapter(
    private var context: Context,
    private var gradeBokAuthModel: GradeBookCourseAuthModel?,
    private var gradeBookModel: GradeBookModel,
    private var gradeBookGradesModel: GradeBookGradesModel?,
    private var gradeBookTiersModel: GradeBookTiersModel?,
    private var courseStatus: CourseStatus?,
    private var profileId: String?,
    private var group: Group?,
    private var course: Course?,
    private var courseToken: String?,
    private var accountId: String?,
    private var gradeBookTiersViewModel: GradeBookTiersViewModel,
    private var gradeBookCourseAuthViewModel: GradeBookCourseAuthViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Inflation passes false for attaching because RecyclerView adds the item view itself. The
     * else branch handles TYPE_CERTIFICATE_AVAILABLE along with any other unexpected type value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_USER_CARD -> {
                val binding = ItemGradebookUsercardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                UserCardViewHolder(binding)
            }

            TYPE_MY_TIERS -> {
                val binding = ItemGradebookTierBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TiersViewHolder(binding)
            }

            TYPE_MY_GRADES -> {
                val binding = ItemGradebookGradesTableBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MyGradesViewHolder(binding)
            }

            TYPE_CERTIFICATE_NOT_AVAILABLE -> {
                val binding = ItemGradebookCertificateBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CertificateUnGeneratedViewHolder(binding)
            }

            else -> {
                val binding = ItemGraduateGradesButtonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CertificateGeneratedViewHolder(binding)
            }
        }
    }

    /**
     * The else branch casts to CertificateGeneratedViewHolder. The cast holds because the else
     * branch of onCreateViewHolder is the only remaining place a holder is created, and it creates
     * that class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is UserCardViewHolder -> bindUserCardHolder(holder, position)
            is TiersViewHolder -> bindTiersHolder(holder, position)
            is MyGradesViewHolder -> bindMyGradesHolder(holder, position)
            is CertificateUnGeneratedViewHolder -> bindCertificateUnGeneratedHolder(
                holder,
                position
            )

            else -> bindCertificateGeneratedHolder(holder as CertificateGeneratedViewHolder, position)
        }
    }

    private fun bindUserCardHolder(holder: UserCardViewHolder, position: Int) {
        val binding = holder.binding

        // The profile is read from SharedPref by account and profile id and may be null. Calling
        // toString on a null pic yields the text "null", and that text is what setImageWithGlide
        // then receives.
        val userDetails =
            SharedPref.getParsedProfileById(context, accountId, profileId)

        binding.imgUser.setImageWithGlide(context, userDetails?.pic.toString(), binding.imgUser)
        binding.txtUsername.text = userDetails?.profileName

        binding.txtStartOnDate.text = TimestampUtils.getDateFromISO8601String(
            gradeBokAuthModel?.data?.joined
        )
        binding.txtCourseTitle.text = gradeBokAuthModel?.data?.name
        // As with the total grade below, a missing uid is rendered through toString, so the label
        // reads "UID: null".
        binding.txtUuid.text = "UID: ${gradeBokAuthModel?.data?.uid.toString()}"
        binding.txtTotalGradesPerc.text =
            "${gradeBookGradesModel?.data?.totalGrade.toString()}%"

        // The comparison with true makes the icon VISIBLE only when grades data exists and
        // gradebook_auto_publish is false. A null model or null data gives null, which is not
        // true, so the icon becomes GONE.
        holder.binding.imgInfo.visibility =
            if (gradeBookGradesModel?.data?.let { !it.gradebook_auto_publish  } == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The cast throws ClassCastException if context is not a FragmentActivity.
        holder.binding.imgInfo.setOnClickListener {
            val message = context.getString(R.string.gradebook_popup_message)
            PopUpBottomSheetFragment.newInstance(
                popUpMessage = message
            ).show(
                (context as FragmentActivity).supportFragmentManager,
                PopUpBottomSheetFragment.javaClass.name
            )
        }
    }

    private fun bindTiersHolder(holder: TiersViewHolder, position: Int) {
        // myGrades is null when the model, its data or totalGrade is null. In that case the loop
        // below never matches a tier, and imgDone is left as it was.
        val myGrades = gradeBookGradesModel?.data?.totalGrade?.toInt()

        holder.binding.apply {

            // Define the views for the tiers.
            val viewTiers =
                arrayOf(
                    this.viewTierOne,
                    this.viewTierTwo,
                    this.viewTierThree,
                    this.viewTierFour
                )

            // Tier bounds are inclusive at both ends, so a grade equal to tier_end still matches.
            // The first matching tier in list order wins, which settles overlapping bounds. If the
            // grade or the tiers are null or no tier matches, imgDone keeps whatever constraint it
            // already had.
            for (tier in gradeBookTiersModel?.data?.getCorrectTierList().orEmpty()) {

                val tierRange = (tier.tier_start..tier.tier_end)

                if (myGrades != null && tierRange.contains(myGrades)) {

                    // tier_type is used as a 1-based index into viewTiers, so 1 maps to
                    // viewTierOne and 4 to viewTierFour. For example, tier_type 3 reads index 2,
                    // which is viewTierThree. A value outside 1..4 throws
                    // ArrayIndexOutOfBoundsException.
                    this.imgDone.constraint(
                        this.imgDone,
                        viewTiers[tier.tier_type - 1] // Get the corresponding view for the tier type.
                    )
                    break
                }
            }
        }

        // The tier info icon does not build its own popup; it asks GradeBookTiersViewModel to show
        // its dialog.
        holder.binding.imgInfo.setOnClickListener {
            gradeBookTiersViewModel.showDialog()
        }
    }

    private fun bindMyGradesHolder(holder: MyGradesViewHolder, position: Int) {
        val binding = holder.binding

        // A total grade of 85 is shown as "85%". A null model or null total is shown as "null%".
        binding.txtTableBottomGrade.text =
            "${gradeBookGradesModel?.data?.totalGrade.toString()}%"

        holder.binding.imgInfo.visibility =
            if (gradeBookGradesModel?.data?.let { !it.gradebook_auto_publish  } == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

        holder.binding.imgInfo.setOnClickListener {
            val message = context.getString(R.string.gradebook_popup_message)
            PopUpBottomSheetFragment.newInstance(
                popUpMessage = message
            ).show(
                (context as FragmentActivity).supportFragmentManager,
                PopUpBottomSheetFragment.javaClass.name
            )
        }

        // The nested table gets a new layout manager and a new adapter on every bind, so a rebind
        // always reflects the current gradeBookGradesModel reference.
        initRecyclerView(holder.binding.recyclerviewTable)
    }

    /**
     * Nested scrolling is turned off so that scroll gestures on the inner table move the outer
     * list instead.
     */
    private fun initRecyclerView(recyclerView: RecyclerView) {
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.apply {
            this.setHasFixedSize(true)
            this.isNestedScrollingEnabled = false
            this.layoutManager = linearLayoutManager

            this.adapter = GradeBookGradesTableAdapter(
                context,
                gradeBookGradesModel
            )
        }
    }

    private fun bindCertificateUnGeneratedHolder(
        holder: CertificateUnGeneratedViewHolder,
        position: Int
    ) {
    }

    /**
     * The generated flag on gradeBookModel chooses both the button label and the detail text. It
     * shows "view" strings once a certificate exists and "generate" strings before that.
     */
    private fun bindCertificateGeneratedHolder(
        holder: CertificateGeneratedViewHolder,
        position: Int
    ) {
        val binding = holder.binding

        binding.btnLayout.findViewById<Button>(R.id.btn).text =
            if (gradeBookModel.data.generated) {
                context.getString(R.string.view_certificate)
            } else {
                context.getString(R.string.generate_certificate)
            }


        binding.txtGrad.text = if (gradeBookModel.data.generated) {
            context.getString(R.string.view_cert_detail)
        } else {
            context.getString(R.string.generate_cert_detail)
        }

        // The button is enabled when the course status reports certificate eligibility or a
        // certificate has already been generated. It is disabled only when neither holds. For
        // example, with eligible null and generated true, the button is still enabled.
        if (courseStatus?.data?.isCertificateEligible == true) {
            CourseAdapterHelper.enableButton(binding.btnLayout.findViewById(R.id.btn))
        } else {
            // If certificate is generated then set EnableButton else DisableButton
            if (gradeBookModel.data.generated) {
                CourseAdapterHelper.enableButton(binding.btnLayout.findViewById(R.id.btn))
            } else {
                CourseAdapterHelper.disableButton(binding.btnLayout.findViewById(R.id.btn))
            }
        }


        // The click listener is attached whether or not the button was enabled above. It opens
        // GraduationActivity with the profile, the group, the group id, the course and the course
        // token.
        binding.btnLayout.findViewById<Button>(R.id.btn).setOnClickListener {
            context.startActivity(
                GraduationActivity.newInstance(context,
                    profileId,
                    group?.id,
                    course,
                    courseToken,
                    group
                )
            )
        }
    }

    override fun getItemCount(): Int {
        // The certificate row exists only when certiEnabled is set, which makes positions 0..3 in
        // that case and 0..2 otherwise.
        return if (gradeBookModel.data.certiEnabled) 4 else 3
    }

    /**
     * Positions are fixed slots. With at most four rows, the else branch returning 0 is never
     * reached by positions RecyclerView supplies.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_USER_CARD
            1 -> TYPE_MY_TIERS
            2 -> TYPE_MY_GRADES
            3 -> getCertificateType()
            else -> 0
        }
    }

    private fun getCertificateType(): Int {
        // The condition reduces to auto_publish false and published false. For example,
        // auto_publish false with published false gives TYPE_CERTIFICATE_NOT_AVAILABLE, while
        // auto_publish true or published true gives TYPE_CERTIFICATE_AVAILABLE.
        return if (!gradeBookModel.data.auto_publish && (gradeBookModel.data.auto_publish || !gradeBookModel.data.published)) {
            TYPE_CERTIFICATE_NOT_AVAILABLE
        } else {
            TYPE_CERTIFICATE_AVAILABLE
        }
    }


    /**
     * Each holder class only keeps its binding so that the bind methods can reach the row's views
     * without extra lookups.
     */
    class CertificateGeneratedViewHolder(_binding: ItemGraduateGradesButtonBinding) :
        RecyclerView.ViewHolder(_binding.root) {
        var binding: ItemGraduateGradesButtonBinding
        init {
            this.binding = _binding
        }
    }

    class CertificateUnGeneratedViewHolder(_binding: ItemGradebookCertificateBinding) :
        RecyclerView.ViewHolder(_binding.root) {
        var binding: ItemGradebookCertificateBinding
        init {
            this.binding = _binding
        }
    }

    class MyGradesViewHolder(_binding: ItemGradebookGradesTableBinding) :
        RecyclerView.ViewHolder(_binding.root) {
        var binding: ItemGradebookGradesTableBinding
        init {
            this.binding = _binding
        }
    }

    class TiersViewHolder(_binding: ItemGradebookTierBinding) :
        RecyclerView.ViewHolder(_binding.root) {
        var binding: ItemGradebookTierBinding
        init {
            this.binding = _binding
        }
    }

    inner class UserCardViewHolder(_binding: ItemGradebookUsercardBinding) :
        RecyclerView.ViewHolder(_binding.root) {
        var binding: ItemGradebookUsercardBinding
        init {
            this.binding = _binding
        }
    }
}

private const val TAG = "GradeBookMainAdapter"

/**
 * RecyclerView only needs these view type values to be distinct from one another. Any type value
 * not matched in onCreateViewHolder falls through to the certificate-available layout.
 */
private const val TYPE_USER_CARD = 1

private const val TYPE_MY_TIERS = 2

private const val TYPE_MY_GRADES = 3

private const val TYPE_CERTIFICATE_NOT_AVAILABLE = 4

private const val TYPE_CERTIFICATE_AVAILABLE = 5
