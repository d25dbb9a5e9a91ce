/*
 * Shared base for the app's fragments, offering toast and snackbar helpers, keyboard show and
 * hide, a toolbar back button and screen-exposure tracking. onResume stamps resumedTime and
 * reports a start event, and onPause reports an end event carrying that stamp, so the two stay
 * paired across each visible period. Helpers that touch the host activity first check
 * isActivityDestroyed. Subclasses hook in through loadTheme, which runs on every onStart, and
 * through onBackPressed, getExposureBundle and the page-name and touch-view getters, which default
 * to false, null or no-op.
 */
package com.alvero.hcbase.ui.fragment;

import analytics.ScreenTracker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import app.base.CoreApplication;

import com.alvero.hcbase.ui.BaseActivity;
import com.alvero.hcbase.widget.MojiToolbar;

import util.SnackbarUtils;
import app.toast.ToastUtils2;

import app.view.KeyboardHelper;

import app.activity.ActivityHelper;

import java.util.List;

public abstract class BaseCompatFragment extends Fragment implements ScreenTracker.PageNamed {
    private static final int SNACK_BAR_DEFAULT_LINES = 5;
    /**
     * Epoch milliseconds at the start of the current visible period. exposureStart sets it and
     * exposureEnd reports it. It stays 0 until the first resume.
     */
    protected Long resumedTime = 0L;

    public void showSnackbarToast(View view, @StringRes int stringId) {
        showSnackbarToast(view, stringId, SNACK_BAR_DEFAULT_LINES);
    }

    public void showToast(CharSequence text) {
        ToastUtils2.show(CoreApplication.getContext(), text);
    }



    /**
     * The string is resolved through the application context, so this works without a host
     * activity. lines is passed on to show as given.
     */
    public void showSnackbarToast(View view, int stringIds, int lines) {
        SnackbarUtils.make(view, CoreApplication.getContext().getString(stringIds)).show(lines);
    }

    public void showToast(int textResId) {
        ToastUtils2.show(CoreApplication.getContext(), CoreApplication.getContext().getString(textResId));
    }

    /**
     * Scales by the display density; for example, 16 dp at density 2.0 gives 32.0 px.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public void exposureEnd() {
        // Sends the start time recorded by the last exposureStart, so this relies on onResume
        // having run before onPause.
        ScreenTracker.trackScreen2(this, false, resumedTime, getExposureBundle(false));
    }

    public void exposureStart() {
        resumedTime = System.currentTimeMillis();
        // The start event passes 0 as its time because the period begins now. The end event
        // carries the real start stamp.
        ScreenTracker.trackScreen2(this, true, 0L, getExposureBundle(true));
    }

    /**
     * Returns null when there is no activity, when it is destroyed, or when it is not a
     * BaseActivity, so callers must handle null.
     */
    public BaseActivity getBaseCompatActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        if (activity.isDestroyed()) {
            return null;
        }

        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }

    @Override
    public String getCustomPageName() {
        return null;
    }

    public List<View> getDisTouchableEventViews() {
        return null;
    }

    public Bundle getExposureBundle(boolean isFirstIn) {
        return null;
    }

    public List<View> getTouchableEventViews() {
        return null;
    }

    public void hideSoftKeyboard() {
        // Past this check the activity exists and is live. The next line also needs the host to be
        // a BaseActivity.
        if (isActivityDestroyed()) {
            return;
        }
        View view = getBaseCompatActivity().getCurrentFocus();
        if (view != null) {
            KeyboardHelper.hide(view);
        }
    }

    protected void initMojiToolbar(MojiToolbar mojiToolbar) {
        if (mojiToolbar == null) {
            return;
        }
        mojiToolbar.showBackIcon();
        // The listener checks the activity state again at click time. It hides the keyboard before
        // finishing the host activity.
        mojiToolbar.setBackOnclickListener(view -> {
            if (isActivityDestroyed()) {
                return;
            }

            hideSoftKeyboard();
            getBaseCompatActivity().finish();
        });
    }

    public boolean isActivityDestroyed() {
        Activity activity = getActivity();
        // True if any one holds: no activity, activity destroyed, fragment not added, or fragment
        // detached.
        return activity == null
                || activity.isDestroyed()
                || !isAdded()
                || isDetached();
    }

    protected void loadTheme() {

    }

    /**
     * @return 是否阻断返回键事件
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every create. requireActivity throws if the fragment has no host.
        ActivityHelper.init(requireActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        exposureEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        exposureStart();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because this runs on each start, theme changes made while the fragment was stopped are
        // applied when it returns.
        loadTheme();
    }

    public void showKeyboard(EditText mInput) {
        if (isActivityDestroyed()) {
            return;
        }

        // Shows the keyboard only for an empty field and leaves a field that has text alone.
        // mInput must be non-null.
        if (TextUtils.isEmpty(mInput.getText().toString())) {
            KeyboardHelper.show(mInput, true);
        }
    }
}
