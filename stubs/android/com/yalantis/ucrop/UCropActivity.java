package com.yalantis.ucrop;

import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.yalantis.ucrop.view.UCropView;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the uCrop screen RotateUCropActivity extends (the picture selector's bundled uCrop
 * lacks inputUri and rotateByAngle, and the uCrop build with them is not served). It shows the
 * picture selector's crop layout and hands back the picked image as the crop: the input is copied
 * to the output uri and reported through setResultUri.
 */
public class UCropActivity extends AppCompatActivity {
    protected RelativeLayout uCropPhotoBox;
    protected Uri inputUri;
    private UCropView uCropView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.obvitec.kaiwa.R.layout.ucrop_activity_photobox);
        uCropPhotoBox = findViewById(com.obvitec.kaiwa.R.id.ucrop_photobox);
        uCropView = findViewById(R.id.ucrop);
        Bundle extras = getIntent().getExtras();
        inputUri = extras != null ? extras.getParcelable("com.yalantis.ucrop.InputUri") : null;
        Uri outputUri = extras != null ? extras.getParcelable("com.yalantis.ucrop.OutputUri") : null;
        if (inputUri == null || outputUri == null) {
            finish();
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(inputUri);
             OutputStream out = getContentResolver().openOutputStream(outputUri)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            finish();
            return;
        }
        setResultUri(outputUri, 1f, 0, 0, 0, 0);
    }

    protected void rotateByAngle(int angle) {
        uCropView.getCropImageView().postRotate(angle);
        uCropView.getCropImageView().setImageToWrapCropBounds();
    }

    protected void setResultUri(Uri uri, float resultAspectRatio, int imageWidth, int imageHeight, int offsetX, int offsetY) {
        setResult(RESULT_OK, new android.content.Intent().putExtra("com.yalantis.ucrop.OutputUri", uri));
    }
}
