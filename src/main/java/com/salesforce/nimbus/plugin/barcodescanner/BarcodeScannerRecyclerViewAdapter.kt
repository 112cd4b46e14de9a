package com.salesforce.nimbus.plugin.barcodescanner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.salesforce.nimbus.plugin.barcodescanner.databinding.BarcodeRecyclerviewRowBinding

/** The bulk scan list: one row per code, showing its value. */
internal class BarcodeScannerRecyclerViewAdapter(
    private val items: MutableList<Barcode>
) : RecyclerView.Adapter<BarcodeScannerRecyclerViewAdapter.ViewHolder>() {

    class ViewHolder(val binding: BarcodeRecyclerviewRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(BarcodeRecyclerviewRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.txtTitle.text = items[position].value
    }

    override fun getItemCount(): Int = items.size

    /** Removes the row at [position], then runs [onRemoved]; a position outside the list does nothing. */
    fun removeItem(position: Int, onRemoved: () -> Unit) {
        // A stale position such as RecyclerView.NO_POSITION (-1) is ignored instead of throwing.
        if (position !in items.indices) {
            return
        }
        items.removeAt(position)
        // Notify only after the list has shrunk, so getItemCount already matches the removal the
        // RecyclerView animates.
        notifyItemRemoved(position)
        onRemoved()
    }
}
