package adapter;

import A3.b_2;

import R7.l_2;

import S7.h_2;
import S7.n_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

import app.share3.ThirdAuthConfig;

import databinding.IconItemBinding;

/**
 * Icon rows keyed by an int index; a tap passes ThirdAuthConfig's platform for that index to
 * callback.
 */
public final class IconAdapter extends b_2 {
    private final boolean enlarged;

    private l_2 callback;
    private IconItemBinding binding;

    public IconAdapter(boolean enlarged, l_2 callback) {
        n_2.f(callback, "callback");
        this.enlarged = enlarged;
        this.callback = callback;
    }

    // Default-argument constructor: bit 0 of the mask means "enlarged" was left out.
    public IconAdapter(boolean enlarged, l_2 callback, int mask, h_2 marker) {
        // For example, mask 1 ignores the passed flag and uses false, while mask 0 keeps it.
        this((mask & 1) != 0 ? false : enlarged, callback);
    }

    @Override
    public void d(RecyclerView.ViewHolder viewHolder, Object item) {
        // Items must be Numbers; their int value is the index used for both icon and platform.
        this.bind((IconViewHolder) viewHolder, ((Number) item).intValue());
    }

    public void bind(IconViewHolder holder, int index) {
        n_2.f(holder, "holder");
        // Each row binds through its own views, not the binding of the last row inflated.
        holder.bindIcon(index, IconItemBinding.bind(holder.itemView), this.callback, this.enlarged);
    }

    @Override
    public IconViewHolder f(Context context, ViewGroup parent) {
        n_2.f(context, "context");
        n_2.f(parent, "parent");
        IconItemBinding inflated = IconItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        n_2.e(inflated, "inflate(...)");
        this.binding = inflated;
        IconItemBinding current = this.binding;
        if (current == null) {
            n_2.w("bind");
            current = null;
        }

        View rootView = current.getRoot().getRootView();
        n_2.e(rootView, "getRootView(...)");
        return new IconViewHolder(rootView);
    }

    public static final class IconViewHolder extends RecyclerView.ViewHolder {
        private static final void onIconClick(l_2 $callBack, int $index, View it) {
            n_2.f($callBack, "$callBack");
            // The index is captured per bind, so a recycled holder reports the platform of its
            // current item.
            $callBack.invoke(ThirdAuthConfig.Companion.getPlatform($index));
        }

        public IconViewHolder(View itemView) {
            super(itemView);
        }

        public final void bindIcon(final int index, IconItemBinding itemViewBind, l_2 callBack, boolean enlarged) {
            n_2.f(itemViewBind, "itemViewBind");
            n_2.f(callBack, "callBack");
            itemViewBind.ivIcon.setImageResource(ThirdAuthConfig.Companion.getIconRes(index));
            itemView.setOnClickListener((View v) -> onIconClick(callBack, index, v));
            // Enlarged icons are forced to a 40 dp square, converted to pixels for this display.
            if (enlarged) {
                View iconView = itemViewBind.ivIcon;
                int size = ConvertUtils.dp2px(40.0F);
                ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                layoutParams.width = size;
                layoutParams.height = size;
                iconView.setLayoutParams(layoutParams);
            }

        }
    }
}
