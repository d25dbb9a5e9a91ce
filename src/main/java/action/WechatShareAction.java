/*
 * Builds one WeChat ShareMessage from the share params and sends it through the shared manager. A
 * single content type is chosen by priority, and the scene comes from the platform. The manager is
 * registered with the current top activity before each send.
 */
package action;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

import app.share.PlatformShareAction;
import app.share.ShareParams;
import app.share.SharePlatform;
import app.share.ShareType;
import app.share3.ShareMessage;
import app.share3.WeChatShareManager;

/**
 * WeChat chat or moments: the params become a ShareMessage for WeChatShareManager (type 4 a saved
 * video, 1 an image, 5 a mini program, 2 a web page, else 0 text).
 */
public final class WechatShareAction implements PlatformShareAction {
    @Override
    public void share(ShareParams params) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        WeChatShareManager manager = WeChatShareManager.Companion.getINSTANCE();
        manager.register(activity, true, null);
        List<?> images = params.getImages();
        // Only a Bitmap in the first slot counts as an image. Any other first item leaves image
        // null, which also rules out type 1 below.
        Bitmap image = images != null && !images.isEmpty() && images.get(0) instanceof Bitmap ? (Bitmap) images.get(0) : null;
        int type;
        // The order settles overlaps: a video beats everything, so params with both a video and a
        // link share as type 4. An IMAGE share without a Bitmap falls through to mini program,
        // link or text.
        if (!TextUtils.isEmpty(params.getVideo())) {
            type = 4;
        } else if (params.getType() == ShareType.IMAGE && image != null) {
            type = 1;
        } else if (!TextUtils.isEmpty(params.getMiniProgramPath())) {
            type = 5;
        } else if (!TextUtils.isEmpty(params.getLink())) {
            type = 2;
        } else {
            type = 0;
        }
        ShareMessage message = new ShareMessage(type, "", 0);
        // Scene 2 is used only for WECHAT_MOMENTS; every other platform value gets 0.
        message.setScene(params.getPlatform() == SharePlatform.WECHAT_MOMENTS ? 2 : 0);
        message.setTitle(params.getTitle());
        // Only text messages (type 0) fold the title into the text: title "Hi" and content "x"
        // give "Hi\nx". Other types send the content alone, with the title set separately.
        message.setText(type == 0 && !TextUtils.isEmpty(params.getTitle()) ? params.getTitle() + "\n" + params.getContent() : params.getContent());
        message.setDescription(params.getContent());
        message.setThumbnail(image);
        message.setWebpageUrl(params.getLink());
        message.setMiniProgramPath(params.getMiniProgramPath());
        // The video path travels in the image path field; it is empty unless the type is 4.
        message.setImagePath(params.getVideo());
        manager.shareMessage(message);
    }
}
