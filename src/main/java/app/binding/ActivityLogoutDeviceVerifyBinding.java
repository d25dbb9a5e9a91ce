/*
 * Inflates its layout without a parent and resolves seven child views once in the constructor,
 * exposing them as final fields; getRoot gives the inflated view for the caller to show.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/activity_logout_device_verify: the code check before logging out a device. */
public final class ActivityLogoutDeviceVerifyBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvAccount;
    public final EditText etCode;
    public final TextView tvSendCode;
    public final View viewCodeLine;
    public final View viewDivider;
    public final TextView tvChangeVerMethod;
    public final Button btnCheck;

    /**
     * Each findViewById searches the inflated tree; an id absent from the layout leaves its field
     * null rather than failing here.
     */
    private ActivityLogoutDeviceVerifyBinding(View rootView) {
        this.rootView = rootView;
        this.tvAccount = rootView.findViewById(R.id.tv_account);
        this.etCode = rootView.findViewById(R.id.et_code);
        this.tvSendCode = rootView.findViewById(R.id.tv_send_code);
        this.viewCodeLine = rootView.findViewById(R.id.view_code_line);
        this.viewDivider = rootView.findViewById(R.id.view_divider);
        this.tvChangeVerMethod = rootView.findViewById(R.id.tv_change_ver_method);
        this.btnCheck = rootView.findViewById(R.id.btn_check);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityLogoutDeviceVerifyBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_* attributes are not applied; the container it is
        // later added to supplies its params.
        return new ActivityLogoutDeviceVerifyBinding(inflater.inflate(R.layout.activity_logout_device_verify, null, false));
    }
}
