/*
 * Binds country entries for a dial-code picker: each row shows the country name and its code with
 * a leading plus sign. Tapping anywhere on a row calls a two-argument callback with the code as a
 * plain string and the country name. The holder caches its two text views once, so each bind only
 * sets text, colour and the listener.
 */
package adapter;

import com.drakeet.multitype.ItemViewDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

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

public final class CountryCodeAdapter extends ItemViewDelegate<Country, CountryCodeAdapter.CountryCodeViewHolder> {

    /**
     * Receives the dial code without a plus sign, then the country name.
     */
    private Function2<String, String, Unit> onClickListener;

    public CountryCodeAdapter(Function2<String, String, Unit> onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.onClickListener = onClickListener;
    }

    private static final void onItemClick(CountryCodeAdapter this$0, Country item, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // String.valueOf drops the plus sign shown in the row, so code 86 arrives as "86".
        this$0.onClickListener.invoke(String.valueOf(item.getCode()), item.getCountryName());
    }

    @Override
    public void onBindViewHolder(CountryCodeViewHolder viewHolder, Country item) {
        bind(viewHolder, item);
    }

    public void bind(CountryCodeViewHolder holder, Country item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.getCountryView().setText(item.getCountryName());
        // The name colour comes from the countryNameText key through ThemeColors; the code view
        // keeps its layout colour.
        holder.getCountryView().setTextColor(ThemeColors.instance.getColor(BoolRes.countryNameText));
        // A code of 44 becomes "+44" for display.
        String codeText = "+" + item.getCode();
        holder.getCodeView().setText(codeText);
        // The whole row is clickable, and the listener is replaced on each bind so it carries the
        // current item.
        holder.itemView.setOnClickListener((View v) -> onItemClick(CountryCodeAdapter.this, item, v));
    }

    @Override
    public CountryCodeViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The layout is inflated with the context passed to the delegate.
        CountryItemBinding binding = CountryItemBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new CountryCodeViewHolder(binding);
    }

    /**
     * Holds the country and code views taken from the binding, each checked for null once at
     * construction.
     */
    public static final class CountryCodeViewHolder extends RecyclerView.ViewHolder {

        private final TextView countryView;

        private final TextView codeView;

        public CountryCodeViewHolder(CountryItemBinding binding) {
            super(binding.getRoot());
            TextView tvCountry = binding.tvCountry;
            Intrinsics.checkNotNullExpressionValue(tvCountry, "tvCountry");
            this.countryView = tvCountry;
            TextView tvCode = binding.tvCode;
            Intrinsics.checkNotNullExpressionValue(tvCode, "tvCode");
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
