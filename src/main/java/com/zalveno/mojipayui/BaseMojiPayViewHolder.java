/*
 * An abstract row holder for a MojiPayAdapter list that picks the row background by position: the
 * first row gets the top shape, the last row the bottom shape, and every other row the middle
 * shape.
 */
package com.zalveno.mojipayui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseMojiPayViewHolder extends RecyclerView.ViewHolder {

    protected View contentView;

    private MojiPayAdapter adapter;

    public BaseMojiPayViewHolder(View itemView, MojiPayAdapter adapter) {
        super(itemView);
        contentView = itemView.findViewById(PayResourceIds.id.contentItemView);
        this.adapter = adapter;
    }

    public void bindView(MojiPayItem item, int realPosition) {
        // A single-row list takes the top shape, because position 0 is checked first.
        if (realPosition == 0) {
            contentView.setBackgroundResource(PayResourceIds.drawable.bg_pay_choose_item_top);
        } else if (realPosition == adapter.getItemCount() - 1) {
            contentView.setBackgroundResource(PayResourceIds.drawable.bg_pay_choose_item_bottom);
        } else {
            contentView.setBackgroundResource(PayResourceIds.drawable.bg_pay_choose_item);
        }
    }

}
