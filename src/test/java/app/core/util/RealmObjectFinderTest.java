/*
 * Saves two caches under one key through RealmUtil on AppHolder's Realm context. It then checks
 * that RealmObjectFinder returns the later cache, and returns null once that cache is deleted.
 */
package app.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalveno.obvitec.core.model.RequestStateCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.AppHolder;
import app.db.RealmDBContext;

/** Rows saved through RealmUtil are found by RealmObjectFinder, replaced by key and deleted in a nested transaction. */
@RunWith(RobolectricTestRunner.class)
public class RealmObjectFinderTest {
    @Test
    public void savedRowIsReplacedByKeyAndDeleted() {
        RealmDBContext db = AppHolder.getInstance().getRealmContext();
        for (String url : new String[]{"first", "second"}) {
            RequestStateCache cache = new RequestStateCache("avatar_finder");
            cache.setUrl(url);
            // Each save runs in its own transaction, and insertOrUpdate replaces the row holding
            // the same key, so the second URL overwrites the first.
            RealmUtil.executeTransactionFor(db, RequestStateCache.class, null, realm -> realm.insertOrUpdate(cache));
        }
        RequestStateCache found = RealmObjectFinder.instance.findRequestState(db, null, "avatar_finder");
        assertEquals("second", found.getUrl());

        // The delete goes through RealmUtil.executeTransaction on the found row's own Realm while
        // the executeTransactionFor transaction is still open, so a nested transaction is covered.
        RealmUtil.executeTransactionFor(db, RequestStateCache.class, null,
                outer -> RealmUtil.executeTransaction(found.getRealm(), inner -> found.deleteFromRealm()));
        assertNull(RealmObjectFinder.instance.findRequestState(db, null, "avatar_finder"));
    }
}
