package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/** Stand-in for Realm Java's io.realm.RealmList: an unmanaged list of values or objects. */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
