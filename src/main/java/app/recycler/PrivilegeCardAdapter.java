/*
 * Binds a privilege card whose contents come mostly from StateFacade rather than from the item.
 * The states are checked in order: isEnabled first, then isActive, then a default branch. Only the
 * first true state applies, because each of the first two branches returns early. The enabled
 * branch hides the button and shows an expiry date. The active branch shows the button with fixed
 * texts. The default branch shows a price taken from the item. The layout gets a click listener
 * that does nothing.
 */
package app.recycler;

import adapter.BaseItemAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ButtonRowBinding;

import com.obvitec.kaiwa.entities.MinePrivilegeCardEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.res.LayoutRes;
import app.res.StringRes;

import app.state.StateFacade;

public final class PrivilegeCardAdapter extends BaseItemAdapter {
    private static final void onNoOpClick(View view) {
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindCard((PrivilegeCardViewHolder) holder, (MinePrivilegeCardEntity) item);
    }

    public void bindCard(PrivilegeCardViewHolder holder, MinePrivilegeCardEntity item) {
        ButtonRowBinding binding = holder.getBinding();
        View tvItemMainMinePrivilegeCardText = binding.subtitleView;
        // Visibility 0 is View.VISIBLE. The subtitle is reset to visible first because the default
        // branch may have set it to INVISIBLE on a recycled holder.
        tvItemMainMinePrivilegeCardText.setVisibility(0);
        // Setting a listener makes the layout clickable, even though onNoOpClick performs no
        // action.
        binding.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivilegeCardAdapter.onNoOpClick(view);
            }
        });
        StateFacade stateFacade = StateFacade.INSTANCE;
        if (stateFacade.isEnabled()) {
            View rbtItemMainMinePrivilegeCardButton = binding.button;
            // Visibility 8 is View.GONE, so the hidden button also gives up its space.
            rbtItemMainMinePrivilegeCardButton.setVisibility(8);
            binding.subtitleView.setText(binding.getRoot().getContext().getString(StringRes.privilege_enabled_subtitle));
            // getValue() is treated as epoch milliseconds and formatted as yyyy-MM-dd, using the
            // device's default locale and time zone. That date is inserted into the
            // privilege_expire_date string.
            binding.titleView.setText(binding.getRoot().getContext().getString(StringRes.privilege_expire_date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(stateFacade.getValue()))));
            return;
        }
        if (stateFacade.isActive()) {
            View rbtItemMainMinePrivilegeCardButton2 = binding.button;
            // The button is set visible explicitly, since a recycled holder may come from the
            // enabled branch, which hid it.
            rbtItemMainMinePrivilegeCardButton2.setVisibility(0);
            binding.subtitleView.setText(binding.getRoot().getContext().getString(StringRes.privilege_active_subtitle));
            binding.titleView.setText(binding.getRoot().getContext().getString(StringRes.privilege_active_title));
            binding.button.setText(StringRes.privilege_active_button);
            return;
        }
        View tvItemMainMinePrivilegeCardText2 = binding.subtitleView;
        // Visibility 4 is View.INVISIBLE. The subtitle is hidden but keeps its space, unlike the
        // GONE used for the button.
        tvItemMainMinePrivilegeCardText2.setVisibility(4);
        binding.subtitleView.setText(binding.getRoot().getContext().getString(StringRes.privilege_default_subtitle));
        binding.button.setText(binding.getRoot().getContext().getString(StringRes.privilege_default_button));
        // Only a price that equals the empty string is replaced by the fixed placeholder. Any
        // other value is inserted unchanged, and that includes whitespace.
        binding.titleView.setText(binding.getRoot().getContext().getString(StringRes.privilege_price_title, Objects.equals(item.getPrice(), "") ? "\uffe5-" : item.getPrice()));
    }

    @Override
    public PrivilegeCardViewHolder createViewHolder(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(LayoutRes.item_privilege_card, parent, false);
        return new PrivilegeCardViewHolder(inflate);
    }

    public static final class PrivilegeCardViewHolder extends RecyclerView.ViewHolder {
        private final ButtonRowBinding binding;

        public PrivilegeCardViewHolder(View itemView) {
            super(itemView);
            ButtonRowBinding bind = ButtonRowBinding.bind(itemView);
            this.binding = bind;
        }

        public final ButtonRowBinding getBinding() {
            return this.binding;
        }
    }
}
