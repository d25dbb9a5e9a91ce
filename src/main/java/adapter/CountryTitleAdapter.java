package adapter;

import A3.b_2;

import S7.n_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvero.hcbase.entities.CountryTitleEntity;

import databinding.CountryTitleItemBinding;

/**
 * Binds header rows that only show a CountryTitleEntity title; no click handling is attached.
 */
public final class CountryTitleAdapter extends b_2 {

    @Override
    public void d(RecyclerView.ViewHolder viewHolder, Object item) {
        // The casts throw ClassCastException if this adapter is given any other holder or item
        // type.
        bind((CountryTitleViewHolder) viewHolder, (CountryTitleEntity) item);
    }

    public void bind(CountryTitleViewHolder holder, CountryTitleEntity item) {
        n_2.f(holder, "holder");
        n_2.f(item, "item");
        holder.getTitleView().setText(item.getTitle());
    }

    @Override
    public CountryTitleViewHolder f(Context context, ViewGroup parent) {
        n_2.f(context, "context");
        n_2.f(parent, "parent");
        // Inflated without a parent, so the root's layout params come from RecyclerView, not from
        // the layout file.
        CountryTitleItemBinding binding = CountryTitleItemBinding.inflate(LayoutInflater.from(context));
        n_2.e(binding, "inflate(...)");
        return new CountryTitleViewHolder(binding);
    }

    public static final class CountryTitleViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;

        public CountryTitleViewHolder(CountryTitleItemBinding binding) {
            super(binding.getRoot());
            TextView tvTitle = binding.tvTitle;
            n_2.e(tvTitle, "tvTitle");
            this.titleView = tvTitle;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }
    }

}
