/*
 * Shows one table row for each entry of the model's controlled_data, with topic, weight, weighted
 * percentage and a marks cell. Row count and binding read the same nullable chain, so a null
 * model, data or list gives zero rows. The marks cell shows a status message or formats marks over
 * total with getIntegerValue.
 */
package com.lorbeno.gradebook.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorbeno.R
import com.lorbeno.databinding.ItemGradebookTableItemBinding
import com.lorbeno.gradebook.data.responses.gt_grades.GradeBookGradesModel
import com.lorbeno.gradebook.ui.getIntegerValue

class GradeBookGradesTableAdapter(
    private var context: Context,
    private var gradeBookGradesModel: GradeBookGradesModel?
) : RecyclerView.Adapter<GradeBookGradesTableAdapter.MyGradesTableViewHolder>() {

    /**
     * Status codes that onBindViewHolder compares with each row's status.
     */
    val STATUS_UNDER_EVALUATION: Int = 2
    val STATUS_NOT_ATTEMPTED: Int = 3

    inner class MyGradesTableViewHolder(_binding: ItemGradebookTableItemBinding) :
        RecyclerView.ViewHolder(_binding.root) {
        public var binding: ItemGradebookTableItemBinding = _binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyGradesTableViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        var binding: ItemGradebookTableItemBinding =
            ItemGradebookTableItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return MyGradesTableViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyGradesTableViewHolder, position: Int) {
        val mBinding = holder.binding
        // The position is always below getItemCount, which reads the same list.
        val controlledData = gradeBookGradesModel?.data?.controlled_data?.get(position)
        mBinding.txtTableTopic.text = controlledData?.name
        mBinding.txtTableWeightage.text = "${controlledData?.weight}%"
        mBinding.txtTableGrade.text = "${controlledData?.weightedPView}%"
        mBinding.txtTableMarks.text = when {
            controlledData?.status == STATUS_NOT_ATTEMPTED -> context.getString(R.string.marks_not_attempted)
            controlledData?.status == STATUS_UNDER_EVALUATION -> context.getString(R.string.marks_under_evaluation)
            controlledData?.marks == "-" -> {
                context.getString(R.string.marks_not_attempted)
            }
            else -> {
                "${controlledData?.marks?.toDouble()?.getIntegerValue()}/${controlledData?.total_marks?.getIntegerValue()}"
            }
        }
    }

    override fun getItemCount(): Int {
        // Any null step in the chain yields 0 rows.
        return gradeBookGradesModel?.data?.controlled_data?.size ?: 0
    }

}
