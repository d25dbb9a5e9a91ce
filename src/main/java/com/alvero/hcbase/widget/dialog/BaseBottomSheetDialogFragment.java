/*
 * Shared base for the app's bottom sheet dialogs: it applies the bottom sheet theme, tints the
 * dialog's navigation bar for dark or light mode, and reports screen exposure on every resume and
 * pause. exposureStart records a start time and sends an entry report. exposureEnd sends an exit
 * report carrying that time. Subclasses can override getExposureBundle and getCustomPageName to
 * add data to these reports.
 */
package com.alvero.hcbase.widget.dialog;

import analytics.ScreenTracker;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import res.Colors;
import res.Styles;

import app.config.ThemeManager;

public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements ScreenTracker.PageNamed {

    /**
     * Set by each exposureStart and read by the next exposureEnd; it stays zero until the first
     * resume.
     */
    private long exposureStartTime;

    @Override
    public int getTheme() {
        return Styles.BottomSheetDialogTheme;
    }

    /**
     * 获取BottomSheet
     * @return BottomSheetBehavior?
     */
    public final BottomSheetBehavior<View> getBottomSheetBehavior() {
        BottomSheetBehavior<View> behavior = null;

        View findViewById = null;
        // requireDialog throws IllegalStateException when the fragment has no dialog yet, so call
        // this only after the dialog is created.
        Window window = requireDialog().getWindow();

        if (window != null) {

            findViewById = window.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        }
        // Returns null when the window or the Material sheet container view is missing, so callers
        // must null-check.
        if (findViewById != null) {

            behavior = BottomSheetBehavior.from(findViewById);
        }
        return behavior;
    }

    /**
     * 设置BottomSheet的PeekHeight
     * @param i int
     */
    public final void setPeekHeight(int i) {
        // Zero and negative heights are ignored, so setPeekHeight(0) leaves the current peek
        // height unchanged.
        if (i <= 0) {
            return;
        }
        BottomSheetBehavior<View> bSBehavior = getBottomSheetBehavior();
        if (bSBehavior != null) {

            bSBehavior.setPeekHeight(i);
        }
    }

    @Nullable
    @Override
    public String getCustomPageName() {
        return null;
    }

    /**
     * getExposureBundle
     * @param enter boolean
     * @return Bundle
     */

    public Bundle getExposureBundle(boolean enter) {
        return null;
    }

    /**
     * 页面曝光上报
     */
    public void exposureStart() {
        exposureStartTime = System.currentTimeMillis();
        // The entry report passes no start time; exposureEnd supplies the stored one.
        ScreenTracker.trackScreen2$default(this, true, null, getExposureBundle(true), 2, null);
    }

    /**
     * 页面曝光结束上报
     */
    public void exposureEnd() {
        ScreenTracker.trackScreen2(this, false, exposureStartTime, getExposureBundle(false));
    }

    @Override
    public void onResume() {
        super.onResume();
        exposureStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        exposureEnd();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Dialog mDialog = getDialog();
        if (mDialog != null) {
            Window mWindow = mDialog.getWindow();
                if (mWindow != null) {

                    // Dark mode selects the first colour resource and light mode the second.
                    mWindow.setNavigationBarColor(mWindow.getContext().getColor(ThemeManager.INSTANCE.isDarkMode() ? Colors.FIXED_GRAY_FFFFFF_TO_60605F : Colors.FIXED_GRAY_000000_TO_FFFFFF));
                }
        }
    }

}
