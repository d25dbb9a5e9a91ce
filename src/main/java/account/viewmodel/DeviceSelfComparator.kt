/*
 * Puts the current device first: the arguments to compareValues are swapped, so isSelf true ranks
 * ahead of false.
 */
package account.viewmodel

import com.alvero.hcbase.entities.AccountDeviceEntity

internal class DeviceSelfComparator : Comparator<AccountDeviceEntity> {
    override fun compare(left: AccountDeviceEntity, right: AccountDeviceEntity): Int {
        return compareValues(right.isSelf, left.isSelf)
    }
}
