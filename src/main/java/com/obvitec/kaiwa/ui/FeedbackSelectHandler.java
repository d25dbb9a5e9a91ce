package com.obvitec.kaiwa.ui;

import com.drakeet.multitype.MultiTypeAdapter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.obvitec.kaiwa.entities.FeedbackEntity;

/**
 * Selection callback for the feedback type grid. The binder invokes it with the tapped position
 * and that option's type.
 */
final class FeedbackSelectHandler extends Lambda implements Function2 {
    final MultiTypeAdapter adapter;
    final FeedbackActivity activity;

    FeedbackSelectHandler(MultiTypeAdapter adapter, FeedbackActivity activity) {
        super(2);
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        select(((Number) p1).intValue(), ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Handles position selection for feedback options
     * @param position Position in the list
     * @param displayNumber Feedback type of the selected option
     */
    public final void select(int position, int displayNumber) {
        // Only the option at the given position stays selected
        Iterable obj = adapter.getItems();
        int i = 0;

        for (Object item : obj) {
            int i2 = i + 1;
            // Guards against the index wrapping past Integer.MAX_VALUE.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (item instanceof FeedbackEntity) {
                FeedbackEntity entity = (FeedbackEntity) item;
                // Items that are not FeedbackEntity still advance the index, so positions match
                // the adapter's.
                entity.setSelected(i == position);
            }
            i = i2;
        }

        FeedbackActivity.setSelectedType(activity, displayNumber);
        // Full refresh because the previously selected row can be anywhere in the list.
        adapter.notifyDataSetChanged();
    }
}
