/*
 * Binds booklet rows. Each row has a title, a fold icon and a nested list of topic strings, and
 * tapping the header shows or hides that nested list. bindBooklet builds a new MultiTypeAdapter on
 * every bind, registers ContentTagAdapter with the row's adapter position, stores the adapter on
 * the holder, then attaches it to the nested RecyclerView. The fold flag lives on the
 * BookletSceneEntity rather than the view, so bindBooklet and toggleFold both read item.isFold()
 * when setting the icon and list visibility. A header tap goes through onFoldButtonClick, which
 * passes toggleFold to LoginGuard.requireLoginOrRun as the action to run.
 */
package app.recycler;

import app.account.LoginGuard;

import adapter.BaseItemAdapter;
import com.drakeet.multitype.MultiTypeAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.BookletItemBinding;

import com.obvitec.kaiwa.entities.BookletSceneEntity;
import com.alvero.hcbase.widget.LinearLayoutManagerWrapper;

import app.config.ThemeColors;

import res.DrawableRes;
import app.res.LayoutRes;

import app.ui.ColorUtilsKt;

public final class BookletAdapter extends BaseItemAdapter {
    /**
     * The toggle runs only when the row's context is an Activity, and only through
     * LoginGuard.requireLoginOrRun. If the context is any other kind, the click is ignored.
     */
    private static final void onFoldButtonClick(final BookletViewHolder holder, final BookletSceneEntity item, final BookletAdapter adapter, View view) {
        Context context = holder.getBinding().getRoot().getContext();
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            // mask 2: the int argument takes its default value
            LoginGuard.requireLoginOrRun$default(LoginGuard.INSTANCE, activity, 0, () -> toggleFold(item, adapter, holder), 2, null);
        }
    }

    /**
     * Flips the entity's flag first and only then refreshes both views from the new value.
     * Reversing the order would draw the state from before the tap. For example, a folded item
     * becomes unfolded, gets the expanded icon, and its list becomes VISIBLE.
     */
    private static final void toggleFold(BookletSceneEntity item, BookletAdapter adapter, BookletViewHolder holder) {
        item.setFold(!item.isFold());
        adapter.updateFoldIcon(item.isFold(), holder);
        adapter.updateTopicVisibility(holder, item);
    }

    /**
     * pickByMode chooses between the plain drawable and its _dark variant, so the icon follows
     * both the fold state and the display mode.
     */
    private final void updateFoldIcon(boolean isFold, BookletViewHolder holder) {
        if (isFold) {
            holder.getBinding().foldIcon.setImageResource(ColorUtilsKt.pickByMode(DrawableRes.ic_folded, DrawableRes.ic_folded_dark));
        } else {
            holder.getBinding().foldIcon.setImageResource(ColorUtilsKt.pickByMode(DrawableRes.ic_expanded, DrawableRes.ic_expanded_dark));
        }
    }

    private final void updateTopicVisibility(BookletViewHolder holder, BookletSceneEntity item) {
        if (item.isFold()) {
            // GONE rather than INVISIBLE, so a folded list takes no space.
            holder.getBinding().topicList.setVisibility(View.GONE);
        } else {
            holder.getBinding().topicList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindBooklet((BookletViewHolder) holder, (BookletSceneEntity) item);
    }

    /**
     * Every bind sets the title, colors, nested list, fold state and click listener again, because
     * a recycled holder still carries the previous item's values.
     */
    public void bindBooklet(BookletViewHolder holder, BookletSceneEntity item) {
        BookletItemBinding binding = holder.getBinding();
        binding.titleText.setText(item.getTitle());
        TextView title = binding.titleText;
        ThemeColors themeColors = ThemeColors.instance;
        Context titleContext = title.getContext();
        title.setTextColor(themeColors.getAccentColor(titleContext));
        // all three constructor arguments take their default values
        MultiTypeAdapter topicAdapter = new MultiTypeAdapter();
        // The position is read once, at bind time, and kept in the new ContentTagAdapter as its
        // groupIndex. That groupIndex becomes the first half of the key each tag builds when it is
        // tapped.
        topicAdapter.register(String.class, new ContentTagAdapter(holder.getBindingAdapterPosition()));
        // The holder keeps the adapter so the next lines can read it back. Rebinding a recycled
        // row replaces the adapter left by the earlier item.
        holder.setTopicAdapter(topicAdapter);
        RecyclerView topics = binding.topicList;
        Context context = topics.getContext();
        // A new LinearLayoutManagerWrapper is created on each bind, using the nested list's own
        // context.
        topics.setLayoutManager(new LinearLayoutManagerWrapper(context));
        topics.setAdapter(holder.getTopicAdapter());
        holder.getTopicAdapter().setItems(item.getTopicList());
        // The icon and the nested list's visibility are restored from the entity here. Without
        // this, a recycled row would show the fold state of whatever item it held before.
        updateFoldIcon(item.isFold(), holder);
        updateTopicVisibility(holder, item);
        View view = binding.divider;
        Context rootContext = binding.getRoot().getContext();
        view.setBackgroundColor(ColorUtilsKt.getThemeColor(themeColors, rootContext));
        binding.header.setBackgroundResource(ColorUtilsKt.getThemeIndex(themeColors));
        // The listener captures this bind's holder and item. Because each bind replaces it, a tap
        // always toggles the item currently shown in the row.
        binding.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                BookletAdapter.onFoldButtonClick(holder, item, BookletAdapter.this, clicked);
            }
        });
    }

    @Override
    public BookletViewHolder createViewHolder(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(LayoutRes.item_booklet, parent, false);
        return new BookletViewHolder(inflate);
    }

    /**
     * topicAdapter stays null until setTopicAdapter runs, and bindBooklet always sets it before
     * reading it through getTopicAdapter.
     */
    public static final class BookletViewHolder extends RecyclerView.ViewHolder {
        private final BookletItemBinding binding;
        public MultiTypeAdapter topicAdapter;

        public BookletViewHolder(View itemView) {
            super(itemView);
            BookletItemBinding bind = BookletItemBinding.bind(itemView);
            this.binding = bind;
        }

        public final BookletItemBinding getBinding() {
            return this.binding;
        }

        public final MultiTypeAdapter getTopicAdapter() {
            return this.topicAdapter;
        }

        public final void setTopicAdapter(MultiTypeAdapter topicAdapter) {
            this.topicAdapter = topicAdapter;
        }
    }
}
