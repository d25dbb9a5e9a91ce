/*
 * Runs Huawei account sign-in and reports the result through the inherited callback. startLogin
 * stores the activity, builds default auth params that ask for an authorization code, gets an
 * AccountAuthService and launches its sign-in intent with request code 13001. The host must then
 * pass results to onActivityResult, which parses the returned intent into a task. On success the
 * authorization code is reported as the access token with auth type 8; otherwise an error toast is
 * shown and onFail is called. startLogin has to run first, since it sets the context the toast
 * uses.
 */
package app.share4

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.social.SocialAuthBase
import app.social.SocialAuthBase.LoginConfig
import app.social.AuthResult
import app.toast.ToastUtils2
import com.huawei.hmf.tasks.Task
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService

class HuaweiLoginHandler:SocialAuthBase() {
    private var service: AccountAuthService? = null
    /**
     * Set only by startLogin and used only for the failure toast.
     */
    private var activityContext:Context? = null

    companion object{
        private const val REQUEST_CODE_AUTH = 13001
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes are left to the base class alone.
        if (requestCode == REQUEST_CODE_AUTH){
            val task:Task<AuthAccount> = AccountAuthManager.parseAuthResultFromIntent(data)
            if (task.isSuccessful){
                task.result.apply {
                    callback?.onSuccess(AuthResult(
                        accessToken = authorizationCode,
                        authType = 8
                    ))
                    // Leaves before the onFail call below, so a successful sign-in reports exactly
                    // once.
                    return
                }
            }else{
                ToastUtils2.show(activityContext,(task.exception as ApiException).message)
            }
            // Reached only after the failure toast, since the success branch has already returned.
            callback?.onFail()
        }
    }

    override fun startLogin(activity: Activity, config: LoginConfig?) {
        super.startLogin(activity, config)
        this.activityContext = activity
        val params = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().createParams()
        service = AccountAuthManager.getService(activity, params)
        activity.startActivityForResult(service?.signInIntent,REQUEST_CODE_AUTH)

    }


}
