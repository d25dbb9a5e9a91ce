/*
 * Wraps a device row that has already been inflated and looks up its five text views and its
 * divider once. Callers then read fields instead of searching the view tree again. bind is the
 * only entry, and the private constructor does every lookup.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/account_device_item: one device row. */
public final class AccountDeviceItemBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvModel;
    public final TextView tvSelf;
    public final TextView tvRemove;
    public final TextView tvTime;
    public final TextView tvAddress;
    public final View vDivider;

    private AccountDeviceItemBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null when no descendant has the id, so a row without one of these
        // ids leaves that field null instead of failing here.
        this.tvModel = rootView.findViewById(R.id.tv_model);
        this.tvSelf = rootView.findViewById(R.id.tv_self);
        this.tvRemove = rootView.findViewById(R.id.tv_remove);
        this.tvTime = rootView.findViewById(R.id.tv_time);
        this.tvAddress = rootView.findViewById(R.id.tv_address);
        this.vDivider = rootView.findViewById(R.id.v_divider);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates nothing, so rootView must already contain the ids. Each call builds a new binding
     * and repeats all six lookups.
     */
    public static AccountDeviceItemBinding bind(View rootView) {
        return new AccountDeviceItemBinding(rootView);
    }
}
