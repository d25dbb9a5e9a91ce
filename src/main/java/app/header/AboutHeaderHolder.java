/*
 * Fills the About list's header row from the about theme and the app config each time bind runs;
 * the holder stores nothing itself.
 */
package app.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.config.ThemeManager;
import app.theme.AboutTheme;

import com.obvitec.kaiwa.R;

/** The About list's head: the app's icon, name and version in the about theme's colours. */
public class AboutHeaderHolder extends RecyclerView.ViewHolder {
    public AboutHeaderHolder(View itemView) {
        super(itemView);
    }

    public void bind() {
        // The theme is looked up by key on every bind, so a theme change shows the next time the
        // row is bound.
        AboutTheme theme = ThemeManager.instance.getTheme("about_theme", AboutTheme.class);
        ((ImageView) itemView.findViewById(R.id.about_header_icon)).setImageDrawable(theme.getIcon());
        TextView name = itemView.findViewById(R.id.about_header_name);
        name.setTextColor(theme.getPrimaryColor());
        TextView version = itemView.findViewById(R.id.about_header_version);
        // The version name gets a v prefix, so 2.1.0 shows as v2.1.0.
        version.setText("v" + AppConfig.getInstance().getVersionName());
        version.setTextColor(theme.getAccentColor());
    }
}
