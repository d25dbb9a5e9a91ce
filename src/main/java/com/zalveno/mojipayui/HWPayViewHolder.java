/*
 * Binds one pay-method row: icon, title, an optional tag icon and summary, a position-based
 * background, and a selected or unselected check mark. A tap on the row asks the adapter to select
 * its item. The adapter's full rebind then redraws every check mark.
 */
package com.zalveno.mojipayui;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class HWPayViewHolder extends RecyclerView.ViewHolder {
    private ImageView iconView;
    private TextView titleView;
    private ImageView tagIconView;
    private TextView summaryView;
    private ImageView checkView;
    protected View contentView;

    private HWPayAdapter adapter;

    public HWPayViewHolder(View itemView, HWPayAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        iconView = itemView.findViewById(PayResourceIds.id.icon);
        titleView = itemView.findViewById(PayResourceIds.id.title);
        tagIconView = itemView.findViewById(PayResourceIds.id.tagIcon);
        summaryView = itemView.findViewById(PayResourceIds.id.summary);
        checkView = itemView.findViewById(PayResourceIds.id.checkView);
        contentView = itemView.findViewById(PayResourceIds.id.contentItemView);
    }

    /**
     * Position picks the shape. In a three-row list, rows 0, 1 and 2 get top, middle and bottom. A
     * single row gets top, because position 0 is checked first.
     */
    public void bindContentView(MojiPayItem item, int realPosition) {
        if (realPosition == 0) {
            contentView.setBackgroundResource(PayResourceIds.drawable.bg_pay_choose_item_top);
        } else if (realPosition == this.adapter.getItemCount() - 1) {
            contentView.setBackgroundResource(PayResourceIds.drawable.bg_pay_choose_item_bottom);
        } else {
            contentView.setBackgroundResource(PayResourceIds.drawable.bg_pay_choose_item);
        }
    }

    public void bindView(MojiPayItem item, int realPosition) {
        // The background is set before the null check, so an empty position still gets its shape.
        bindContentView(item, realPosition);
        if (item == null) {
            return;
        }
        Resources res = itemView.getContext().getResources();
        iconView.setImageResource(item.iconResId);
        titleView.setText(item.titleResId);

        // A resource id of 0 means there is no tag icon. Both branches set visibility, so a reused
        // row never keeps the previous item's state.
        if (item.tagIconResId != 0) {
            tagIconView.setVisibility(View.VISIBLE);
            tagIconView.setImageResource(item.tagIconResId);
        } else {
            tagIconView.setVisibility(View.GONE);
        }

        if (item.summaryResId != 0) {
            String summary = res.getString(item.summaryResId);
            // The summary is also hidden when its string resource is empty.
            if (!TextUtils.isEmpty(summary)) {
                summaryView.setVisibility(View.VISIBLE);
                summaryView.setText(summary);
            } else {
                summaryView.setVisibility(View.GONE);
            }
        } else {
            summaryView.setVisibility(View.GONE);
        }

        // This is an identity comparison: the check shows only for the exact object the adapter
        // holds, so an equal but separate item stays unchecked.
        if (adapter.getSelectedItem() == item) {
            checkView.setImageResource(PayResourceIds.drawable.ic_hw_common_selected);
        } else {
            checkView.setImageResource(PayResourceIds.drawable.ic_hw_common_unselected);
        }

        // The check mark does not take clicks itself, which leaves taps to the row listener.
        checkView.setClickable(false);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setSelectedItem(item);
            }
        });
    }
}
