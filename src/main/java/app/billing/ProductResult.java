/*
 * Keeps the details list from a product query and exposes only its first element. getDetails,
 * getSku and isEmpty all go through it, so a null or empty list behaves like no product.
 */
package app.billing;

import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.SkuDetails;

import java.util.Collection;
import java.util.List;

public final class ProductResult {
    private List details;

    /**
     * Yields null when the list is unset or empty; otherwise the first element,
     * cast to SkuDetails.
     */
    public final SkuDetails getDetails() {
        Collection<?> collection = details;
        boolean isEmpty = false;
        if (collection == null || collection.isEmpty()) {
            isEmpty = true;
        }
        if (!isEmpty) {
            List list = details;
            if (list != null) {
                return (SkuDetails) CollectionsKt.firstOrNull(list);
            }
            return null;
        }
        return null;
    }

    /**
     * Returns the first detail's getPrice() value, or null when there are no details.
     */
    public final String getSku() {
        SkuDetails details = getDetails();
        if (details != null) {
            return details.getPrice();
        }
        return null;
    }

    /**
     * True exactly when getDetails yields null.
     */
    public final boolean isEmpty() {
        return getDetails() == null;
    }

    public final void setDetails(List details) {
        this.details = details;
    }
}
