/*
 * Reports which third-party sign-in sources are bound to the current account by fetching its
 * bindings and mapping each binding's authSource to its authId. loadItems builds one
 * BindAccountItem per requested account type, and checkStatus turns one type's bound state into an
 * HTTP-style code. Each call fetches the bindings again.
 */
package repository

import app.auth.UserAccountRepository
import app.data.AccountRepository
import com.alvero.hcbase.entities.BindAccountItem
import com.zalveno.base.account.cloud.request.kaiwa.AccountBindingJsonData

/** The third-party bindings of the logged-in account, read from account/bindings. */
class AuthorizeRepository : AccountRepository {

    private suspend fun boundSources(): Map<String, String>? {
        val response = UserAccountRepository.fetchAccountBindings()
        // A failed request gives null, which the callers turn into an empty list or 0; success
        // without binding data counts as no bindings.
        if (!response.isSuccess) return null
        val data = response.result as? AccountBindingJsonData ?: return emptyMap()
        // If two bindings share an authSource, associate keeps the last one's authId.
        return data.bindings.associate { it.authSource to it.authId }
    }

    override suspend fun loadItems(ids: IntArray?): List<BindAccountItem> {
        val bound = boundSources() ?: return emptyList()
        // Null ids means every type in SOURCES, in its insertion order; an unknown type is
        // dropped, so ids 0, 1 and 2 give items for 0 and 2 only.
        return (ids?.toList() ?: SOURCES.keys).mapNotNull { type ->
            val source = SOURCES[type] ?: return@mapNotNull null
            BindAccountItem().apply {
                accountType = type
                title = TITLES[type]
                isBind = bound.containsKey(source)
                nickName = bound[source]
            }
        }
    }

    override suspend fun checkStatus(type: Int): Int {
        val bound = boundSources() ?: return 0
        // 409 when the type's source is bound, otherwise 200; a failed fetch gives 0.
        return if (bound.containsKey(SOURCES[type])) 409 else 200
    }

    companion object {
        /** Account type -> the server's authSource. */
        val SOURCES = linkedMapOf(0 to "wechat", 2 to "qq", 3 to "facebook", 4 to "weibo", 8 to "huawei")
        private val TITLES = mapOf(0 to "WeChat", 2 to "QQ", 3 to "Facebook", 4 to "Weibo", 8 to "Huawei")
    }
}
