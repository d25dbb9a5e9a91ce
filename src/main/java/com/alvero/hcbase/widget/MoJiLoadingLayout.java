/*
 * Shows loading progress, a result image and an optional message inside one inflated child view,
 * switched by numeric load types. setLoadType chooses which of the progress bar, image and text
 * are visible and records a state. updateLoadingImage and setLoadingImg use that state to pick the
 * image. The setVisibility override marks the state finished on every hide, so load type 2,
 * setLoadingFinished and any outside call that hides the view all end in the same state.
 */
package com.alvero.hcbase.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import loading.LoadingDrawableIds;

import res.LayoutIds;
import res.ViewIds;

/**
 * 加载提示layout
 */
public class MoJiLoadingLayout extends LinearLayout {

    private final Context context;
    private ProgressBar progressBar;
    ImageView imageView;
    TextView textView;


    //加载状态
    private int loadingState;


    public MoJiLoadingLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MoJiLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated with this layout as parent but not attached, so the XML's layout params apply;
        // it is then added explicitly.
        View v = LayoutInflater.from(getContext()).inflate(LayoutIds.aren_view_loading, this, false);
        progressBar = v.findViewById(ViewIds.aren_view_loading_progressbar);
        imageView = (ImageView) v.findViewById(ViewIds.aren_view_loading_state);
        textView = (TextView) v.findViewById(ViewIds.aren_view_msg);
        addView(v);
    }

    public void setLoadingFinished() {
        loadingState = 2;
        setVisibility(View.GONE);
    }

    /**
     * States 3 and 4 each set their own resource. Any other state only makes the image visible,
     * with whatever resource it already had.
     */
    public void updateLoadingImage() {
        imageView.setVisibility(View.VISIBLE);
        if (loadingState == 3) {
            imageView.setImageResource(LoadingDrawableIds.aren_ic_wn_wifi);
        } else if (loadingState == 4) {
            imageView.setImageResource(LoadingDrawableIds.custom_loading_empty);
        }
    }

    /**
     * Values: 2 after the layout is hidden, 3 after type 3, and 4 after type 4. It stays 0 until
     * one of those happens, and type 1 sets it back to 0.
     */
    public int getLoadingState() {
        return loadingState;
    }

    /**
     * Becoming visible here does not reset the state. Types 5 and 6 keep whatever state was
     * recorded, type 5 also hides the message, and unknown types only make the layout visible.
     */
    public void setLoadType(int loadType) {
        setVisibility(View.VISIBLE);

        switch (loadType) {
            case 1:
                //显示默认loading
                loadingState = 0;
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                setVisibility(View.VISIBLE);
                break;
            case 2:
                //加载完成
                setVisibility(View.GONE);
                break;
            case 3:
                //加载失败
                loadingState = 3;
                progressBar.setVisibility(View.GONE);
                updateLoadingImage();
                break;
            case 4:
                loadingState = 4;
                progressBar.setVisibility(View.GONE);
                updateLoadingImage();
                break;
            case 5:
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 6:
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Any id other than -1 is shown exactly as given and leaves the recorded state unchanged.
     */
    public void setLoadingImg(int id) {
        imageView.setVisibility(View.VISIBLE);
        // -1 表示使用当前状态的默认图片
        if (id != -1) {
            imageView.setImageResource(id);
        } else {
            updateLoadingImage();
        }
    }

    public void setTextMessage(String message) {
        // Null or empty text hides the message view instead of showing an empty line.
        if (!TextUtils.isEmpty(message)){
            textView.setVisibility(VISIBLE);
            textView.setText(message);
        }else {
            textView.setVisibility(GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // 隐藏时标记为完成
        if (visibility == GONE){
            loadingState = 2;
        }
        super.setVisibility(visibility);
    }
}
