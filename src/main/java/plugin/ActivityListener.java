package plugin;

import com.alvero.hcbase.ui.BaseActivity;

/** Attached to the main screen when it is created. */
public interface ActivityListener {
    void attach(BaseActivity activity);
}
