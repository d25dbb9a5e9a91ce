package adapter;

import A3.b_2;

import R7.p_2;

import S7.n_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvero.hcbase.entities.Country;

import app.base.BoolRes;
import app.config.ThemeColors;

import databinding.CountryItemBinding;

/**
 * Binds Country rows showing name and dialing code; a tap passes code and name to onClickListener.
 */
public final class CountryCodeAdapter extends b_2 {

    private p_2 onClickListener;

    public CountryCodeAdapter(p_2 onClickListener) {
        n_2.f(onClickListener, "onClickListener");
        this.onClickListener = onClickListener;
    }

    private static final void onItemClick(CountryCodeAdapter this$0, Country item, View it) {
        n_2.f(this$0, "this$0");
        n_2.f(item, "$item");
        // The code goes out without the plus sign: code 44 is shown as "+44" but passed as "44".
        this$0.onClickListener.invoke(String.valueOf(item.getCode()), item.getCountryName());
    }

    @Override
    public void d(RecyclerView.ViewHolder viewHolder, Object item) {
        // The casts throw ClassCastException if this adapter is given any other holder or item
        // type.
        bind((CountryCodeViewHolder) viewHolder, (Country) item);
    }

    public void bind(CountryCodeViewHolder holder, Country item) {
        n_2.f(holder, "holder");
        n_2.f(item, "item");
        holder.getCountryView().setText(item.getCountryName());
        // Only the name color is set per bind; the code view keeps whatever color the layout gives
        // it.
        holder.getCountryView().setTextColor(ThemeColors.instance.getColor(BoolRes.countryNameText));
        String codeText = "+" + item.getCode();
        holder.getCodeView().setText(codeText);
        holder.itemView.setOnClickListener((View v) -> onItemClick(CountryCodeAdapter.this, item, v));
    }

    @Override
    public CountryCodeViewHolder f(Context context, ViewGroup parent) {
        n_2.f(context, "context");
        n_2.f(parent, "parent");
        // Inflated without a parent, so the root's layout params come from RecyclerView, not from
        // the layout file.
        CountryItemBinding binding = CountryItemBinding.inflate(LayoutInflater.from(context));
        n_2.e(binding, "inflate(...)");
        return new CountryCodeViewHolder(binding);
    }

    public static final class CountryCodeViewHolder extends RecyclerView.ViewHolder {

        private final TextView countryView;

        private final TextView codeView;

        /**
         * The two text views are looked up once here and reused on every bind.
         */
        public CountryCodeViewHolder(CountryItemBinding binding) {
            super(binding.getRoot());
            TextView tvCountry = binding.tvCountry;
            n_2.e(tvCountry, "tvCountry");
            this.countryView = tvCountry;
            TextView tvCode = binding.tvCode;
            n_2.e(tvCode, "tvCode");
            this.codeView = tvCode;
        }

        public final TextView getCodeView() {
            return this.codeView;
        }

        public final TextView getCountryView() {
            return this.countryView;
        }
    }

}
