package app.data

import com.alvero.hcbase.entities.BindAccountItem

/** Where the account & security screen reads the third-party bindings from. */
interface AccountRepository {
    /** One item per account type asked for (null: every third-party type), bound or not. */
    suspend fun loadItems(ids: IntArray?): List<BindAccountItem>

    /** 200 once the account of this type is no longer bound, else the failing code. */
    suspend fun checkStatus(type: Int): Int
}
