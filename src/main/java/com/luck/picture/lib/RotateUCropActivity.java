/*
 * Adds a bottom bar with left and right rotate buttons to the uCrop crop screen, and returns the
 * crop as a one-item LocalMedia list. onCreate runs the parent setup first, because the parent
 * creates the views used here. initView then builds, colours and wires the bar, and
 * addBottomRotateBar attaches it. The order matters: addBottomRotateBar uses rotateBar, and
 * rotateBar is only set by initView. setResultUri replaces the parent's result with a
 * PictureSelector-style intent.
 */
package com.luck.picture.lib;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.util.ArrayList;

/**
 * 旋转剪切
 */
public class RotateUCropActivity extends UCropActivity {

    private LinearLayout rotateBar;
    /**
     * A runtime-generated id that does not clash with resource ids, so the crop frame's ABOVE rule
     * can refer to the bar.
     */
    private final int VIEW_TAGE_ROTATE_BAR = View.generateViewId();
    private GestureCropImageView mGestureCropImageView;

    private void initView() {
        mGestureCropImageView = ((UCropView) findViewById(com.yalantis.ucrop.R.id.ucrop)).getCropImageView();

        //初始化
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflating against uCropPhotoBox without attaching gives the bar layout params built by
        // that parent, which the RelativeLayout.LayoutParams cast in addBottomRotateBar relies on.
        // Attaching happens later.
        rotateBar = (LinearLayout) layoutInflater.inflate(com.yalantis.ucrop.R.layout.layout_ucrop_bottom_rotate_bar, uCropPhotoBox, false);
        // The bar needs this id before it is attached, because the crop frame's ABOVE rule points
        // at it.
        rotateBar.setId(VIEW_TAGE_ROTATE_BAR);

        ImageView viewLeft = rotateBar.findViewById(com.yalantis.ucrop.R.id.iv_state_rotate_left);
        ImageView viewRight = rotateBar.findViewById(com.yalantis.ucrop.R.id.iv_state_rotate_right);

        // The colours fall back to ucrop_color_toolbar and ucrop_color_toolbar_widget when the intent does not set them.
        int rotateBarColor = getIntent().getIntExtra("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, com.yalantis.ucrop.R.color.ucrop_color_toolbar));
        int rotateIconColor = getIntent().getIntExtra("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this, com.yalantis.ucrop.R.color.ucrop_color_toolbar_widget));
        rotateBar.setBackgroundColor(rotateBarColor);
        // Both icons get the same widget colour drawn over their opaque pixels, so they stay
        // readable on the bar's background colour.
        changeColorFilter(viewLeft, rotateIconColor);
        changeColorFilter(viewRight, rotateIconColor);

        rotateBar.findViewById(com.yalantis.ucrop.R.id.fl_state_rotate_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rotateByAngle is inherited from UCropActivity. The two buttons turn the image by
                // a quarter turn in opposite directions.
                rotateByAngle(-90);
            }
        });
        rotateBar.findViewById(com.yalantis.ucrop.R.id.fl_state_rotate_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotateByAngle(90);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent must finish first, because it inflates uCropPhotoBox and the crop views that
        // initView and addBottomRotateBar look up.
        super.onCreate(savedInstanceState);

        initView();
        addBottomRotateBar();
    }

    private void addBottomRotateBar() {
        // Attaching first means the getLayoutParams call below returns the params created during
        // inflation, not null.
        uCropPhotoBox.addView(rotateBar);
        RelativeLayout.LayoutParams layoutParamsWrapper = (RelativeLayout.LayoutParams) ((FrameLayout) findViewById(com.yalantis.ucrop.R.id.ucrop_frame)).getLayoutParams();
        // The crop frame's existing params are changed in place so the frame ends above the bar
        // and does not overlap it.
        layoutParamsWrapper.addRule(RelativeLayout.ABOVE, VIEW_TAGE_ROTATE_BAR);

        RelativeLayout.LayoutParams rotateParams = (RelativeLayout.LayoutParams) rotateBar.getLayoutParams();
        // The bar sits at the bottom of the parent, and the crop frame stacks on top of it through
        // the ABOVE rule.
        rotateParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        //hide the default controls
        View rotateWidget = findViewById(com.yalantis.ucrop.R.id.controls_wrapper);
        // The parent's built-in controls are hidden, so the new rotate bar is the only control
        // strip.
        rotateWidget.setVisibility(View.GONE);
    }

    private void changeColorFilter(ImageView view, int color) {
        // mutate() keeps the tint from spreading to other drawables that share the same constant
        // state from the resource.
        view.getDrawable().mutate();
        // SRC_ATOP keeps the icon's alpha shape and paints only its opaque pixels in the given
        // colour.
        view.getDrawable().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP));
        view.setImageDrawable(view.getDrawable());
    }

    @Override
    public void setResultUri(Uri uri, float resultAspectRatio, int imageWidth,
                             int imageHeight, int offsetX, int offsetY) {
        // The result list always holds exactly one entry. The cut file's path comes from the
        // output uri, and the source is recorded as the input uri string.
        ArrayList<LocalMedia> result = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        String cutPath = uri.getPath();
        media.setCutPath(cutPath);
        media.setPath(inputUri.toString());
        // The cut counts as done only when the output uri has a non-empty path. Example:
        // "/cache/a.jpg" gives true, and a null path gives false.
        boolean isCutEnd = !TextUtils.isEmpty(cutPath);
        // On Android Q and later, with a content-scheme source, the size comes from the cut file,
        // else from the real path, else 0. The Q copy path is set to cutPath even when cutPath is
        // empty.
        if (SdkVersionUtils.isQ() && PictureMimeType.isContent(media.getPath())) {
            if (isCutEnd) {
                // File.length() returns 0 for a missing file, so a vanished cut file gives size 0
                // rather than an error.
                media.setSize(new File(cutPath).length());
            } else {
                if (!TextUtils.isEmpty(media.getRealPath())) {
                    media.setSize(new File(media.getRealPath()).length());
                } else {
                    media.setSize(0);
                }
            }
            media.setAndroidQToPath(cutPath);
        } else {
            // In this branch only the cut file can supply a size, and there is no fallback to the
            // real path.
            if (isCutEnd) {
                media.setSize(new File(cutPath).length());
            } else {
                media.setSize(0);
            }
        }
        media.setCut(isCutEnd);
        result.add(media);
        // The list is delivered with RESULT_OK in the PictureSelector result format. Finishing the
        // activity is left to the caller of this method.
        setResult(RESULT_OK, PictureSelector.putIntentResult(result));
    }
}
