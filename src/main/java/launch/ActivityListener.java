package launch;

import com.alvero.hcbase.ui.BaseActivity;

/** Told when an app screen is ready (created and showing its content). */
public interface ActivityListener {
    void onActivityReady(BaseActivity activity);
}
