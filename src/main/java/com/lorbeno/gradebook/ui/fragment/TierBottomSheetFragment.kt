/*
 * Shows a GradeBookTiersModel as a list in a bottom sheet that has a close button. The model
 * travels through the fragment arguments. newInstance stores it in a Bundle, onCreate reads it
 * back into a field, and onViewCreated passes it to GradeBookTiersSheetAdapter.
 */
package com.lorbeno.gradebook.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorbeno.databinding.LayoutBottomTiersBinding
import com.lorbeno.gradebook.data.responses.tiers.GradeBookTiersModel
import com.lorbeno.gradebook.ui.adapter.GradeBookTiersSheetAdapter

/**
 * The Bundle key that newInstance writes the model under and onCreate reads it back from.
 */
private const val ARG_TIER_MODEL = "arg_tier_model"

class TierBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: LayoutBottomTiersBinding
    private lateinit var gradeBookTiersModel: GradeBookTiersModel
    private lateinit var adapter: GradeBookTiersSheetAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The double-bang throws if the arguments lack the model. If the arguments are null,
            // the field stays unset and initRecyclerView fails when it first reads it, so create
            // this fragment only through newInstance.
            gradeBookTiersModel = it.getParcelable(ARG_TIER_MODEL)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = LayoutBottomTiersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()

        binding.imgClose.setOnClickListener {
            // cancel closes the sheet as a cancellation, the same way tapping outside or pressing
            // back does.
            dialog?.cancel()
        }

    }

    private fun initRecyclerView() {
        val linearLayoutManager =
            LinearLayoutManager(requireContext())
        binding.recyclerViewTier.run {
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
        }
        // This runs from onViewCreated, after onCreate has set the model and onCreateView has set
        // the binding.
        adapter = GradeBookTiersSheetAdapter(requireContext(), gradeBookTiersModel)
        binding.recyclerViewTier.adapter = adapter
    }


    companion object {
        @JvmStatic
        fun newInstance(gradeBookTiersModel: GradeBookTiersModel): TierBottomSheetFragment {
            return TierBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_TIER_MODEL, gradeBookTiersModel)
                }
            }
        }
    }
}
