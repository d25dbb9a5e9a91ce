/*
 * Inflates a header row whose root element is the TextView itself. rootView and tvTitle therefore
 * name one object, and no lookup is needed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/country_title_item (a letter or group header). */
public final class CountryTitleItemBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView tvTitle;

    private CountryTitleItemBinding(TextView rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CountryTitleItemBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is anything other than a
        // TextView.
        return new CountryTitleItemBinding((TextView) inflater.inflate(R.layout.country_title_item, null, false));
    }
}
