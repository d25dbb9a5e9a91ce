package io.realm;

/**
 * Stand-in for Realm Java's io.realm.RealmObject. An object is managed once a Realm stores it (the
 * stored copy) or returns it from a query; it stays valid until it is deleted from that Realm.
 */
public abstract class RealmObject implements RealmModel {
    transient Realm realm;

    public Realm getRealm() {
        return realm;
    }

    public boolean isManaged() {
        return realm != null;
    }

    public boolean isValid() {
        return realm == null || realm.store.contains(this);
    }

    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        realm.checkInTransaction();
        realm.store.remove(this);
    }
}
