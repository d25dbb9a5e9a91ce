package accountnav;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

import app.image.ImageType;
import app.image.ImageUtils2;
import app.upload.UploadManager;

/**
 * Puts a user's cropped image into the upload bucket under the image type's folder and the user's
 * id (the key the image is read back by), then hands that path on. A failed upload is not passed on.
 */
public final class OssImageUploader {
    private OssImageUploader() {
    }

    public static void upload(OSS oss, ImageType imageType, String userId, File file, UploadCallback callback) {
        String objectKey = ImageUtils2.getObjectKey(imageType, userId);
        callback.onStart();
        PutObjectRequest request = new PutObjectRequest(UploadManager.getInstance().getBucketName(), objectKey, file.getAbsolutePath());
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putRequest, PutObjectResult result) {
                callback.onSuccess(objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest putRequest, ClientException clientException, ServiceException serviceException) {
            }
        });
    }
}
