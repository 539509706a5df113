/*
 * Binds one row per tier, taking the tiers from getCorrectTierList applied to the model's data.
 * Both onBindViewHolder and getItemCount call getCorrectTierList, so a row's position indexes the
 * same list that sets the count. Each row pairs that tier's data with the fixed description and
 * colour at the same position.
 */
package com.lorbeno.gradebook.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorbeno.R
import com.lorbeno.databinding.ItemLayoutBottomTiersBinding
import com.lorbeno.gradebook.data.responses.tiers.GradeBookTiersModel
import com.lorbeno.gradebook.ui.getCorrectTierList

class GradeBookTiersSheetAdapter(
    private val context: Context,
    private val gradeBookTiersModel: GradeBookTiersModel
) :
    RecyclerView.Adapter<GradeBookTiersSheetAdapter.TiersViewHolder>() {

    /**
     * Indexed by adapter position, so entry i is the subtitle for the tier row at position i.
     */
    val tiersDesc = mutableListOf(
        "Certificate of Excellence",
        "Certificate of Achievement",
        "Certificate of Completion",
        "Certificate of Participation"
    )

    /**
     * Colour resource IDs resolved through ContextCompat on bind, matched to rows by position like
     * tiersDesc.
     */
    val headColor = mutableListOf(
        R.color.tier_one_solid,
        R.color.tier_two_solid,
        R.color.tier_three_solid,
        R.color.tier_four_solid
    )

    inner class TiersViewHolder(var binding: ItemLayoutBottomTiersBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TiersViewHolder {
        return TiersViewHolder(
            ItemLayoutBottomTiersBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: TiersViewHolder, position: Int) {
        // The apply@ label lets this@apply reach the tier element inside with(holder.binding),
        // where plain this is the binding.
        getCorrectTierList(gradeBookTiersModel.data)[position].apply apply@{
            with(holder.binding) {
                txtTierHead.text = "Tier ${this@apply.tier_type}"
                txtTierHead.setTextColor(ContextCompat.getColor(context, headColor[position]))
                txtSub.text = tiersDesc[position]
                txtMarksRange.text =
                    "Marks: ${this@apply.tier_start}% - ${this@apply.tier_end}%"
                // Only the final row hides the binding's view, e.g. with four tiers only position
                // 3 gets GONE. The other rows set VISIBLE explicitly because recycled holders keep
                // their old visibility.
                this.view.visibility = if (position == itemCount - 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return getCorrectTierList(gradeBookTiersModel.data).size
    }
}
