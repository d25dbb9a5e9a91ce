/*
 * Hosts one browser fragment in the default container and builds the intent that opens it.
 * createIntentWithOptions puts the URL and two flags into extras. onCreate passes those extras to
 * the fragment as its arguments. The injector class in this package fills the two package-private
 * fields from the same extras. Back presses go to the fragment first.
 */
package com.alvero.hcbase.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alvero.hcbase.ui.fragment.BaseCompatFragment;
import com.alvero.hcbase.ui.fragment.DefaultBrowserFragment;

import app.view.StatusBarHelper;

import com.therouter.TheRouter;

public class BrowserActivity extends BaseActivity {
    // filled in by BrowserActivity__TheRouter__Autowired
    boolean isFromAnalysis = false;

    /**
     * Read from the "extra_browser_url" extra, which is the same key createIntentWithOptions
     * writes.
     */
    String browserUrl;

    private BaseCompatFragment fragment;

    public static Intent createIntent(Context context, String url) {
        // Defaults: isTransferMojiUrl is true and isFinishWhenClickToolbarBack is false.
        return createIntentWithOptions(context, url, true, false);
    }

    public static Intent createIntentWithOptions(Context context, String url, boolean isTransferMojiUrl, boolean isFinishWhenClickToolbarBack) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("extra_browser_url", url);
        intent.putExtra("is_transfer_moji_url", isTransferMojiUrl);
        intent.putExtra("is_finish_when_click_toolbar_back", isFinishWhenClickToolbarBack);
        return intent;
    }

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // if page in activity can not go back, finish activity directly
        if (fragment != null && fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDefaultContentView(false);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already re-added the earlier fragment, so it
        // is reused here instead of adding a second one.
        Fragment restored = fragmentManager.findFragmentById(getDefaultContainerId());
        if (restored instanceof BaseCompatFragment) {
            fragment = (BaseCompatFragment) restored;
        } else {
            // The router result is cast to BaseCompatFragment, so a route bound to another
            // fragment type throws ClassCastException; a null result falls back to
            // DefaultBrowserFragment.
            Fragment f = TheRouter.build("/Browser/BrowserFragment").createFragment();
            if (f == null) {
                fragment = new DefaultBrowserFragment();
            } else {
                fragment = (BaseCompatFragment) f;
            }
            fragment.setArguments(getIntent().getExtras());
            // This commits even if state was already saved. It runs only when no fragment was restored.
            fragmentManager.beginTransaction().add(getDefaultContainerId(), fragment).commitAllowingStateLoss();
        }
        registerEventBusTag("DEFAULT_BROWSER");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, not only once in onCreate.
        StatusBarHelper.setLightStatusBar(this);
    }
}
