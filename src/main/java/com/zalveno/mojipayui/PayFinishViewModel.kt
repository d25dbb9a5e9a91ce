/*
 * Polls the payment result through PayFinishRepository and reports progress as the strings
 * "check", "success" and "fail" on payResultLiveData. Each attempt posts "check", queries the
 * repository, and posts "success" only if the returned record matches the user, pid and type and
 * has order status "10000". Otherwise the callback waits DELAY_TIME and retries until REPEAT_TIMES
 * attempts have run, then posts "fail".
 */
package com.zalveno.mojipayui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.FetchResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * 付款结果数据
 */
class PayFinishViewModel : ViewModel() {
    private val _payResultLiveData = MutableLiveData<String>()
    private val repeatCount = AtomicInteger(0)
    private var pollJob: Job? = null

    val payResultLiveData: LiveData<String>
        get() = _payResultLiveData

    fun checkPayResult(userId: String, deviceId: String, pid: String, payType: String) {
        // Any earlier poll is cancelled and the counter is reset, so two polls never share the
        // counter or post into the same LiveData at once.
        pollJob?.cancel()
        repeatCount.set(0)
        pollJob = viewModelScope.launch {
            repeatCount.incrementAndGet()
            checkPayResultInner(userId, deviceId, pid, payType, object : IPayResultCallback {
                override suspend fun checkPayResult(
                    userId: String,
                    deviceId: String,
                    pid: String,
                    payType: String
                ) {
                    delay(DELAY_TIME)
                    // For example, with REPEAT_TIMES = 3, the counter goes 1, 2, 3 over three
                    // queries. After the third failure and another 2 s delay, 3 >= 3 posts "fail",
                    // which comes roughly 6 s plus request time after the start.
                    if (repeatCount.get() >= REPEAT_TIMES) {
                        _payResultLiveData.postValue("fail")
                        return
                    }
                    repeatCount.incrementAndGet()
                    checkPayResultInner(userId, deviceId, pid, payType, this)
                }
            })
        }
    }

    private suspend fun checkPayResultInner(
        userId: String,
        deviceId: String,
        pid: String,
        payType: String,
        callback: IPayResultCallback
    ) {
        _payResultLiveData.postValue("check")
        val result = PayFinishRepository.checkResult(pid, payType)
        if (result is FetchResult.Success) {
            // A null record gives null in every comparison below, and non-Success results skip
            // this check. Both cases fall through to a retry.
            val paymentDetails = result.cacheResult as PaymentDetails?
            if (paymentDetails?.userId == userId && paymentDetails?.pid == pid && paymentDetails?.type == payType
                && paymentDetails?.orderStatus == "10000"
            ) {
                _payResultLiveData.postValue("success")
                return
            }
        }
        // The callback re-enters this method, so the recursion depth is limited to REPEAT_TIMES.
        callback.checkPayResult(userId, deviceId, pid, payType)
    }

    internal interface IPayResultCallback {
        suspend fun checkPayResult(
            userId: String,
            deviceId: String,
            pid: String,
            payType: String
        )
    }


    companion object {
        val TAG: String = PayFinishViewModel::class.java.simpleName
        const val DEBUG = false
        const val REPEAT_TIMES = 3
        const val DELAY_TIME = 2000L
    }
}
