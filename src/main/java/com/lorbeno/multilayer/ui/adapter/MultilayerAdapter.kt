/*
 * Binds a list of Content items into rows of a RecyclerView. Each row shows the item's name,
 * passes a card tap to the given ItemClickListener, and tints its image and folder icon by the
 * item's level_index. The adapter keeps the caller's list by reference and reads it at bind and
 * count time, so the owner can change that list in place and then notify the adapter.
 */
package com.lorbeno.multilayer.ui.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorbeno.R
import com.lorbeno.databinding.ItemMultilayerBinding
import com.lorbeno.model.multilayer.Content
import com.lorbeno.multilayer.ui.ItemClickListener
import com.lorbeno.multilayer.ui.repository.MultiLayerRepository

class MultilayerAdapter(
    private val context: Context,
    private val dataList: List<Content>, private val listener: ItemClickListener
) : RecyclerView.Adapter<MultilayerAdapter.ViewHolder>() {
    inner class ViewHolder(_binding: ItemMultilayerBinding) : RecyclerView.ViewHolder(_binding.root) {
        var binding: ItemMultilayerBinding = _binding

    }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemMultilayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        /**
         * A level_index that matches none of the four repository types sets no tint, so a recycled
         * holder keeps the colors of the row it showed before.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val content = dataList[position]
            holder.binding.textTitle.setText(content.name)
            holder.binding.cardHolder.setOnClickListener {
                listener.onItemClick(content)
            }
            when (content.level_index) {
                MultiLayerRepository.TYPE_YEAR -> setColorTint(holder, R.color.color_multi_year)
                MultiLayerRepository.TYPE_SEMESTER -> setColorTint(holder, R.color.color_multi_sem)
                MultiLayerRepository.TYPE_SUBJECT -> setColorTint(holder, R.color.color_multi_sub)
                MultiLayerRepository.TYPE_MODULE -> setColorTint(holder, R.color.color_multi_module)
            }
        }

    /**
     * colorTint is a color resource id. backgroundTintList is set only on API 21 and up, while the
     * folder color filter is applied on every version.
     */
    fun setColorTint(holder: ViewHolder,colorTint: Int){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            holder.binding.imgView.backgroundTintList =
                context.let { ContextCompat.getColorStateList(it, colorTint) }

        holder.binding.imgFolder.setColorFilter(
            ContextCompat.getColor(
                context,
                colorTint
            )
        )
    }


        override fun getItemCount(): Int {
            return dataList.size
        }


}
