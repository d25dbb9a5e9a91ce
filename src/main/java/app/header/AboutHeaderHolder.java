package app.header;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.config.ThemeManager;
import app.theme.AboutTheme;

import com.alvero.hcbase.ui.SelfHelpCenterActivity;
import com.alvero.hcbase.widget.dialog.VersionFeatureDialog;
import com.obvitec.kaiwa.R;

/** The About list's head: the app's icon, name and version in the about theme's colours. */
public class AboutHeaderHolder extends RecyclerView.ViewHolder {
    public AboutHeaderHolder(View itemView) {
        super(itemView);
    }

    public void bind() {
        AboutTheme theme = ThemeManager.instance.getTheme("about_theme", AboutTheme.class);
        ((ImageView) itemView.findViewById(R.id.about_header_icon)).setImageDrawable(theme.getIcon());
        TextView name = itemView.findViewById(R.id.about_header_name);
        name.setTextColor(theme.getPrimaryColor());
        TextView version = itemView.findViewById(R.id.about_header_version);
        version.setText("v" + AppConfig.getInstance().getVersionName());
        version.setTextColor(theme.getAccentColor());
        // What's new in this version
        version.setOnClickListener(v -> new VersionFeatureDialog()
                .show(((FragmentActivity) v.getContext()).getSupportFragmentManager(), "version_feature"));
        // The self-help center (server type, channel, config) is kept behind a long press on the icon
        itemView.findViewById(R.id.about_header_icon).setOnLongClickListener(v -> {
            v.getContext().startActivity(new Intent(v.getContext(), SelfHelpCenterActivity.class));
            return true;
        });
    }
}
