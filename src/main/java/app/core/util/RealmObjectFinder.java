/*
 * Looks up single Realm records of several model types by their objectId field, through one shared
 * instance. Each finder takes the Realm for its model class and config from RealmDBContext,
 * filters on objectId, caps the query at one row and returns the first match or null. Only the
 * article, bookmark and folder lookups also pass the query through applyQueryOptions, which hands
 * it to DetailsQuery.
 */
package app.core.util;

import android.text.TextUtils;

import com.zalveno.obvitec.core.model.Article;
import com.zalveno.obvitec.core.model.Bookmark;
import com.zalveno.obvitec.core.model.Folder2;
import com.zalveno.obvitec.core.model.RequestStateCache;
import com.zalveno.obvitec.core.model.User;

import io.realm.RealmQuery;

import kotlin.jvm.internal.Intrinsics;

import query.DetailsQuery;
import config.RealmConfig;
import app.db.RealmDBContext;

public final class RealmObjectFinder {

    public static final RealmObjectFinder instance = new RealmObjectFinder();

    private RealmObjectFinder() {
    }

    public void applyQueryOptions(RealmQuery<?> query) {
        // Throws at once if query is null, before DetailsQuery sees it.
        Intrinsics.checkNotNullParameter(query, "query");
        DetailsQuery.apply(query);
    }

    public Article findArticle(RealmDBContext realmDBContext, RealmConfig config, String objectId) {
        // A null context throws. The config is not checked here and is passed on as-is to
        // getRealm.
        Intrinsics.checkNotNullParameter(realmDBContext, "realmDBContext");
        // A null or empty id returns null without touching the database.
        if (objectId == null || objectId.length() == 0) {
            return null;
        }
        RealmQuery where = realmDBContext.getRealm(Article.class, config).where(Article.class);
        // limit(1) stops the search after one row. findFirst then returns that row, or null when
        // nothing matches.
        RealmQuery limit = where.equalTo("objectId", objectId).limit(1L);
        // Throws if the query chain returned null, so applyQueryOptions never receives null.
        Intrinsics.checkNotNull(limit);
        // The options are applied after the objectId filter and the limit, so they act on the
        // already narrowed query.
        applyQueryOptions(limit);
        return (Article) limit.findFirst();
    }

    public Bookmark findBookmark(RealmDBContext realmDBContext, RealmConfig config, String objectId) {
        Intrinsics.checkNotNullParameter(realmDBContext, "realmDBContext");
        if (objectId == null || objectId.length() == 0) {
            return null;
        }
        RealmQuery where = realmDBContext.getRealm(Bookmark.class, config).where(Bookmark.class);
        RealmQuery limit = where.equalTo("objectId", objectId).limit(1L);
        Intrinsics.checkNotNull(limit);
        applyQueryOptions(limit);
        return (Bookmark) limit.findFirst();
    }

    public Folder2 findFolder(RealmDBContext realmDBContext, RealmConfig config, String objectId) {
        Intrinsics.checkNotNullParameter(realmDBContext, "realmDBContext");
        if (objectId == null || objectId.length() == 0) {
            return null;
        }
        RealmQuery where = realmDBContext.getRealm(Folder2.class, config).where(Folder2.class);
        RealmQuery limit = where.equalTo("objectId", objectId).limit(1L);
        Intrinsics.checkNotNull(limit);
        applyQueryOptions(limit);
        return (Folder2) limit.findFirst();
    }

    public RequestStateCache findRequestState(RealmDBContext realmDBContext, RealmConfig config, String requestObjectId) {
        Intrinsics.checkNotNullParameter(realmDBContext, "db");
        // Uses the same null-or-empty rule as the other finders, written with TextUtils.
        if (TextUtils.isEmpty(requestObjectId)) {
            return null;
        }
        RealmQuery where = realmDBContext.getRealm(RequestStateCache.class, config).where(RequestStateCache.class);
        RealmQuery limit = where.equalTo("objectId", requestObjectId).limit(1L);
        // Unlike the article, bookmark and folder finders, this query goes straight to findFirst
        // without applyQueryOptions.
        return (RequestStateCache) limit.findFirst();
    }

    public User findUser(RealmDBContext realmDBContext, RealmConfig config, String objectId) {
        Intrinsics.checkNotNullParameter(realmDBContext, "realmDBContext");
        if (objectId == null || objectId.length() == 0) {
            return null;
        }
        RealmQuery where = realmDBContext.getRealm(User.class, config).where(User.class);
        RealmQuery limit = where.equalTo("objectId", objectId).limit(1L);
        // Also skips applyQueryOptions and the non-null check on the query chain.
        return (User) limit.findFirst();
    }
}
