/*
 * Inflates the theme settings layout with no parent and groups its views into four rows: default
 * theme, dark theme, follow system and auto dark. The first two rows each carry a preview view and
 * a CheckBox. The last two wrap their toggle in SwitchRow, so callers reach it through switchView.
 * Every lookup runs once in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/activity_theme. */
public final class ActivityThemeBinding implements ViewBinding {
    private final View rootView;
    public final View defaultThemeLayout;
    public final View defaultThemePreview;
    public final TextView defaultThemeTitle;
    public final CheckBox defaultThemeCheck;
    public final View darkThemeLayout;
    public final View darkThemePreview;
    public final TextView darkThemeTitle;
    public final CheckBox darkThemeCheck;
    public final View followSystemLayout;
    public final TextView followSystemTitle;
    public final SwitchRow followSystem;
    public final View autoDarkLayout;
    public final TextView autoDarkTitle;
    public final SwitchRow autoDark;

    /** A settings row's switch. */
    public static final class SwitchRow {
        /**
         * Holds whatever view has the switch id. It is null when the layout lacks that id,
         * although the SwitchRow itself is always created.
         */
        public final CompoundButton switchView;

        /**
         * Package-private, so only bindings in this package create rows.
         */
        SwitchRow(CompoundButton switchView) {
            this.switchView = switchView;
        }
    }

    private ActivityThemeBinding(View root) {
        this.rootView = root;
        this.defaultThemeLayout = root.findViewById(R.id.theme_default_layout);
        this.defaultThemePreview = root.findViewById(R.id.theme_default_preview);
        this.defaultThemeTitle = root.findViewById(R.id.theme_default_title);
        this.defaultThemeCheck = root.findViewById(R.id.theme_default_check);
        this.darkThemeLayout = root.findViewById(R.id.theme_dark_layout);
        this.darkThemePreview = root.findViewById(R.id.theme_dark_preview);
        this.darkThemeTitle = root.findViewById(R.id.theme_dark_title);
        this.darkThemeCheck = root.findViewById(R.id.theme_dark_check);
        this.followSystemLayout = root.findViewById(R.id.theme_follow_system_layout);
        this.followSystemTitle = root.findViewById(R.id.theme_follow_system_title);
        // The generic findViewById result is cast to CompoundButton on assignment, so a view of
        // another type under this id throws ClassCastException here. The same holds for the
        // auto-dark switch below.
        this.followSystem = new SwitchRow(root.findViewById(R.id.theme_follow_system_switch));
        this.autoDarkLayout = root.findViewById(R.id.theme_auto_dark_layout);
        this.autoDarkTitle = root.findViewById(R.id.theme_auto_dark_title);
        this.autoDark = new SwitchRow(root.findViewById(R.id.theme_auto_dark_switch));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityThemeBinding inflate(LayoutInflater inflater) {
        return new ActivityThemeBinding(inflater.inflate(R.layout.activity_theme, null, false));
    }
}
