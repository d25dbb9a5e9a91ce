/*
 * Connects Weibo login and sharing to the inherited SocialAuthBase callback and context. initApi
 * creates and registers the Weibo API; startLogin always calls it, and share calls it only while
 * no API exists. The host must forward activity results to onActivityResult, which routes
 * authorization results to authorizeCallback and share results to finishShare. Login outcomes come
 * back through the WbAuthListener methods, which map to onSuccess, onCancel or onFail.
 * dispatchShare turns a ShareMessage into a WeiboMultiMessage; video shares first copy the file on
 * an IO coroutine and send from its completion callback.
 */
package app.share4

import android.app.Activity
import android.content.Intent
import app.base.CoreApplication as BaseApplication
import app.config.AppConfig
import app.share3.ShareMessage
import app.social.AuthResult
import app.social.SocialAuthBase
import app.social.SocialAuthBase.LoginConfig
import app.toast.ToastUtils2
import account.support.ResourceIds
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.VideoSourceObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.sina.weibo.sdk.share.WbShareCallback
import java.io.File
import java.util.LinkedHashMap
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import okio.source

class WeiboShareHandler:SocialAuthBase(), WbAuthListener{
    /**
     * Stays null until initApi runs, and then only if createWBAPI returned an API.
     */
    private var api: IWBAPI? = null

    companion object{
        private const val REDIRECT_URL = "https://api.weibo.com/oauth2/default.html"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing is handled while the API is null, so results that arrive before initApi are
        // dropped.
        api?.apply {
            if (isAuthorizeResult(requestCode,resultCode,data)){
                // Hands the result back to the SDK, which reports to this object's onComplete,
                // onCancel or onError.
                authorizeCallback(context,requestCode,resultCode,data)
            }else if (isShareResult(requestCode,resultCode, data)){
                // Completion, error and cancel all end the same way, with finishShare.
                doResultIntent(data,object :WbShareCallback{
                    override fun onComplete() {
                        finishShare()
                    }

                    override fun onError(error: UiError?) {
                        finishShare()
                    }

                    override fun onCancel() {
                        finishShare()
                    }
                })
            }
        }
    }

    private fun dispatchShare(message: ShareMessage){
        val weiboMessage = WeiboMultiMessage()
        // 0: text, 1: image, 2: web page, 4: video; other types are not shared
        when(message.type){
            0 ->{
                TextObject().apply {
                    text = message.text
                    weiboMessage.textObject = this
                }
            }
            1 ->{
                ImageObject().apply {
                    setImageData(message.thumbnail)
                    weiboMessage.imageObject = this
                }
            }
            2 ->{
                WebpageObject().apply {
                    // A new random identifier is made for every web page share.
                    identify = UUID.randomUUID().toString()
                    title = message.title
                    description = message.description

                    // Uses the message thumbnail when there is one; otherwise the app icon is
                    // used, and if neither exists thumbData is left unset.
                    var bitmap = message.thumbnail?.let { ConvertUtils.bitmap2Bytes(it) }

                    if (bitmap == null){
                        AppUtils.getAppIcon()?.let {
                            bitmap = ConvertUtils.drawable2Bytes(it)
                        }
                    }

                    bitmap?.let {
                        thumbData = it
                    }
                    actionUrl = message.webpageUrl
                    weiboMessage.mediaObject = this
                }
            }
            4 ->{
                // Sending happens in the copy callback, because the video URI exists only after
                // the file copy finishes.
                shareVideo(message){
                    weiboMessage.videoSourceObject = it
                    api?.shareMessage(context,weiboMessage,false)
                }
                // Returns so the synchronous send at the end does not send a message that has no
                // video yet.
                return
            }
            else ->{
                // Unsupported types return without sending anything.
                return
            }
        }
        api?.shareMessage(context,weiboMessage,false)
    }

    private fun initApi(){
        // The auth info is built from the configured app title and the default redirect URL.
        val authInfo = AuthInfo(context, AppConfig.getInstance().appTitle, REDIRECT_URL,"")
        // registerApp runs only when createWBAPI returns an API; a null result leaves api null.
        api = WBAPIFactory.createWBAPI(context)?.apply {
            registerApp(context,authInfo)

        }

    }

    // Copies the video into the app's external files dir so the Weibo file provider can expose it.
    private fun shareVideo(message: ShareMessage, consumer: (VideoSourceObject) -> Unit) {
        // The copy runs on the IO dispatcher, so the consumer, and therefore shareMessage, is also
        // called there.
        MainScope().launch {
            withContext(Dispatchers.IO){
                context?.let {
                    val file1 = File(message.imagePath)
                    // When the source file is missing, a toast is shown and the consumer is never
                    // called, so nothing is shared.
                    if (!file1.exists()){
                        ToastUtils2.show(BaseApplication.getContext(),BaseApplication.getContext().resources.getString(ResourceIds.videoFileMissing))
                        return@let
                    }

                    val file2 = File(it.getExternalFilesDir(null),"file_video")

                    if (!file2.exists()){
                        file2.mkdirs()
                    }
                    val file = File(file2,file1.name)
                    // An older copy with the same name is deleted so the new copy replaces it.
                    if (file.exists()){
                        file.delete()
                    }

                    file1.source().buffer().use { source ->
                        file.sink().buffer().use { sink->
                            sink.writeAll(source)
                            sink.flush()
                            // Called only after the sink has been flushed; the URI uses the
                            // package name plus ".wbsdk.fileprovider" as its authority.
                            consumer(VideoSourceObject().apply {
                                videoPath = FileProvider.getUriForFile(it,it.packageName+".wbsdk.fileprovider",
                                    file)
                            })
                        }
                    }
                }
            }
        }
    }

    override fun startLogin(activity: Activity, config: LoginConfig?) {
        super.startLogin(activity, config)
        initApi()
    }

    override fun share(shareMessage: ShareMessage) {
        if(api == null){
            // Creates the API lazily, so share works even when startLogin was never called.
            initApi()
        }
        dispatchShare(shareMessage)
    }

    override fun authorize() {
        // Since isWeiboInstalled returns false while api is null, calling authorize before initApi
        // shows the not-installed toast.
        if (!isWeiboInstalled()){
            showNotInstalledToast()
            return
        }
        api?.authorize(context,this)
    }

    override fun onCancel() {
        callback?.onCancel()
    }

    /**
     * The Weibo uid is reported as openId and the token as accessToken, with auth type 4.
     */
    override fun onComplete(token: Oauth2AccessToken) {
        val data = LinkedHashMap<String,Any>()
        data["SinaOpenId"] = token.uid
        data["SinaAccessToken"] = token.accessToken

        callback?.onSuccess(
            AuthResult(
                authType = 4,
                accessToken = token.accessToken,
                openId = token.uid
            ))
        data["PlatformType"] = 4
    }

    override fun onError(error: UiError?) {
        callback?.onFail()
    }

    /**
     * Returns false while no API exists, as well as when the SDK reports that the app is missing.
     */
    fun isWeiboInstalled():Boolean = api?.isWBAppInstalled() ?: false
    fun showNotInstalledToast(){
        ToastUtils2.show(BaseApplication.getContext(),BaseApplication.getContext().getResources().getString(ResourceIds.weiboNotInstalled))
    }

}
