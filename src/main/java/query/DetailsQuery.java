package query;

import io.realm.RealmQuery;

/** The options every lookup of user content (articles, bookmarks, folders) shares: trashed rows are left out. */
public final class DetailsQuery {
    private DetailsQuery() {
    }

    public static void apply(RealmQuery<?> query) {
        query.notEqualTo("isTrash", true);
    }
}
