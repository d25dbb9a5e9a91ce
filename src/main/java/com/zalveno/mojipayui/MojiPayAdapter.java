/*
 * Holds the payment choices shown in a RecyclerView and tracks which one is selected. setList
 * shows the first choice as its own row and folds the rest into one TYPE_MORE row whose list
 * carries them. collapseList later swaps that row for its items. Selecting an item, from setList
 * or from a row click through onClickTypeItem, records it and pushes its payType to the owning
 * fragment. When the enable flag is false, both selection and click handling do nothing.
 */
package com.zalveno.mojipayui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MojiPayAdapter extends RecyclerView.Adapter<BaseMojiPayViewHolder> {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_MORE = 1;

    private List<MojiPayItem> list;

    private MojiPayItem selectedItem;

    private MojiPayFragment mojiPayFragment;

    private boolean enable = true;

    public MojiPayAdapter(MojiPayFragment mojiPayFragment) {
        this.mojiPayFragment = mojiPayFragment;
    }

    public void collapseList() {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Example: [A, More{list=[B, C]}] becomes [A, B, C], and a one-row list stays [A].
        List<MojiPayItem> newlist = new ArrayList<>();
        newlist.add(list.get(0)); //显示第一项

        if (list.size() >= 2) {
            MojiPayItem moreItem = list.get(1);
            if (moreItem.list != null && !moreItem.list.isEmpty()) {
                newlist.addAll(moreItem.list); //显示余下的item项
            }
        }
        this.list = newlist;
        notifyDataSetChanged();
    }

    /**
     * Returns null rather than throwing for an out-of-range position or before any list is set.
     */
    public MojiPayItem getItem(int position) {
        if (position < 0 || position >= getItemCount() || list == null) {
            return null;
        }
        return list.get(position);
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

    public MojiPayItem getSelectedItem() {
        return selectedItem;
    }

    public void onClickTypeItem(MojiPayItem item) {
        if (!enable || item == null) {
            return;
        }
        setSelectedItem(item);
        mojiPayFragment.channelClickEvent(item);
    }

    @Override
    public BaseMojiPayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        BaseMojiPayViewHolder viewHolder;
        // Any view type other than TYPE_MORE gets the normal choice layout and MojiPayViewHolder.
        int itemLayoutResId = TYPE_MORE == viewType ?
                PayResourceIds.layout.layout_pay_choose_more : PayResourceIds.layout.layout_pay_choose;
        View itemLayout = View.inflate(context, itemLayoutResId, null);
        if (itemLayoutResId == PayResourceIds.layout.layout_pay_choose) {
            viewHolder = new MojiPayViewHolder(itemLayout, this);
        } else {
            viewHolder = new MojiPayMoreViewHolder(itemLayout, this);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMojiPayViewHolder holder, int position) {
        holder.bindView(getItem(position), position);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setList(List<MojiPayItem> list) {
        // Example: [A, B, C] becomes [A, More{list=[B, C]}] and A is selected, while [A] stays
        // [A]. A null or empty list gives no rows and keeps the previous selection.
        List<MojiPayItem> dataList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            if (list.size() > 1) {
                dataList.add(list.get(0));
                MojiPayItem moreItem = new MojiPayItem();
                // subList is a view backed by the caller's list, not a copy.
                moreItem.list = list.subList(1, list.size());
                moreItem.type = TYPE_MORE;
                dataList.add(moreItem);
            } else {
                dataList.addAll(list);
            }
            // The first choice is also stored directly, so it becomes the selection even while the
            // adapter is disabled; in that case setSelectedItem returns early and the fragment is
            // not told.
            selectedItem = list.get(0);
            setSelectedItem(selectedItem);
        }
        this.list = dataList;
        notifyDataSetChanged();
    }

    public void setSelectedItem(MojiPayItem selectedItem) {
        if (!enable || selectedItem == null) {
            return;
        }
        this.selectedItem = selectedItem;
        // The fragment refreshes price and description for the chosen channel, and the full rebind
        // below refreshes every row's check state.
        mojiPayFragment.setPayType(selectedItem.payType);
        notifyDataSetChanged();
    }
}
