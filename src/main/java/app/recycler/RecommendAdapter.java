/*
 * Binds recommended-app rows. Each row shows text split from the item's title, an app icon loaded
 * asynchronously, and opens a market page when tapped. The title is split at the full-width colon:
 * the first part becomes the subtitle, and the second part is looked up through
 * HashUtilsKt.getCachedOrEmpty. For the icon, ImageLoader resolves a URL for an ImageTarget built
 * from the app id and hands it to RecommendIconCallback, which loads it into the holder's
 * thumbnail with Glide. A tap sends item.getAndroidAppId() to MarketLauncher.
 */
package app.recycler;

import adapter.BaseItemAdapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import base.CommonColorRes;

import ui.binding.ImageCardBinding;

import com.bumptech.glide.Glide;
import com.obvitec.kaiwa.entities.RecommendsResult;

import app.common.ColorUtils2;

import app.config.ThemeColors;
import app.config.ThemeManager;

import app.image.ImageLoader;
import app.image.ImageTarget;
import app.image.ImageType;

import java.util.List;

import app.market.MarketLauncher;

import com.bumptech.glide.load.model.GlideUrl;

import app.res.LayoutRes;

import kotlin.text.StringsKt;

import app.ui.HashUtilsKt;

public final class RecommendAdapter extends BaseItemAdapter {
    /**
     * The row view's context is used to launch the market, along with the item's Android app id.
     */
    private static final void openAppStore(RecommendsResult item, View view) {
        MarketLauncher marketLauncher = MarketLauncher.INSTANCE;
        Context context = view.getContext();
        MarketLauncher.launchMarketWithDefaults$default(marketLauncher, context, null, item.getAndroidAppId(), 2, null);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindRecommend((RecommendViewHolder) holder, (RecommendsResult) item);
    }

    public void bindRecommend(RecommendViewHolder holder, final RecommendsResult item) {
        // The split has no limit and is case-sensitive. "A：B" gives ["A", "B"]. A title with no
        // colon gives the whole title as its single element, so titleView is cleared. With more
        // than two parts, only the first two are used.
        List title = StringsKt.split(item.getTitle(), new String[]{"："}, false, 0);
        if (!title.isEmpty()) {
            holder.getBinding().subtitleView.setText((CharSequence) title.get(0));
            TextView textView = holder.getBinding().subtitleView;
            ThemeColors themeColors = ThemeColors.instance;
            Context context = holder.itemView.getContext();
            textView.setTextColor(themeColors.getAccentColor(context));
            if (title.size() > 1) {
                // Only the second part is passed through getCachedOrEmpty before it is shown. The
                // first part is used as it is.
                holder.getBinding().titleView.setText(HashUtilsKt.getCachedOrEmpty((String) title.get(1)));
                holder.getBinding().titleView.setTextColor(ColorUtils2.parseColor("#ff8b8787"));
            } else {
                holder.getBinding().titleView.setText("");
            }
        }
        // mask 24: the last two arguments take their default values
        ImageTarget target = ImageTarget.Companion.createWithDefaults(ImageTarget.companion, ImageType.APP_ICON, item.getAppId(), 0, null, null, 24, null);
        ImageLoader imageLoader = ImageLoader.getInstance();
        Context iconContext = holder.itemView.getContext();
        // The thumbnail's pending or finished Glide load is cleared first, so a recycled row does
        // not keep showing the previous app's icon while the new URL is being resolved.
        Glide.with(iconContext).clear(holder.getBinding().thumbnail);
        imageLoader.fetchImageUrl(iconContext, target, new RecommendIconCallback(holder));
        // The divider color is read from divider_dark or divider_light, depending on
        // ThemeManager's dark-mode flag at bind time.
        int dividerColor = ThemeManager.instance.isDarkMode() ? ContextCompat.getColor(holder.itemView.getContext(), CommonColorRes.divider_dark) : ContextCompat.getColor(holder.itemView.getContext(), CommonColorRes.divider_light);
        holder.getBinding().divider.setBackgroundColor(dividerColor);
        holder.getBinding().layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecommendAdapter.openAppStore(item, view);
            }
        });
    }

    @Override
    public RecommendViewHolder createViewHolder(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(LayoutRes.item_recommend, parent, false);
        return new RecommendViewHolder(inflate);
    }

    public static final class RecommendViewHolder extends RecyclerView.ViewHolder {
        private final ImageCardBinding binding;

        public RecommendViewHolder(View item) {
            super(item);
            ImageCardBinding bind = ImageCardBinding.bind(item);
            this.binding = bind;
        }

        public final ImageCardBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holds the view holder that was bound when the request was made and writes the result into
     * that holder's thumbnail.
     */
    public static final class RecommendIconCallback implements ImageLoader.UrlCallback {
        final RecommendViewHolder holder;

        RecommendIconCallback(RecommendViewHolder holder) {
            this.holder = holder;
        }

        /**
         * On failure nothing is loaded, so the thumbnail stays as it was cleared during bind.
         */
        @Override
        public void onFail() {
        }

        @Override
        public void onUrlReady(GlideUrl imageResult) {
            // A white ColorDrawable is shown as the placeholder until Glide finishes loading the
            // resolved GlideUrl.
            Glide.with(this.holder.itemView.getContext()).load(imageResult).placeholder(new ColorDrawable(ColorUtils2.parseColor("#ffffff"))).into(this.holder.getBinding().thumbnail);
        }
    }
}
