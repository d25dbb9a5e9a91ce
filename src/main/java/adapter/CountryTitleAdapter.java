/*
 * Binds section-title rows in the country list: each holder shows the title text of a
 * CountryTitleEntity. The rows have no click handling and no theme colours; only the text changes
 * on rebind. The holder keeps the title view found at creation, so bind only sets text.
 */
package adapter;

import com.drakeet.multitype.ItemViewDelegate;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvero.hcbase.entities.CountryTitleEntity;

import databinding.CountryTitleItemBinding;

public final class CountryTitleAdapter extends ItemViewDelegate<CountryTitleEntity, CountryTitleAdapter.CountryTitleViewHolder> {

    @Override
    public void onBindViewHolder(CountryTitleViewHolder viewHolder, CountryTitleEntity item) {
        bind(viewHolder, item);
    }

    public void bind(CountryTitleViewHolder holder, CountryTitleEntity item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the text is set; the view's colour and style come from the layout.
        holder.getTitleView().setText(item.getTitle());
    }

    @Override
    public CountryTitleViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        CountryTitleItemBinding binding = CountryTitleItemBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // The binding's root becomes the holder's item view.
        return new CountryTitleViewHolder(binding);
    }

    public static final class CountryTitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Cached at construction, so binds skip the binding lookup.
         */
        private final TextView titleView;

        public CountryTitleViewHolder(CountryTitleItemBinding binding) {
            super(binding.getRoot());
            TextView tvTitle = binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(tvTitle, "tvTitle");
            this.titleView = tvTitle;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }
    }

}
