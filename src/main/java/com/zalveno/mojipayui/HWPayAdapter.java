/*
 * Backs the pay-method chooser list with HWPayViewHolder rows and tracks which item is selected.
 * setList copies the given items and selects the first one. setSelectedItem, called from a row
 * click, changes the choice and rebinds every row. Each holder then redraws its check mark by
 * comparing its item against getSelectedItem.
 */
package com.zalveno.mojipayui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HWPayAdapter extends RecyclerView.Adapter<HWPayViewHolder> {

    public static final int TYPE_NORMAL = 0;

    public static final int TYPE_MORE = 1;

    private List<MojiPayItem> list;

    private MojiPayItem selectedItem;

    private HWPayFragment mojiPayFragment;

    public HWPayAdapter(HWPayFragment mojiPayFragment) {
        this.mojiPayFragment = mojiPayFragment;
    }



    public MojiPayItem getItem(int position) {
        // An out-of-range position or a missing list gives null, which the view holder binds as a
        // bare background.
        if (position >= 0 && position < getItemCount() && list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        MojiPayItem item = getItem(position);
        if (item != null) {
            return item.type;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public HWPayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, because viewType is not used here.
        View view = View.inflate(parent.getContext(), PayResourceIds.layout.layout_hw_pay_choose, null);
        return new HWPayViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull HWPayViewHolder holder, int position) {
        holder.bindView(getItem(position), position);
    }

    public MojiPayItem getSelectedItem() {
        return selectedItem;
    }

    public void setList(List<MojiPayItem> list) {
        ArrayList<MojiPayItem> listTemp = new ArrayList<>();
        // A null or empty input yields an empty list and leaves the previous selection unchanged.
        if (list != null && !list.isEmpty()) {
            this.selectedItem = list.get(0);
            setSelectedItem(selectedItem);
            listTemp.addAll(list);
        }
        this.list = listTemp;
        notifyDataSetChanged();
    }

    public void setSelectedItem(MojiPayItem selectedItem) {
        if (selectedItem == null) {
            return;
        }
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }
}
