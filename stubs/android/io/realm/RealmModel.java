package io.realm;

/** Stand-in for Realm Java's io.realm.RealmModel: the marker of a class Realm stores. */
public interface RealmModel {
}
