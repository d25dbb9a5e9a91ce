/*
 * Inflates its layout, optionally attaches it, and resolves seven child views, among them a
 * RecyclerView and a CheckBox, into final fields so the screen reaches them without further
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/dict_main_login (the pad login page). */
public final class DictMainLoginBinding implements ViewBinding {
    private final View rootView;
    public final ImageView backView;
    public final TextView subtitleView;
    public final TextView mobileLoginView;
    public final RecyclerView thirdLoginRecyclerView;
    public final CheckBox agreeCheckBox;
    public final TextView agreementTextView;
    public final TextView loginLaterView;

    /**
     * An id missing from the layout leaves its field null.
     */
    private DictMainLoginBinding(View rootView) {
        this.rootView = rootView;
        this.backView = rootView.findViewById(R.id.dml_back);
        this.subtitleView = rootView.findViewById(R.id.dml_subtitle);
        this.mobileLoginView = rootView.findViewById(R.id.dml_mobile_login);
        this.thirdLoginRecyclerView = rootView.findViewById(R.id.dml_third_login);
        this.agreeCheckBox = rootView.findViewById(R.id.dml_agree);
        this.agreementTextView = rootView.findViewById(R.id.dml_agreement);
        this.loginLaterView = rootView.findViewById(R.id.dml_login_later);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflating with attach false still lets parent size the root's layout params. The root is
     * then added by hand, which needs a non-null parent whenever attach is true.
     */
    public static DictMainLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.dict_main_login, parent, false);
        if (attach) {
            parent.addView(root);
        }
        // getRoot of the returned binding is the inflated view whether or not it was attached.
        return new DictMainLoginBinding(root);
    }
}
