/*
 * Renders each feedback option as a round button. The button's text color and ripple color depend
 * on item.isSelected(). Taps are reported to the Function2 given at construction, along with the
 * item's index in getItems() and its type. The adapter never changes the selected state itself, so
 * the highlight only moves when the caller updates the items and they are bound again.
 */
package app.recycler;

import adapter.BaseItemAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import base.CommonColorRes;

import ui.binding.FeedbackItemBinding;

import com.obvitec.kaiwa.entities.FeedbackEntity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.config.ThemeColors;

import kotlin.jvm.functions.Function2;

import res.ColorRes;

import app.ui.ColorUtilsKt;

import app.util.RippleUtils;

public final class FeedbackAdapter extends BaseItemAdapter {
    private final Function2 onItemSelected;

    public FeedbackAdapter(Function2 itemClick) {
        this.onItemSelected = itemClick;
    }

    private static final void onSelectClick(FeedbackAdapter adapter, FeedbackEntity item, View view) {
        // indexOf compares items with equals. It gives -1 when the item is no longer in the
        // current list, and the first match's index when equal items appear more than once.
        adapter.onItemSelected.invoke(adapter.getItems().indexOf(item), item.getType());
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindFeedback((FeedbackViewHolder) holder, (FeedbackEntity) item);
    }

    public void bindFeedback(FeedbackViewHolder holder, final FeedbackEntity item) {
        FeedbackItemBinding binding = holder.getBinding();
        binding.button.setText(item.getTitleRes());
        QMUIRoundButton button = binding.button;
        if (item.isSelected()) {
            // A color int of -1 is 0xFFFFFFFF, which is opaque white. Selected buttons get white
            // text on the feedback_selected ripple color.
            button.setTextColor(-1);
            RippleUtils.applyRipple$default(button, ColorUtilsKt.getColor2$default(ColorRes.feedback_selected, null, 2, null), 0, false, 6, null);
        } else {
            // Unselected buttons take their text color from the theme's status bar color. Their
            // ripple color is chosen between button_unselected and its _dark variant.
            ThemeColors themeColors = ThemeColors.instance;
            Context buttonContext = button.getContext();
            button.setTextColor(themeColors.getStatusBarColor(buttonContext));
            RippleUtils.applyRipple$default(button, ColorUtilsKt.getColor2$default(ColorUtilsKt.pickByMode(CommonColorRes.button_unselected, CommonColorRes.button_unselected_dark), null, 2, null), 0, false, 6, null);
        }
        // The listener is replaced on each bind and captures that bind's item, so the index and
        // type reported always belong to the option currently shown.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackAdapter.onSelectClick(FeedbackAdapter.this, item, view);
            }
        });
    }

    @Override
    public FeedbackViewHolder createViewHolder(Context context, ViewGroup parent) {
        // This inflates from the parent's context, not from the context parameter. Passing false
        // keeps the view unattached, leaving RecyclerView to add it.
        FeedbackItemBinding binding = FeedbackItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FeedbackViewHolder(binding);
    }

    public static final class FeedbackViewHolder extends RecyclerView.ViewHolder {
        private FeedbackItemBinding binding;

        public FeedbackViewHolder(FeedbackItemBinding binding) {
            // The view was inflated without being attached, so getRootView() returns the binding
            // root itself. The holder therefore wraps the inflated item view.
            super(binding.getRoot().getRootView());
            this.binding = binding;
        }

        public final FeedbackItemBinding getBinding() {
            return this.binding;
        }
    }
}
