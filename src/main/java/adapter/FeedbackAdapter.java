/*
 * Binds feedback or contact entries into rows with an icon, a title and an optional subtitle.
 * Icons come either from a local drawable or through ImageLoader, depending on isLocalItem. Titles
 * pass through ChineseConverter before display, while subtitles are shown as given. Tapping a row
 * passes its item to the callback supplied at construction.
 */
package adapter;

import com.drakeet.multitype.ItemViewDelegate;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvero.hcbase.entities.FeedbackItem;

import app.base.LayoutRes;
import app.config.ThemeColors;
import app.image.ImageLoader;
import app.image.ImageTarget;
import app.image.ImageType;
import app.locale.ChineseConverter;

import databinding.FeedbackItemBinding;

/**
 * Extends the raw delegate type, so the overrides take untyped holders and items and cast them.
 */
public final class FeedbackAdapter extends ItemViewDelegate {

    /**
     * Called with the FeedbackItem of the tapped row.
     */
    private final Function1 callback;

    public FeedbackAdapter(Function1 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    private static final void onItemClick(FeedbackAdapter this$0, FeedbackItem item, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        this$0.callback.invoke(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        // The casts assume this delegate is registered only for FeedbackItem rows; any other item
        // type throws ClassCastException here.
        bind((FeedbackViewHolder) viewHolder, (FeedbackItem) item);
    }

    public void bind(FeedbackViewHolder holder, FeedbackItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        FeedbackItemBinding binding = holder.getBinding();

        binding.tvTitle.setTextColor(ThemeColors.instance.getAccentColor(binding.getRoot().getContext()));
        // Local items use a drawable resource id; other items load their icon value through
        // ImageLoader with a placeholder.
        if (item.isLocalItem()) {
            binding.ivIcon.setImageResource(item.getImgRes());
        } else {
            ImageLoader.getInstance().loadImageWithPlaceholder(binding.getRoot().getContext(), binding.ivIcon, new ImageTarget(ImageType.CONTACT_US_ICON, item.getIcon(), 0), null);
        }

        // The title is run through ChineseConverter, but the subtitle below is set without
        // conversion.
        String sTitle = ChineseConverter.INSTANCE.convert(item.getTitle());
        binding.tvTitle.setText(sTitle);
        // The text is set even when empty; the visibility check below decides whether it shows.
        binding.tvTips.setText(item.getSubTitle());
        TextView tvTips = binding.tvTips;
        Intrinsics.checkNotNullExpressionValue(tvTips, "tvTips");
        CharSequence subTitle = item.getSubTitle();
        // INVISIBLE rather than GONE, so an empty subtitle still keeps its space in the layout.
        tvTips.setVisibility(subTitle == null || subTitle.length() == 0 ? View.INVISIBLE : View.VISIBLE);

        // The whole row carries the listener, reset on each bind so it reports the item now shown.
        binding.getRoot().setOnClickListener((View v) -> onItemClick(FeedbackAdapter.this, item, v));
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated against the parent without attaching, then wrapped in the generated binding.
        FeedbackItemBinding binding = FeedbackItemBinding.bind(LayoutInflater.from(context).inflate(LayoutRes.itemFeedback, parent, false));
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        return new FeedbackViewHolder(binding);
    }

    /**
     * Keeps the binding so bind can reach the icon, title, subtitle and root views.
     */
    public static final class FeedbackViewHolder extends RecyclerView.ViewHolder {
        private final FeedbackItemBinding binding;

        public FeedbackViewHolder(FeedbackItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final FeedbackItemBinding getBinding() {
            return this.binding;
        }
    }

}
