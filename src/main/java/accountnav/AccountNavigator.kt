package accountnav

import android.content.Intent
import com.alvero.hcbase.ui.BaseActivity
import com.zalveno.accountui.ui.SelectCountryActivity

/** Opens the country picker; its result (code and name) comes back to the activity. */
object AccountNavigator {
    @JvmStatic
    fun openCountryCodePicker(activity: BaseActivity, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, SelectCountryActivity::class.java), requestCode)
    }
}
