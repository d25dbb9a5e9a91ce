/*
 * Binds one normal payment-choice row: icon, title, optional tag icon and summary, and a check
 * mark for the adapter's current selection. Row clicks go to the adapter, which decides whether
 * the selection may change.
 */
package com.zalveno.mojipayui;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class MojiPayViewHolder extends BaseMojiPayViewHolder {

    private TextView titleView;
    private TextView summaryView;

    private ImageView iconView;
    private ImageView tagIconView;

    private CheckBox checkView;

    private MojiPayAdapter adapter;

    public MojiPayViewHolder(View itemView, MojiPayAdapter adapter) {
        super(itemView, adapter);
        this.adapter = adapter;
        iconView = (ImageView) itemView.findViewById(PayResourceIds.id.icon);
        titleView = (TextView) itemView.findViewById(PayResourceIds.id.title);
        tagIconView = (ImageView) itemView.findViewById(PayResourceIds.id.tagIcon);
        summaryView = (TextView) itemView.findViewById(PayResourceIds.id.summary);
        checkView = (CheckBox) itemView.findViewById(PayResourceIds.id.checkView);
    }

    @Override
    public void bindView(MojiPayItem item, int pos) {
        // A null item is ignored and the row keeps its previous content.
        if (item == null) {
            return;
        }
        super.bindView(item, pos);
        Resources resources = itemView.getContext().getResources();

        iconView.setImageResource(item.iconResId);
        titleView.setText(item.titleResId);
        // A resource id of 0 means no tag icon and hides the view. Visibility is set both ways
        // because recycled rows may carry the previous row's state.
        if (item.tagIconResId != 0) {
            tagIconView.setVisibility(View.VISIBLE);
            tagIconView.setImageResource(item.tagIconResId);
        } else {
            tagIconView.setVisibility(View.GONE);
        }
        // The summary is hidden when its id is 0 or the string resolves to empty.
        if (item.summaryResId != 0) {
            String summary = resources.getString(item.summaryResId);
            if (!TextUtils.isEmpty(summary)) {
                summaryView.setVisibility(View.VISIBLE);
                summaryView.setText(summary);
            } else {
                summaryView.setVisibility(View.GONE);
            }
        } else {
            summaryView.setVisibility(View.GONE);
        }

        // The check compares by identity, so the row is marked only when the adapter holds this
        // exact item object. The check box isn't clickable, which leaves the row click as the only
        // way to select.
        checkView.setChecked(adapter.getSelectedItem() == item);
        checkView.setClickable(false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.onClickTypeItem(item);
            }
        });
    }
}
