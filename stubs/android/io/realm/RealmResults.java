package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for Realm Java's io.realm.RealmResults: the rows a query found, in order. */
public class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> rows) {
        super(rows);
    }
}
