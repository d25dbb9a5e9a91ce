/*
 * Binds one account-device entity into a list row through the multitype delegate API: creation
 * time, a "self" tag or a remove button, a divider, the device model and a location line. Colours
 * and backgrounds are read from ThemeColors and ThemeManager on every bind, so a theme change
 * shows once a row is rebound. Tapping remove hands the bound entity to the callback given at
 * construction. Empty model and location values fall back to placeholder strings from resources.
 */
package adapter;

import com.drakeet.multitype.ItemViewDelegate;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvero.hcbase.entities.AccountDeviceEntity;
import com.alvero.hcbase.entities.AccountDeviceLocationEntity;

import app.base.BoolRes;
import app.base.DimenRes;
import app.base.LayoutRes;
import app.config.ThemeColors;
import app.config.ThemeManager;
import app.locale.ChineseConverter;

import databinding.AccountDeviceItemBinding;

import app.common.DateFormats;

import account.support.ResourceIds;

public final class AccountDeviceAdapter extends ItemViewDelegate<AccountDeviceEntity, AccountDeviceAdapter.AccountDeviceViewHolder> {
    /**
     * Invoked with the bound entity when remove is tapped; bind shows that button only for
     * entities whose isSelf() is false.
     */
    private final Function1 clickCallback;

    public final class AccountDeviceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created once per holder from the inflated row view and reused on every later bind of
         * that holder.
         */
        private final AccountDeviceItemBinding binding;

        public AccountDeviceViewHolder(View itemView) {
            super(itemView);
            this.binding = AccountDeviceItemBinding.bind(itemView);
        }


        public final AccountDeviceItemBinding getBinding() {
            return this.binding;
        }
    }

    public AccountDeviceAdapter(Function1 clickCallback) {
        // The name string only feeds the exception message when the callback is null.
        Intrinsics.checkNotNullParameter(clickCallback, "clickCallBack");
        this.clickCallback = clickCallback;
    }

    // For China the province is shown when known; otherwise the country.
    private final String formatLocation(AccountDeviceLocationEntity entity) {
        // An empty country yields null, which bind turns into the location placeholder.
        if (entity.getCountry().length() == 0) {
            return null;
        }
        // The match is exact, so only lowercase "china" or "cn" take the province branch; "CN" or
        // "China" falls through to country_cn.
        if (Intrinsics.areEqual(entity.getCountry(), "china") || Intrinsics.areEqual(entity.getCountry(), "cn")) {
            // For a Chinese entry with an empty province_cn, the country_cn text is shown instead.
            if (entity.getProvince_cn().length() <= 0) {
                return ChineseConverter.INSTANCE.convert(entity.getCountry_cn());
            }
            return ChineseConverter.INSTANCE.convert(entity.getProvince_cn());
        }
        return ChineseConverter.INSTANCE.convert(entity.getCountry_cn());
    }

    @Override
    public void onBindViewHolder(AccountDeviceViewHolder viewHolder, AccountDeviceEntity item) {
        // All binding work is in bind, which callers can also use directly.
        bind(viewHolder, item);
    }

    public void bind(AccountDeviceViewHolder holder, AccountDeviceEntity item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.getBinding().tvTime.setTextColor(ThemeColors.instance.getBorderColor(holder.getBinding().tvTime.getContext()));
        TextView tvTime = holder.getBinding().tvTime;
        // createdAt is rendered with the shared slashDateTimeSecond formatter.
        tvTime.setText(DateFormats.slashDateTimeSecond.format(item.getCreatedAt()));
        holder.getBinding().tvSelf.setTextColor(ThemeColors.instance.getBorderColor(holder.getBinding().tvSelf.getContext()));
        boolean isSelf = item.isSelf();
        TextView tvSelf = holder.getBinding().tvSelf;
        // tvSelf and tvRemove always take opposite states, so the
        // current device never shows remove.
        tvSelf.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        holder.getBinding().tvRemove.setTextColor(ThemeColors.instance.getAccentColor(holder.getBinding().tvRemove.getContext()));
        // The remove background is picked from the dark-mode flag at bind time, alongside the
        // accent text colour above.
        holder.getBinding().tvRemove.setBackgroundResource(ThemeManager.instance.isDarkMode() ? DimenRes.removeButtonBackgroundDark : DimenRes.removeButtonBackgroundLight);
        boolean isRemove = !item.isSelf();
        TextView tvRemove = holder.getBinding().tvRemove;
        tvRemove.setVisibility(isRemove ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind, so a recycled row reports the entity it now
        // shows rather than an earlier one.
        tvRemove.setOnClickListener((v) -> {
            onItemClick(AccountDeviceAdapter.this, item, v);
        });
        // The divider is hidden under the last item.
        int dividerVisibility = holder.getBindingAdapterPosition() != getAdapter().getItemCount() - 1 ? View.VISIBLE : View.GONE;
        View vDivider = holder.getBinding().vDivider;
        // With 5 items, only position 4 equals getItemCount() - 1, so only that row hides its
        // divider.
        vDivider.setVisibility(dividerVisibility);
        View vDivider2 = holder.getBinding().vDivider;
        // The divider colour is looked up from resources through the dark-mode flag on each bind.
        vDivider2.setBackgroundColor(ThemeManager.instance.isDarkMode() ? vDivider2.getResources().getColor(BoolRes.dividerDark) : vDivider2.getResources().getColor(BoolRes.dividerLight));
        TextView tvModel = holder.getBinding().tvModel;
        CharSequence model = item.getModel();
        // An empty model string is swapped for the deviceModelPlaceholder resource text.
        if (model.length() == 0) {
            model = holder.getBinding().tvModel.getContext().getString(ResourceIds.deviceModelPlaceholder);
            Intrinsics.checkNotNullExpressionValue(model, "getString(...)");
        }
        tvModel.setText(model);
        holder.getBinding().tvModel.setTextColor(ThemeColors.instance.getAccentColor(holder.getBinding().tvModel.getContext()));
        TextView tvAddress = holder.getBinding().tvAddress;
        CharSequence location = this.formatLocation(item.getLoc());
        // Both a null result from formatLocation and an empty converted string show the
        // deviceLocationPlaceholder text.
        if (location != null && location.length() != 0) {
            tvAddress.setText(location);
        } else {
            tvAddress.setText(holder.getBinding().tvAddress.getContext().getString(ResourceIds.deviceLocationPlaceholder));
        }
        tvAddress.setTextColor(ThemeColors.instance.getBorderColor(holder.getBinding().tvAddress.getContext()));
    }

    /**
     * Static target of the remove-button lambda; this$0 is the adapter whose callback receives the
     * item, and the view is not used.
     */
    private static final void onItemClick(final AccountDeviceAdapter this$0, final AccountDeviceEntity item, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");

        this$0.clickCallback.invoke(item);
    }

    @Override
    public AccountDeviceViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated against the parent so the row gets its layout params, with attachToRoot false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(LayoutRes.itemAccountDevice, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return new AccountDeviceViewHolder(view);
    }
}
