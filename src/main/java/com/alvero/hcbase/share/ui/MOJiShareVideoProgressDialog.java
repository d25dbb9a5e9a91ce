/*
 * Shows the progress of a video share in a non-cancelable dialog fragment, driven by
 * ShareViewModel's progress LiveData. The view model is scoped to the host activity, so whatever
 * updates it there drives this dialog. onCreateView creates the binding; onViewCreated themes the
 * views, wires the retry and cancel taps to caller-supplied callbacks and starts observing. Each
 * value then flows through the observer into updateProgress, which shows a failure, a percentage,
 * or completion followed by an automatic dismiss. Only the setters assign the callbacks.
 */
package com.alvero.hcbase.share.ui;

import databinding.DialogShareVideoProgressBinding;

import app.share.ShareViewModel;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import account.support.ResourceIds;

import app.base.BoolRes;
import app.config.ThemeColors;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;

import com.qmuiteam.qmui.widget.QMUIProgressBar;

/**
 * description: 视频分享进度展示
 */
public final class MOJiShareVideoProgressDialog extends DialogFragment {
    /**
     * Set in onCreateView; each use checks for null and throws Kotlin's uninitialized-property
     * exception, so reading it before the view exists fails loudly.
     */
    private DialogShareVideoProgressBinding binding;
    /**
     * Both callbacks stay null until their setters run; a null callback makes the matching tap do
     * nothing more.
     */
    private Function0 retryCallback;
    private Function0 cancelCallback;
    /**
     * Resolved on the first getValue, not at construction, so the activity is needed only once the
     * view model is first read.
     */
    private final Lazy viewModel$delegate;

    private void onProgressChanged(int progress) {
        updateProgress(progress);
    }


    /**
     * The store, creation extras and factory all come from the host activity, so this dialog gets
     * the same ShareViewModel instance as the activity and its other fragments.
     */
    public MOJiShareVideoProgressDialog() {
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShareViewModel.class), new ViewModelStoreSupplier(this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactorySupplier(this));
    }


    /**
     * Replaces any earlier retry callback; it is invoked only from a retry tap.
     */
    public final void setOnRetryListener(Function0 listener) {
        this.retryCallback = listener;
    }


    public final void setOnCancelListener(Function0 listener) {
        this.cancelCallback = listener;
    }

    private ShareViewModel getViewModel() {
        return (ShareViewModel) viewModel$delegate.getValue();
    }

    /**
     * Runs the cancel callback if one is set.
     */
    private void onCancelClicked(View view) {
        // Nothing here dismisses the dialog, and the dialog is not cancelable, so closing it on
        // cancel is left to the callback.
        if (this.cancelCallback != null) {

            cancelCallback.invoke();
        }

    }

    /**
     * Hides the retry view, then runs the retry callback if one is set.
     */
    private void onRetryClicked(View view) {
        Intrinsics.checkNotNull(view);
        // The retry view becomes visible again only when updateProgress receives a negative value.
        view.setVisibility(View.GONE);
        if (this.retryCallback != null) {

            this.retryCallback.invoke();
        }

    }


    /**
     * Negative values mean failure: the title switches to the failed text and retry appears, while
     * the bar keeps its last value. Values of 100 or more mean completion: for example, 100 sets
     * the bar, shows the completed title and dismisses after 800 ms. Anything in between, for
     * example 42, is formatted into the progress title and set on the bar.
     */
    private  void updateProgress(int value) {
        DialogShareVideoProgressBinding currentBinding;
        if (value < 0) {
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }

            currentBinding.tvDialogTitle.setText(this.getString(ResourceIds.share_video_failed));
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }

            View retryView = currentBinding.tvDialogRetry;
            Intrinsics.checkNotNullExpressionValue(retryView, "tvDialogRetry");
            retryView.setVisibility(View.VISIBLE);
        } else if (value >= 100) {
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }

            currentBinding.tvDialogTitle.setText(this.getString(ResourceIds.share_video_completed));
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }

            currentBinding.progress.setProgress(value);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }

            View progressView = currentBinding.progress;
            Intrinsics.checkNotNullExpressionValue(progressView, "progress");
            // The dismiss is posted on the progress view and is skipped if the fragment has lost
            // its activity by the time it runs.
            progressView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (MOJiShareVideoProgressDialog.this.getActivity() != null) {
                        MOJiShareVideoProgressDialog.this.dismiss();
                    }

                }
            }, 800L);
        } else {


            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }

            currentBinding.tvDialogTitle.setText(this.getString(ResourceIds.share_video_progress, new Object[]{value}));
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }

            currentBinding.progress.setProgress(value);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned root view to the dialog
        // itself.
        DialogShareVideoProgressBinding inflated = DialogShareVideoProgressBinding.inflate(inflater,container,false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = inflated;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }

        FrameLayout root = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, letting the layout's own background show; -1 and
                // -2 are MATCH_PARENT width and WRAP_CONTENT height.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(-1, -2);
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches no longer dismiss the dialog; it closes only through
        // the completion timer or a caller's callback.
        this.setCancelable(false);

        DialogShareVideoProgressBinding currentBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        // Colors come from the shared theme instead of the layout, so they follow the current
        // theme each time the view is created.
        View background = currentBinding.background;
        ThemeColors themeColors = ThemeColors.instance;
        background.setBackgroundColor(themeColors.getColor(BoolRes.COLOR_BACKGROUND));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        QMUIProgressBar progressBar = currentBinding.progress;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        progressBar.setBackgroundColor(themeColors.getDividerColor(context));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        TextView title = currentBinding.tvDialogTitle;
        context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        title.setTextColor(themeColors.getAccentColor(context));
        currentBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        TextView retry = currentBinding.tvDialogRetry;
        context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        retry.setTextColor(themeColors.getAccentColor(context));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.tvDialogRetry.setOnClickListener(this::onRetryClicked);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.tvDialogCancel.setOnClickListener(this::onCancelClicked);
        // Observed with the fragment as lifecycle owner. LiveData delivers its latest value when
        // the observer becomes active, so a dialog opened after progress has already reached 100
        // dismisses itself 800 ms later.
        LiveData data = getViewModel().getProgressLiveData();
        // Unboxes each emitted Integer; a null value fails checkNotNull instead of reaching
        // updateProgress.
        final class ProgressObserver extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                this.handleProgress((Integer)o);
                return Unit.INSTANCE;
            }

            ProgressObserver() {
                super(1);
            }

            public final void handleProgress(Integer progress) {
                MOJiShareVideoProgressDialog dialog = MOJiShareVideoProgressDialog.this;
                Intrinsics.checkNotNull(progress);
                dialog.onProgressChanged((int)progress);
            }
        }
        Function1 observer = new ProgressObserver();

        data.observe(this, o -> dispatchToCallback(observer, o));
    }

    /**
     * Forwards the raw LiveData value to the observer, which casts it to Integer.
     */
    private static void dispatchToCallback(Function1 callback, Object value) {
        callback.invoke(value);
    }

}
