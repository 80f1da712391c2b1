/*
 * Shows one row per drawable in compassList. Each bound row loads that drawable into its image
 * with Glide, shows a number starting from one, and takes the bgList drawable at the same position
 * as its background. A tap on the row sends the row's position to onCompassItemClick.
 */
package com.app.compass.navigation.presentation.view.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.compass.navigation.databinding.ItemCompassBinding
import com.app.compass.navigation.presentation.callbacks.OnCompassItemClick
import com.bumptech.glide.Glide

class CompassAdapter(
    var compassList: ArrayList<Drawable>,
    var bgList: ArrayList<Drawable>,
    var onCompassItemClick: OnCompassItemClick
    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class ViewHolder(var binding: ItemCompassBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemCompassBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        val holder = h as ViewHolder
        Glide.with(holder.binding.root.context)
            .load(compassList[holder.adapterPosition])
            .into(holder.binding.compassImage)
        // Numbering is position plus one, so position 0 shows "1" and position 4 shows "5".
        holder.binding.compassCount.text = (holder.adapterPosition + 1).toString()
        // bgList uses the same index as compassList, and getItemCount counts only compassList, so
        // bgList needs at least as many entries.
        holder.binding.themeBg.background = bgList[holder.adapterPosition]

        holder.binding.compassItem.setOnClickListener {
            // The position is read when the tap happens, not stored when the row is bound.
            onCompassItemClick.onCompassClick(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return compassList.size
    }
}
