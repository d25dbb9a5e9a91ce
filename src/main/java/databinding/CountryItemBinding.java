/*
 * Inflates one country row with no parent and keeps its country and code text views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/country_item (one country and its dialling code). */
public final class CountryItemBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvCountry;
    public final TextView tvCode;

    private CountryItemBinding(View rootView) {
        this.rootView = rootView;
        this.tvCountry = rootView.findViewById(R.id.tv_country);
        this.tvCode = rootView.findViewById(R.id.tv_code);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CountryItemBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the layout_ attributes of the row's root unapplied until the row is
        // added to a parent.
        return new CountryItemBinding(inflater.inflate(R.layout.country_item, null, false));
    }
}
