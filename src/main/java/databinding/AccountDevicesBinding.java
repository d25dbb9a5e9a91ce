/*
 * Inflates the device-list layout with no parent and keeps direct references to its hint, its
 * empty-state tips and its RecyclerView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/account_devices: the account's device list. */
public final class AccountDevicesBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvHint;
    public final TextView tvNoneTips;
    public final RecyclerView recyclerView;

    private AccountDevicesBinding(View rootView) {
        this.rootView = rootView;
        this.tvHint = rootView.findViewById(R.id.tv_hint);
        this.tvNoneTips = rootView.findViewById(R.id.tv_none_tips);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AccountDevicesBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the root element get no LayoutParams here.
        // The caller must still put getRoot() into a window or a parent view.
        return new AccountDevicesBinding(inflater.inflate(R.layout.account_devices, null, false));
    }
}
