/*
 * Holds lifecycle helpers for Realm: closing instances without throwing, deleting a Realm file
 * together with its companion files, and running a write either inside an already open transaction
 * or in a new one. executeTransactionFor resolves the Realm for a model class and config from
 * RealmDBContext and then hands it to executeTransaction.
 */
package app.core.util;

import io.realm.Realm;

import java.io.File;
import java.util.List;

import app.db.RealmDBContext;
import config.RealmConfig;

public abstract class RealmUtil {
    public static void closeRealm(Realm realm) {
        // Any exception from close is printed and swallowed, so closeRealms goes on to the
        // remaining instances.
        try {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void closeRealms(List<Realm> realms) {
        if (realms == null || realms.isEmpty()) {
            return;
        }
        for (Realm realm : realms) {
            closeRealm(realm);
        }
    }

    public static void deleteRealmFiles(File file) {
        if (file == null) return;

        if (file.exists()) {
            FileUtils2.delete(file);
        }
        // Companion paths are built by appending a suffix to the absolute path, so /data/x.realm
        // gives /data/x.realm.lock. They are deleted even when the main file is already gone.
        String prefix = file.getAbsolutePath();
        File file2 = new File(prefix + ".management");
        if (file2.exists()) {
            FileUtils2.delete(file2);
        }
        File file3 = new File(prefix + ".lock");
        if (file3.exists()) {
            FileUtils2.delete(file3);
        }
    }

    public static void executeTransactionFor(RealmDBContext db, Class clazz, RealmConfig config, Realm.Transaction transaction) {
        Realm realm;
        if (db == null || (realm = db.getRealm(clazz, config)) == null) {
            return;
        }
        executeTransaction(realm, transaction);
    }

    public static void executeTransaction(Realm realm, Realm.Transaction transaction) {
        if (realm == null) return;
        // Realm does not allow a transaction to begin while another is open. The body therefore
        // runs directly here, and committing is left to the code that owns the open transaction.
        if (realm.isInTransaction()) {
            if (transaction != null) transaction.execute(realm);
        } else {
            // executeTransaction commits when the body returns and cancels the write when it
            // throws. A null transaction still opens and commits an empty write.
            realm.executeTransaction((realm1) -> runTransaction(transaction, realm1));
        }
    }

    private static void runTransaction(Realm.Transaction transaction, Realm realm1) {
        if (transaction != null) transaction.execute(realm1);
    }
}
