/*
 * Backs a device-management screen: it loads the account's device list and logs devices out,
 * reporting results through LiveData. Each public method launches a coroutine in viewModelScope,
 * sets the inherited loading flag around one repository call, then posts to Devices or
 * VerifyResult. Both logout paths publish to the same VerifyResult stream, so observers see
 * results from either path in the order they arrive.
 */
package account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.config.session.NetworkMonitor
import repository.DeviceRepository
import app.data.FetchResult
import app.prefs.MojidicSettings

import com.zalveno.base.account.AccountManager
import com.alvero.hcbase.entities.AccountDeviceEntity
import com.alvero.hcbase.entities.DeviceListEntityDataJson
import com.alvero.hcbase.entities.DeviceLogoutDataJson

import kotlinx.coroutines.launch

import base.BaseViewModel

class DeviceManageViewModel : BaseViewModel() {

    private val repository = DeviceRepository()

    /**
     * Written only on a successful fetch with a non-null payload, so a failed fetch leaves the
     * previous list in place.
     */
    private val devices = MutableLiveData<List<AccountDeviceEntity>>()
    val Devices: LiveData<List<AccountDeviceEntity>>
        get() = devices

    // Pair<成功标示，设备id>

    private val verifyResult = MutableLiveData<Pair<Boolean, String>>()
    /**
     * Shared by verifyDevice and logoutDevice, so a value alone does not show which of the two
     * produced it.
     */
    val VerifyResult: LiveData<Pair<Boolean, String>>
        get() = verifyResult

    /**
     * 请求设备列表
     */
    fun loadDevices() {
        viewModelScope.launch {
            loading.value = true
            val result = repository.fetchDevices()
            // Cleared before the result is checked, so loading stops on every outcome, including
            // failure.
            loading.value = false
            if (result is FetchResult.Success) {
                //结果为成功才会走这个方法
                val entity = result.cacheResult as DeviceListEntityDataJson? ?: return@launch
                //对列表进行排序，本机排在最前
                devices.value = entity.list.sortedWith(DeviceSelfComparator())
            }
        }
    }

    /**
     * 使用 accessKey 请求注销设备
     * @param objectId 设备id
     * @param accessKey 设备的accessKey
     */
    fun verifyDevice(objectId: String, accessKey: String) {
        viewModelScope.launch {
            loading.value = true
            // Logs out with only the device's accessKey; the other credentials are left at the
            // repository's defaults.
            val result = repository.logoutDevice(objectId, accessKey = accessKey)
            loading.value = false

            if (result is FetchResult.Success) {
                verifyResult.value = true to objectId
            } else {
                // 请求失败时只在没有网络的情况下通知失败
                if (!NetworkMonitor.getInstance().isConnected) {
                    // A failure while the network is connected posts nothing, so the observer
                    // receives no result at all for that request.
                    verifyResult.value = false to objectId
                }
            }
        }
    }

    /**
     * 注销设备
     * @param objectId 需要注销的设备id
     * @param currentObjectId 当前设备id
     * @param password 当前用户的密码
     * @param verCode 验证码
     * @param phone, countryCode, email the account's phone or e-mail that verCode was sent to
     */
    // 注销设备
    fun logoutDevice(
        objectId: String,
        currentObjectId: String? = null,
        password: String? = null,
        registerX: String? = null,
        verCode: String = "",
        phone: String? = null,
        countryCode: String? = null,
        email: String? = null
    ) {

        viewModelScope.launch {
            loading.value = true

            //请求注销设备
            val result = repository.logoutDevice(
                objectId,
                currentObjectId,
                password,
                registerX,
                verCode,
                mobile = phone,
                countryCode = countryCode,
                email = email
            )

            loading.value = false
            result.run {
                //注销成功
                if (this is FetchResult.Success) {
                    // A success with no payload or an empty accessKey still counts as a logout
                    // success below.
                    val cacheResult = this.cacheResult as DeviceLogoutDataJson?
                    val accessKey = cacheResult?.accessKey
                    //获取AccessKey
                    //如果没取到 或者取到的是空字符串就不把变量写入sp
                    if (!accessKey.isNullOrEmpty()) {
                        // 将AccessKey 写入sp
                        MojidicSettings.getInstance().let {
                            // Keyed by the signed-in user's id, not by the objectId of the device
                            // that was logged out.
                            it.setLogoutAccessKey(AccountManager.userId, accessKey)
                        }
                    }

                    //注销成功
                    verifyResult.value = true to objectId
                } else { //注销失败
                    // Unlike verifyDevice, every failure here is reported, whatever the network
                    // state.
                    verifyResult.value = false to objectId
                }
            }
        }
    }
}
