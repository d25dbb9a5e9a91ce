package com.zalveno.mojipayui;

import android.view.View;

/** The "more" row: a tap unfolds the remaining pay types. */
public class MojiPayMoreViewHolder extends BaseMojiPayViewHolder {

    public MojiPayMoreViewHolder(View itemView, MojiPayAdapter adapter) {
        super(itemView, adapter);
        itemView.setOnClickListener(v -> adapter.collapseList());
    }
}
