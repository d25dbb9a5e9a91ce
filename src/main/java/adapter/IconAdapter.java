/*
 * Shows a row of third-party sign-in icons, where each list item is an integer index.
 * ThirdAuthConfig turns an index into its icon resource when binding and into a ThirdAuthItem when
 * tapped, and that item goes to the callback. An adapter built with enlarged set resizes every
 * icon to 40dp. A second constructor follows the Kotlin default-argument pattern, with a bitmask
 * saying which arguments were left out.
 */
package adapter;

import com.drakeet.multitype.ItemViewDelegate;

import com.alvero.hcbase.entities.ThirdAuthItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

import app.share3.ThirdAuthConfig;

import databinding.IconItemBinding;

public final class IconAdapter extends ItemViewDelegate<Integer, IconAdapter.IconViewHolder> {
    /**
     * Fixed for the adapter's life, so every holder it binds gets the same icon size.
     */
    private final boolean enlarged;

    /**
     * Receives the ThirdAuthItem built from the tapped row's index.
     */
    private Function1<ThirdAuthItem, Unit> callback;
    /**
     * Set to the most recently inflated row in onCreateViewHolder; bind does not read it.
     */
    private IconItemBinding binding;

    public IconAdapter(boolean enlarged, Function1<ThirdAuthItem, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.enlarged = enlarged;
        this.callback = callback;
    }

    // Default-argument constructor: bit 0 of the mask means "enlarged" was left out.
    public IconAdapter(boolean enlarged, Function1<ThirdAuthItem, Unit> callback, int mask, DefaultConstructorMarker marker) {
        // With mask 1 the enlarged argument is ignored and false is used; with mask 0 the passed
        // value stands.
        this((mask & 1) != 0 ? false : enlarged, callback);
    }

    // Kotlin callers that leave "enlarged" out.
    public IconAdapter(Function1<ThirdAuthItem, Unit> callback) {
        this(false, callback, 1, null);
    }

    @Override
    public void onBindViewHolder(IconViewHolder viewHolder, Integer item) {
        // The boxed Integer is unboxed to the index that ThirdAuthConfig expects.
        this.bind(viewHolder, ((Number) item).intValue());
    }

    public void bind(IconViewHolder holder, int index) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Each row binds through its own views, not the binding of the last row inflated.
        holder.bindIcon(index, IconItemBinding.bind(holder.itemView), this.callback, this.enlarged);
    }

    @Override
    public IconViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates with the parent's context and no parent, so the context parameter is only
        // null-checked.
        IconItemBinding inflated = IconItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = inflated;
        IconItemBinding current = this.binding;
        // Mirrors Kotlin's uninitialized-property check; the value was just assigned from a
        // non-null inflate result.
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bind");
            current = null;
        }

        // A view with no parent is its own root, so this is the inflated row root.
        View rootView = current.getRoot().getRootView();
        Intrinsics.checkNotNullExpressionValue(rootView, "getRootView(...)");
        return new IconViewHolder(rootView);
    }

    public static final class IconViewHolder extends RecyclerView.ViewHolder {
        /**
         * The ThirdAuthItem is built from the index only when the icon is tapped.
         */
        private static final void onIconClick(Function1<ThirdAuthItem, Unit> $callBack, int $index, View it) {
            Intrinsics.checkNotNullParameter($callBack, "$callBack");
            $callBack.invoke(ThirdAuthConfig.Companion.createAuthItem($index));
        }

        public IconViewHolder(View itemView) {
            super(itemView);
        }

        public final void bindIcon(final int index, IconItemBinding itemViewBind, Function1<ThirdAuthItem, Unit> callBack, boolean enlarged) {
            Intrinsics.checkNotNullParameter(itemViewBind, "itemViewBind");
            Intrinsics.checkNotNullParameter(callBack, "callBack");
            // The icon resource is looked up from the index on every bind.
            itemViewBind.ivIcon.setImageResource(ThirdAuthConfig.Companion.getAuthTypeIconRes(index));
            // The click target is the whole row, and the listener is replaced on each bind with
            // the current index and callback.
            itemView.setOnClickListener((View v) -> onIconClick(callBack, index, v));
            if (enlarged) {
                View iconView = itemViewBind.ivIcon;
                // 40dp in pixels for the current display, e.g. 120 px at density 3.
                int size = ConvertUtils.dp2px(40.0F);
                ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                layoutParams.width = size;
                layoutParams.height = size;
                iconView.setLayoutParams(layoutParams);
            }

        }
    }
}
