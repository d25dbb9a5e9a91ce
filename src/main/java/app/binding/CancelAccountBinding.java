/*
 * Inflates its layout with no parent and resolves eleven child views once, keeping them in final
 * fields that the screen reads directly; getRoot returns the inflated view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/security_cancel_account: the delete account page. */
public final class CancelAccountBinding implements ViewBinding {
    private final View rootView;
    public final TextView termsText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView agreeText;
    public final View confirmButton;
    /**
     * Typed as CompoundButton, so the layout may use any checkable widget there, such as a
     * CheckBox or a Switch.
     */
    public final CompoundButton agreeCheckBox;
    /**
     * Five notice icons; DimenRes has light and dark drawables named for each, iconOneLight
     * through iconFiveDark.
     */
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;

    /**
     * A missing id leaves its field null. confirmButton is a plain View, so only View methods such
     * as click listeners are reachable without a cast.
     */
    private CancelAccountBinding(View root) {
        rootView = root;
        termsText = root.findViewById(R.id.cancel_account_terms);
        titleText = root.findViewById(R.id.cancel_account_title);
        subtitleText = root.findViewById(R.id.cancel_account_subtitle);
        agreeText = root.findViewById(R.id.cancel_account_agree_text);
        confirmButton = root.findViewById(R.id.cancel_account_confirm);
        agreeCheckBox = root.findViewById(R.id.cancel_account_agree_box);
        iconOne = root.findViewById(R.id.cancel_account_icon1);
        iconTwo = root.findViewById(R.id.cancel_account_icon2);
        iconThree = root.findViewById(R.id.cancel_account_icon3);
        iconFour = root.findViewById(R.id.cancel_account_icon4);
        iconFive = root.findViewById(R.id.cancel_account_icon5);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CancelAccountBinding inflate(LayoutInflater inflater) {
        return new CancelAccountBinding(inflater.inflate(R.layout.security_cancel_account, null, false));
    }
}
