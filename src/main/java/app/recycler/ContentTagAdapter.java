/*
 * Binds each topic string of a booklet as a tappable card inside that booklet's nested list, and a
 * tap opens BookletContentActivity for the topic. groupIndex is fixed when BookletAdapter creates
 * this adapter and holds the outer row's position. At click time it is joined with the card's own
 * position into a key, so the first tag of the booklet at position 2 gives "2_0". A tap goes
 * through onTagClick, which passes openContent to LoginGuard.requireLoginOrRun as the action to
 * run.
 */
package app.recycler;

import app.account.LoginGuard;

import adapter.BaseItemAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.TextCardBinding;

import com.obvitec.kaiwa.ui.BookletContentActivity;

import app.config.ThemeColors;

import app.res.LayoutRes;

import app.ui.ColorUtilsKt;

import app.util.ActivityTransitionUtils;

public final class ContentTagAdapter extends BaseItemAdapter {
    /**
     * The outer booklet row's adapter position at the moment that row was bound. It does not
     * change if the booklet row later moves.
     */
    private final int groupIndex;

    public ContentTagAdapter(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    /**
     * The same guard as the booklet header: the click is ignored unless the context is an
     * Activity, and it opens nothing before requireLoginOrRun runs the action.
     */
    private static final void onTagClick(ConstraintLayout constraintLayout, final ContentTagAdapter adapter, final TagViewHolder holder, final String item, View view) {
        Context context = constraintLayout.getContext();
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            // mask 2: the int argument takes its default value
            LoginGuard.requireLoginOrRun$default(LoginGuard.INSTANCE, activity, 0, () -> openContent(activity, adapter, holder, item), 2, null);
        }
    }

    /**
     * The key is built when the click happens. It joins groupIndex and this card's current
     * position with an underscore, so groupIndex 1 and tag position 3 give "1_3". The tapped
     * string itself is passed separately as the third argument to createIntent.
     */
    private static final void openContent(Activity activity, ContentTagAdapter adapter, TagViewHolder holder, String item) {
        ActivityTransitionUtils.startActivityCompat(activity, BookletContentActivity.companion.createIntent(activity, adapter.groupIndex + "_" + holder.getBindingAdapterPosition(), item));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindTag((TagViewHolder) holder, (String) item);
    }

    /**
     * The label text, accent color, divider color and background are reapplied on every bind, so a
     * recycled card never keeps the look or text of its previous topic.
     */
    public void bindTag(TagViewHolder holder, final String item) {
        TextCardBinding binding = holder.getBinding();
        binding.label.setText(item);
        TextView tvTitle = binding.label;
        ThemeColors themeColors = ThemeColors.instance;
        Context titleContext = tvTitle.getContext();
        tvTitle.setTextColor(themeColors.getAccentColor(titleContext));
        View view = binding.divider;
        Context rootContext = binding.getRoot().getContext();
        view.setBackgroundColor(ColorUtilsKt.getThemeColor(themeColors, rootContext));
        ConstraintLayout constraintLayout = binding.getRoot();
        constraintLayout.setBackgroundResource(ColorUtilsKt.getThemeIndex(themeColors));
        // The listener captures this bind's holder and item. It reads the holder's position only
        // when tapped, so it uses where the card is at that moment.
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                ContentTagAdapter.onTagClick(constraintLayout, ContentTagAdapter.this, holder, item, clicked);
            }
        });
    }

    @Override
    public TagViewHolder createViewHolder(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(LayoutRes.item_booklet_topic, parent, false);
        return new TagViewHolder(inflate);
    }

    public static final class TagViewHolder extends RecyclerView.ViewHolder {
        private final TextCardBinding binding;

        public TagViewHolder(View itemView) {
            super(itemView);
            TextCardBinding bind = TextCardBinding.bind(itemView);
            this.binding = bind;
        }

        public final TextCardBinding getBinding() {
            return this.binding;
        }
    }
}
