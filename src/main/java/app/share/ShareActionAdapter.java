/*
 * Binds ShareItem entries into clickable icon-and-label views for a RecyclerView built on
 * BaseItemAdapter. createViewHolder inflates the layout once per holder, and bindItem fills it for
 * each item and wires the click to that item's callback.
 */
package app.share;

import adapter.BaseItemAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ThemeColors;

import databinding.ShareActionBinding;

import kotlin.jvm.functions.Function0;

public final class ShareActionAdapter extends BaseItemAdapter {
    // Only items with a platform or an action run their callback.
    private static final void onItemClick(ShareItem shareItem, View view) {
        if (shareItem.getPlatform() != null || shareItem.getAction() != null) {
            Function0 callback = shareItem.getCallback();
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        // Assumes every holder came from createViewHolder and every item is a ShareItem; anything
        // else throws ClassCastException.
        bindItem((ShareActionViewHolder) viewHolder, (ShareItem) item);
    }

    public void bindItem(ShareActionViewHolder shareActionViewHolder, ShareItem shareItem) {
        shareActionViewHolder.getBinding().icon.setImageResource(shareItem.getIconRes());
        shareActionViewHolder.getBinding().label.setText(shareItem.getText());
        TextView textView = shareActionViewHolder.getBinding().label;
        ThemeColors themeColors = ThemeColors.INSTANCE;
        Context context = shareActionViewHolder.getBinding().getRoot().getContext();
        // The text colour comes from ThemeColors for the view's own context and is reapplied on
        // every bind.
        textView.setTextColor(themeColors.getAccentColor(context));
        // The listener is replaced on each bind, so a recycled view calls the callback of the item
        // it now shows rather than an earlier one; a null callback makes the click do nothing.
        shareActionViewHolder.getBinding().getRoot().setOnClickListener(view -> onItemClick(shareItem, view));
    }

    @Override
    public ShareActionViewHolder createViewHolder(Context context, ViewGroup viewGroup) {
        // The parent is passed only for layout parameters; attachToParent is false because
        // RecyclerView adds the view itself.
        ShareActionBinding binding = ShareActionBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new ShareActionViewHolder(binding);
    }

    public static final class ShareActionViewHolder extends RecyclerView.ViewHolder {
        private final ShareActionBinding binding;

        public ShareActionViewHolder(ShareActionBinding shareActionBinding) {
            super(shareActionBinding.getRoot());
            this.binding = shareActionBinding;
        }

        public final ShareActionBinding getBinding() {
            return this.binding;
        }
    }
}
