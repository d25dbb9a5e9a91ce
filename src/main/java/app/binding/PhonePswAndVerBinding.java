/*
 * Inflates the phone sign-in layout and resolves thirteen child views into final fields, among
 * them the country code, phone and password views and their dividers. The root is typed as a
 * ConstraintLayout, so callers can use ConstraintLayout methods on getRoot without a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/phone_psw_and_ver (phone + password, or phone then SMS code). */
public final class PhonePswAndVerBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView tvCountryName;
    public final TextView tvCountryCode;
    public final ImageView ivCountryCode;
    public final View countryCodeDivider;
    public final EditText etPhoneNumber;
    public final ImageView ivPhoneClearView;
    public final View phoneDivider;
    public final View rlPassword;
    public final EditText etPassword;
    public final ImageView ivPassword;
    public final View passwordDivider;
    public final TextView tvChangeLoginMethod;
    public final Button loginBtn;

    /**
     * A missing id leaves its field null; rlPassword is a plain View, so the password row can be
     * any view type.
     */
    private PhonePswAndVerBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.tvCountryName = rootView.findViewById(R.id.ppv_country_name);
        this.tvCountryCode = rootView.findViewById(R.id.ppv_country_code);
        this.ivCountryCode = rootView.findViewById(R.id.ppv_country_icon);
        this.countryCodeDivider = rootView.findViewById(R.id.ppv_country_divider);
        this.etPhoneNumber = rootView.findViewById(R.id.ppv_phone);
        this.ivPhoneClearView = rootView.findViewById(R.id.ppv_phone_clear);
        this.phoneDivider = rootView.findViewById(R.id.ppv_phone_divider);
        this.rlPassword = rootView.findViewById(R.id.ppv_password_row);
        this.etPassword = rootView.findViewById(R.id.ppv_password);
        this.ivPassword = rootView.findViewById(R.id.ppv_password_eye);
        this.passwordDivider = rootView.findViewById(R.id.ppv_password_divider);
        this.tvChangeLoginMethod = rootView.findViewById(R.id.ppv_change_method);
        this.loginBtn = rootView.findViewById(R.id.ppv_login);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attach goes straight to LayoutInflater.inflate, which returns parent instead of the new
     * layout when attach is true and parent is non-null. The cast and every lookup then work on
     * parent, which must itself be a ConstraintLayout, and getRoot returns parent. With attach
     * false, or a null parent, the inflated layout itself is returned.
     */
    public static PhonePswAndVerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new PhonePswAndVerBinding((ConstraintLayout) inflater.inflate(R.layout.phone_psw_and_ver, parent, attach));
    }
}
