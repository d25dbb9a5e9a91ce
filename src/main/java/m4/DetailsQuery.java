/*
 * Looks up a word by objectId and walks its data downward: details by wordId, subdetails by
 * detailsId and examples by subdetailsId, each list sorted ascending by its index field. Results
 * come from the Realm passed in, so they are usable only while that Realm is open and on its
 * thread.
 */
package m4;

import com.zalveno.obvitec.core.model.Details;
import com.zalveno.obvitec.core.model.Example;
import com.zalveno.obvitec.core.model.Subdetails;
import com.zalveno.obvitec.core.model.Wort;

import java.util.List;

import io.realm.Realm;
import io.realm.Sort;

/**
 * Realm lookups that tie a word to its details, subdetails and examples; lists come in index order.
 */
public final class DetailsQuery {

    private DetailsQuery() {
    }

    public static Wort findWort(Realm realm, String wordId) {
        // Returns null when no word has that objectId.
        return realm.where(Wort.class).equalTo("objectId", wordId).findFirst();
    }

    public static Wort fetchWort(Realm realm, String wordId) {
        // Gives the same result as findWort, which runs the query.
        return findWort(realm, wordId);
    }

    public static List<Details> findByWortId(Realm realm, String wordId) {
        // An id with no matching rows yields an empty list, not null.
        return realm.where(Details.class).equalTo("wordId", wordId).sort("index", Sort.ASCENDING).findAll();
    }

    public static List<Subdetails> findSubdetails(Realm realm, String detailsId) {
        return realm.where(Subdetails.class).equalTo("detailsId", detailsId).sort("index", Sort.ASCENDING).findAll();
    }

    public static List<Example> fetchExamples(Realm realm, String subdetailsId) {
        return realm.where(Example.class).equalTo("subdetailsId", subdetailsId).sort("index", Sort.ASCENDING).findAll();
    }
}
