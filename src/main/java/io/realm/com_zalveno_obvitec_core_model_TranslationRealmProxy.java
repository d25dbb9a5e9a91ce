/*
 * Maps the Translation model onto a Realm table of twelve columns keyed by the string objectId,
 * reading and writing that table for the rest of the app. TranslationColumnInfo resolves each
 * property name to a column key once per schema. Each proxy instance then reads and writes its own
 * row through those keys, via a ProxyState that takes its realm, row and default-value flag from a
 * thread-local object context. The static methods move data in and out of the table: insert and
 * insertOrUpdate write native cells directly and record object keys in a caller's cache, and
 * copyOrUpdate, copy and update go through OsObjectBuilder. The two JSON readers feed those same
 * paths, createDetachedCopy copies a managed row back into a plain Translation, and equality and
 * hashing rest on realm path, table name and object key.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zalveno.obvitec.core.model.Translation;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_zalveno_obvitec_core_model_TranslationRealmProxy extends Translation
        implements RealmObjectProxy, com_zalveno_obvitec_core_model_TranslationRealmProxyInterface {

    /**
     * Holds one long column key per persisted property. Getters, setters and every static writer
     * index rows by these keys, never by name, so a property added to the schema needs a field
     * here, a line in the schema constructor, a line in copy(src, dst) and a matching entry in
     * createExpectedObjectSchemaInfo.
     */
    static final class TranslationColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column. insert, insertOrUpdate, createOrUpdateUsingJsonObject and
         * copyOrUpdate all search this column to decide between creating a row and reusing or
         * rejecting one.
         */
        long objectIdColKey;
        long createdByColKey;
        long updatedByColKey;
        long updatedAtColKey;
        long createdAtColKey;
        long isTrashColKey;
        long statusColKey;
        long transColKey;
        long tmpIdColKey;
        long srcLangColKey;
        long tarLangColKey;
        long titleColKey;

        /**
         * Resolves every key from the live schema entry named "Translation". super(12) sizes the
         * base for twelve columns, matching the twelve addColumnDetails calls here and the count
         * of 12 given to the schema builder further down. Each call passes the same string as both
         * name arguments, so the Java name and the stored column name coincide for every property.
         */
        TranslationColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Translation");
            this.objectIdColKey = this.addColumnDetails("objectId", "objectId", objectSchemaInfo);
            this.createdByColKey = this.addColumnDetails("createdBy", "createdBy", objectSchemaInfo);
            this.updatedByColKey = this.addColumnDetails("updatedBy", "updatedBy", objectSchemaInfo);
            this.updatedAtColKey = this.addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.createdAtColKey = this.addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.isTrashColKey = this.addColumnDetails("isTrash", "isTrash", objectSchemaInfo);
            this.statusColKey = this.addColumnDetails("status", "status", objectSchemaInfo);
            this.transColKey = this.addColumnDetails("trans", "trans", objectSchemaInfo);
            this.tmpIdColKey = this.addColumnDetails("tmpId", "tmpId", objectSchemaInfo);
            this.srcLangColKey = this.addColumnDetails("srcLang", "srcLang", objectSchemaInfo);
            this.tarLangColKey = this.addColumnDetails("tarLang", "tarLang", objectSchemaInfo);
            this.titleColKey = this.addColumnDetails("title", "title", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean). The base constructor receives the mutable flag,
         * and copy(src, this) then moves all twelve keys across one field at a time.
         */
        TranslationColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance with identical keys and the requested mutability. Because the
         * copy goes through the constructor above, it starts with every key at 0 and relies on
         * copy(src, dst) to fill all of them.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TranslationColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts fail with ClassCastException if another model's ColumnInfo is passed. A
            // key left out of the assignments below keeps whatever the destination already held,
            // which is 0 in a freshly built copy.
            final TranslationColumnInfo src = (TranslationColumnInfo) rawSrc;
            final TranslationColumnInfo dst = (TranslationColumnInfo) rawDst;
            dst.objectIdColKey = src.objectIdColKey;
            dst.createdByColKey = src.createdByColKey;
            dst.updatedByColKey = src.updatedByColKey;
            dst.updatedAtColKey = src.updatedAtColKey;
            dst.createdAtColKey = src.createdAtColKey;
            dst.isTrashColKey = src.isTrashColKey;
            dst.statusColKey = src.statusColKey;
            dst.transColKey = src.transColKey;
            dst.tmpIdColKey = src.tmpIdColKey;
            dst.srcLangColKey = src.srcLangColKey;
            dst.tarLangColKey = src.tarLangColKey;
            dst.titleColKey = src.titleColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialized and handed out unchanged by
     * getExpectedObjectSchemaInfo, so every caller sees the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext from the context's column info. Every getter and
     * setter reads its column key from here, so it must be set before any accessor runs.
     */
    private TranslationColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Afterwards it carries the realm, the row, the
     * acceptDefaultValue flag and the exclude list, and it tracks whether construction is still
     * under way, which switches every setter between its two branches.
     */
    private ProxyState<Translation> proxyState;

    /**
     * Ends the construction phase: from here on, setters check the realm and write through the row
     * instead of taking the under-construction branch. proxyState must already be non-null when
     * this body runs, which is why each `new` of this class in this file comes right after an
     * objectContext.set call supplying the realm and row.
     */
    com_zalveno_obvitec_core_model_TranslationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return keeps a second call from replacing the state already bound, so the
        // first context seen by an instance stays for its lifetime.
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local and is filled by the caller just before construction. In
        // this file that happens at the three objectContext.set sites, each passing false for
        // acceptDefaultValue and an empty exclude list.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TranslationColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Translation>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$objectId() {
        // Every getter checks the owning realm before touching the row, then reads the cell by its
        // key. Strings come straight back from the row, with no separate null test like the date
        // and boolean getters use.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.objectIdColKey);
    }

    @Override
    public void realmSet$objectId(String value) {
        // objectId is the primary key. During construction the setter silently ignores the value;
        // afterwards every call throws RealmException once the realm check passes, even one that
        // repeats the current value. The key is fixed only when the row is created, by
        // createRowWithPrimaryKey, createObjectInternal or the object builder.
        if (proxyState.isUnderConstruction()) {
            return;
        }

        // This is the primary key field.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'objectId' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$createdBy() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.createdByColKey);
    }

    @Override
    public void realmSet$createdBy(String value) {
        // Template for every nullable setter in this class. A call that arrives while the proxy is
        // still being constructed writes only if acceptDefaultValue is set; after construction it
        // checks the realm and writes through the row.
        if (proxyState.isUnderConstruction()) {
            // Every context set in this file passes false for this flag, so on those construction
            // paths any construction-time write is dropped and the row keeps the value it was
            // created with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the row's table and object key, with true
            // as the final argument of the Table call, and skips the realm validity check that the
            // post-construction branch makes.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdByColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.createdByColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // After construction a null value clears the cell with setNull, and any other string is
        // stored as given; an empty string is stored as-is, not turned into null.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdByColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.createdByColKey, value);
        }
    }

    @Override
    public String realmGet$updatedBy() {
        // Reads the updatedBy cell by its key after the realm check. As with the other string
        // getters, the row's value is returned without conversion.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.updatedByColKey);
    }

    @Override
    public void realmSet$updatedBy(String value) {
        // Same two-phase logic as realmSet$createdBy, applied to the updatedBy column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updatedByColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.updatedByColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // Post-construction write: the realm check runs first, so a write on an invalid realm
        // fails before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updatedByColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.updatedByColKey, value);
        }
    }

    @Override
    public Date realmGet$updatedAt() {
        // Date getters test the cell for null first and return null for a cleared cell; otherwise
        // the stored timestamp is returned as a java.util.Date.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.updatedAtColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.updatedAtColKey);
    }

    @Override
    public void realmSet$updatedAt(Date value) {
        // Dates follow the same two-phase rule. A non-null value goes to setDate, and null goes to
        // setNull rather than to setDate.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updatedAtColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.updatedAtColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updatedAtColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.updatedAtColKey, value);
        }
    }

    @Override
    public Date realmGet$createdAt() {
        // Same null-first read as realmGet$updatedAt, applied to the createdAt column.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.createdAtColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createdAtColKey);
    }

    @Override
    public void realmSet$createdAt(Date value) {
        // Same two-phase write as realmSet$updatedAt. createdAt is not written automatically
        // anywhere in this file, so it holds only what callers or imported data supply.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdAtColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.createdAtColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdAtColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.createdAtColKey, value);
        }
    }

    @Override
    public Boolean realmGet$isTrash() {
        // isTrash is tri-state: null when the cell is null, otherwise the stored boolean boxed to
        // Boolean. Callers must handle null as well as true and false.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isTrashColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTrashColKey);
    }

    @Override
    public void realmSet$isTrash(Boolean value) {
        // setBoolean takes a primitive, so value is unboxed only in the non-null branches. A null
        // Boolean therefore reaches setNull and never throws during unboxing.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isTrashColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isTrashColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isTrashColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isTrashColKey, value);
        }
    }

    @Override
    public String realmGet$status() {
        // Returns the status column as stored. Nothing here restricts its values, so any string
        // the writers put in comes back unchanged.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.statusColKey);
    }

    @Override
    public void realmSet$status(String value) {
        // Same two-phase write for status. Under construction with acceptDefaultValue false, the
        // value is discarded without any realm check.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.statusColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.statusColKey, value);
        }
    }

    @Override
    public String realmGet$trans() {
        // Reads the trans column after the realm check.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.transColKey);
    }

    @Override
    public void realmSet$trans(String value) {
        // Same two-phase write for trans: null clears the cell and any other string replaces it.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.transColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.transColKey, value);
        }
    }

    @Override
    public String realmGet$tmpId() {
        // Reads the tmpId column. It is an ordinary nullable string column, distinct from the
        // objectId key, so it plays no part in row lookup here.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.tmpIdColKey);
    }

    @Override
    public void realmSet$tmpId(String value) {
        // Same two-phase write for tmpId. Changing it never moves the row, because all lookups in
        // this file use objectId only.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tmpIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.tmpIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tmpIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tmpIdColKey, value);
        }
    }

    @Override
    public String realmGet$srcLang() {
        // Reads the srcLang column after the realm check.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.srcLangColKey);
    }

    @Override
    public void realmSet$srcLang(String value) {
        // Same two-phase write for srcLang.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.srcLangColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.srcLangColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.srcLangColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.srcLangColKey, value);
        }
    }

    @Override
    public String realmGet$tarLang() {
        // Reads the tarLang column after the realm check.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.tarLangColKey);
    }

    @Override
    public void realmSet$tarLang(String value) {
        // Same two-phase write for tarLang.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tarLangColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.tarLangColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tarLangColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tarLangColKey, value);
        }
    }

    @Override
    public String realmGet$title() {
        // Reads the title column after the realm check.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleColKey);
    }

    @Override
    public void realmSet$title(String value) {
        // Same two-phase write for title, the last of the twelve columns.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.titleColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public static long insert(Realm realm, Translation object, Map<RealmModel, Long> cache) {
        // An unfrozen proxy already attached to a realm at the same path returns its existing key
        // and nothing is written. A frozen proxy, or one from another realm path, falls through
        // and is inserted as new data. Example: a proxy from file A passed with realm B is looked
        // up by objectId in B.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm alreadyAttachedRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                if (alreadyAttachedRealm.getPath().equals(realm.getPath())) {
                    return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        // Table, native pointer and column info are fetched from the target realm, not from the
        // object, so column keys always match the destination schema.
        Table table = realm.getTable(Translation.class);
        long tableNativePtr = table.getNativePtr();
        TranslationColumnInfo columnInfo = (TranslationColumnInfo) realm.getSchema().getColumnInfo(Translation.class);
        long objectKey = Table.NO_MATCH;
        String primaryKeyValue = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) object).realmGet$objectId();
        // A null objectId is searched with nativeFindFirstNull, so null acts as one more key
        // value: a second insert with a null key meets the first row and takes the duplicate
        // branch.
        if (primaryKeyValue == null) {
            objectKey = Table.nativeFindFirstNull(tableNativePtr, columnInfo.objectIdColKey);
        } else {
            objectKey = Table.nativeFindFirstString(tableNativePtr, columnInfo.objectIdColKey, primaryKeyValue);
        }
        // NO_MATCH means no row holds this key, and the row is created with its key in one call.
        // Any match is passed to throwDuplicatePrimaryKeyException instead of being reused, which
        // is what separates insert from insertOrUpdate.
        if (objectKey == Table.NO_MATCH) {
            objectKey = OsObject.createRowWithPrimaryKey(table, columnInfo.objectIdColKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache entry is made before any field is written, mapping the source object to its
        // new key. The bulk overload consults the same map to skip objects it has already handled.
        cache.put(object, objectKey);
        // Null fields are skipped rather than written as null, so a freshly created row keeps the
        // initial state for each of them.
        String realmGet$createdBy = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$createdBy();
        if (realmGet$createdBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdByColKey, objectKey, realmGet$createdBy, false);
        }
        String realmGet$updatedBy = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$updatedBy();
        if (realmGet$updatedBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updatedByColKey, objectKey, realmGet$updatedBy, false);
        }
        Date realmGet$updatedAt = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
            // Dates are stored through getTime(), that is milliseconds since the epoch; a Date of
            // 1500 ms is written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtColKey, objectKey, realmGet$updatedAt.getTime(), false);
        }
        Date realmGet$createdAt = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColKey, objectKey, realmGet$createdAt.getTime(), false);
        }
        Boolean realmGet$isTrash = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$isTrash();
        if (realmGet$isTrash != null) {
            // The Boolean unboxes only inside the non-null test, so a null isTrash leaves the cell
            // unset without throwing.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTrashColKey, objectKey, realmGet$isTrash, false);
        }
        String realmGet$status = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, objectKey, realmGet$status, false);
        }
        String realmGet$trans = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$trans();
        if (realmGet$trans != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transColKey, objectKey, realmGet$trans, false);
        }
        String realmGet$tmpId = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$tmpId();
        if (realmGet$tmpId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tmpIdColKey, objectKey, realmGet$tmpId, false);
        }
        String realmGet$srcLang = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$srcLang();
        if (realmGet$srcLang != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.srcLangColKey, objectKey, realmGet$srcLang, false);
        }
        String realmGet$tarLang = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$tarLang();
        if (realmGet$tarLang != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tarLangColKey, objectKey, realmGet$tarLang, false);
        }
        String realmGet$title = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, objectKey, realmGet$title, false);
        }
        return objectKey;
    }

    /**
     * Bulk form of insert. The table, pointer and column info are fetched once for the whole
     * iterator. An instance that appears twice is written once, because the cache check skips it
     * the second time. A duplicate objectId still throws, after earlier elements of the loop have
     * already been written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Translation.class);
        long tableNativePtr = table.getNativePtr();
        TranslationColumnInfo columnInfo = (TranslationColumnInfo) realm.getSchema().getColumnInfo(Translation.class);
        // objectKey is shared across iterations, but each pass overwrites it from the lookup
        // before use, so no value leaks from one element to the next.
        long objectKey = Table.NO_MATCH;
        while (objects.hasNext()) {
            RealmModel object = objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            // Unlike the single insert, a same-path attached proxy is recorded in the cache with
            // its existing key before moving on, so later lookups in the batch find it.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                    final BaseRealm alreadyAttachedRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                    if (alreadyAttachedRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
            }
            // Each element is cast to the Translation accessor interface, so the iterator must
            // yield only Translation objects or proxies; any other model fails here with
            // ClassCastException.
            String primaryKeyValue = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) object).realmGet$objectId();
            if (primaryKeyValue == null) {
                objectKey = Table.nativeFindFirstNull(tableNativePtr, columnInfo.objectIdColKey);
            } else {
                objectKey = Table.nativeFindFirstString(tableNativePtr, columnInfo.objectIdColKey, primaryKeyValue);
            }
            if (objectKey == Table.NO_MATCH) {
                objectKey = OsObject.createRowWithPrimaryKey(table, columnInfo.objectIdColKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before field writes, as in the single insert, so a repeated element is
            // skipped even though its fields were written on its first pass.
            cache.put(object, objectKey);
            String realmGet$createdBy = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$createdBy();
            if (realmGet$createdBy != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.createdByColKey, objectKey, realmGet$createdBy, false);
            }
            String realmGet$updatedBy = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$updatedBy();
            if (realmGet$updatedBy != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.updatedByColKey, objectKey, realmGet$updatedBy, false);
            }
            Date realmGet$updatedAt = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$updatedAt();
            if (realmGet$updatedAt != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtColKey, objectKey, realmGet$updatedAt.getTime(), false);
            }
            Date realmGet$createdAt = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$createdAt();
            if (realmGet$createdAt != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColKey, objectKey, realmGet$createdAt.getTime(), false);
            }
            Boolean realmGet$isTrash = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$isTrash();
            if (realmGet$isTrash != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTrashColKey, objectKey, realmGet$isTrash, false);
            }
            String realmGet$status = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, objectKey, realmGet$status, false);
            }
            String realmGet$trans = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$trans();
            if (realmGet$trans != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.transColKey, objectKey, realmGet$trans, false);
            }
            String realmGet$tmpId = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$tmpId();
            if (realmGet$tmpId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.tmpIdColKey, objectKey, realmGet$tmpId, false);
            }
            String realmGet$srcLang = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$srcLang();
            if (realmGet$srcLang != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.srcLangColKey, objectKey, realmGet$srcLang, false);
            }
            String realmGet$tarLang = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$tarLang();
            if (realmGet$tarLang != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.tarLangColKey, objectKey, realmGet$tarLang, false);
            }
            String realmGet$title = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, objectKey, realmGet$title, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same objectId is reused, and every field is
     * written, with nulls written as explicit nulls. Example: a stored row has title "A" and the
     * object's title is null; insert would take the duplicate branch, while this method clears
     * title to null.
     */
    public static long insertOrUpdate(Realm realm, Translation object, Map<RealmModel, Long> cache) {
        // The early return for a same-path attached proxy gives its own key without writing, so
        // changes already made through that proxy are not re-applied here.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm alreadyAttachedRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                if (alreadyAttachedRealm.getPath().equals(realm.getPath())) {
                    return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        Table table = realm.getTable(Translation.class);
        long tableNativePtr = table.getNativePtr();
        TranslationColumnInfo columnInfo = (TranslationColumnInfo) realm.getSchema().getColumnInfo(Translation.class);
        long objectKey = Table.NO_MATCH;
        String primaryKeyValue = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) object).realmGet$objectId();
        if (primaryKeyValue == null) {
            objectKey = Table.nativeFindFirstNull(tableNativePtr, columnInfo.objectIdColKey);
        } else {
            objectKey = Table.nativeFindFirstString(tableNativePtr, columnInfo.objectIdColKey, primaryKeyValue);
        }
        // No duplicate branch: a found key is kept and its row overwritten field by field, and
        // only a miss creates a new row.
        if (objectKey == Table.NO_MATCH) {
            objectKey = OsObject.createRowWithPrimaryKey(table, columnInfo.objectIdColKey, primaryKeyValue);
        }
        cache.put(object, objectKey);
        // The else branches call nativeSetNull so a value that became null on the object also
        // clears the stored value; without them a reused row would keep its old data.
        String realmGet$createdBy = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$createdBy();
        if (realmGet$createdBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdByColKey, objectKey, realmGet$createdBy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdByColKey, objectKey, false);
        }
        String realmGet$updatedBy = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$updatedBy();
        if (realmGet$updatedBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updatedByColKey, objectKey, realmGet$updatedBy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedByColKey, objectKey, false);
        }
        // Timestamps again go in as getTime() milliseconds, and a null date clears the column.
        Date realmGet$updatedAt = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtColKey, objectKey, realmGet$updatedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtColKey, objectKey, false);
        }
        Date realmGet$createdAt = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColKey, objectKey, realmGet$createdAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdAtColKey, objectKey, false);
        }
        Boolean realmGet$isTrash = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$isTrash();
        if (realmGet$isTrash != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTrashColKey, objectKey, realmGet$isTrash, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isTrashColKey, objectKey, false);
        }
        String realmGet$status = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, objectKey, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, objectKey, false);
        }
        String realmGet$trans = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$trans();
        if (realmGet$trans != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transColKey, objectKey, realmGet$trans, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transColKey, objectKey, false);
        }
        String realmGet$tmpId = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$tmpId();
        if (realmGet$tmpId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tmpIdColKey, objectKey, realmGet$tmpId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tmpIdColKey, objectKey, false);
        }
        String realmGet$srcLang = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$srcLang();
        if (realmGet$srcLang != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.srcLangColKey, objectKey, realmGet$srcLang, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.srcLangColKey, objectKey, false);
        }
        String realmGet$tarLang = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$tarLang();
        if (realmGet$tarLang != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tarLangColKey, objectKey, realmGet$tarLang, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tarLangColKey, objectKey, false);
        }
        String realmGet$title = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, objectKey, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, objectKey, false);
        }
        return objectKey;
    }

    /**
     * Bulk form of insertOrUpdate: the same create-or-reuse per element, cache skipping for
     * repeated instances and same-path proxies, and full overwrite including nulls.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Translation.class);
        long tableNativePtr = table.getNativePtr();
        TranslationColumnInfo columnInfo = (TranslationColumnInfo) realm.getSchema().getColumnInfo(Translation.class);
        // Reused across iterations and always reassigned from the lookup before use.
        long objectKey = Table.NO_MATCH;
        while (objects.hasNext()) {
            RealmModel object = objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                    final BaseRealm alreadyAttachedRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                    if (alreadyAttachedRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
            }
            String primaryKeyValue = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) object).realmGet$objectId();
            if (primaryKeyValue == null) {
                objectKey = Table.nativeFindFirstNull(tableNativePtr, columnInfo.objectIdColKey);
            } else {
                objectKey = Table.nativeFindFirstString(tableNativePtr, columnInfo.objectIdColKey, primaryKeyValue);
            }
            // A row created earlier in this same loop is found here if a later element carries the
            // same objectId, and that later element's values overwrite it.
            if (objectKey == Table.NO_MATCH) {
                objectKey = OsObject.createRowWithPrimaryKey(table, columnInfo.objectIdColKey, primaryKeyValue);
            }
            cache.put(object, objectKey);
            // Every field is written on each pass, so for two elements sharing an objectId the
            // last one processed decides all twelve values.
            String realmGet$createdBy = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$createdBy();
            if (realmGet$createdBy != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.createdByColKey, objectKey, realmGet$createdBy, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.createdByColKey, objectKey, false);
            }
            String realmGet$updatedBy = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$updatedBy();
            if (realmGet$updatedBy != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.updatedByColKey, objectKey, realmGet$updatedBy, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.updatedByColKey, objectKey, false);
            }
            Date realmGet$updatedAt = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$updatedAt();
            if (realmGet$updatedAt != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtColKey, objectKey, realmGet$updatedAt.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtColKey, objectKey, false);
            }
            Date realmGet$createdAt = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$createdAt();
            if (realmGet$createdAt != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColKey, objectKey, realmGet$createdAt.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.createdAtColKey, objectKey, false);
            }
            Boolean realmGet$isTrash = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$isTrash();
            if (realmGet$isTrash != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTrashColKey, objectKey, realmGet$isTrash, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isTrashColKey, objectKey, false);
            }
            String realmGet$status = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, objectKey, realmGet$status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, objectKey, false);
            }
            String realmGet$trans = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$trans();
            if (realmGet$trans != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.transColKey, objectKey, realmGet$trans, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.transColKey, objectKey, false);
            }
            String realmGet$tmpId = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$tmpId();
            if (realmGet$tmpId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.tmpIdColKey, objectKey, realmGet$tmpId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.tmpIdColKey, objectKey, false);
            }
            String realmGet$srcLang = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$srcLang();
            if (realmGet$srcLang != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.srcLangColKey, objectKey, realmGet$srcLang, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.srcLangColKey, objectKey, false);
            }
            String realmGet$tarLang = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$tarLang();
            if (realmGet$tarLang != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.tarLangColKey, objectKey, realmGet$tarLang, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.tarLangColKey, objectKey, false);
            }
            String realmGet$title = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface)object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, objectKey, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, objectKey, false);
            }
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * With update true, it looks up a row by the JSON's objectId and wraps it in a proxy;
     * otherwise, or when nothing matches, it creates a managed object with that key. Each of the
     * other keys present in the JSON then sets its property through the setters. Keys that are
     * absent leave a reused row's value as it was, and explicit JSON nulls clear it.
     */
    public static Translation createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Passed to createObjectInternal and always empty here, so no field is excluded when the
        // object is created.
        final List<String> excludeFields = Collections.emptyList();
        com_zalveno_obvitec_core_model_TranslationRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Translation.class);
            TranslationColumnInfo columnInfo = (TranslationColumnInfo) realm.getSchema().getColumnInfo(Translation.class);
            long pkColumnKey = columnInfo.objectIdColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for a JSON null and for a missing key. So with update
            // true and no objectId key, a row whose key is null is searched; if found it is
            // updated, and if not the create path below throws.
            if (json.isNull("objectId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("objectId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set only around the constructor and cleared in finally, so a
                // failure while constructing cannot leave a stale row in the thread-local for the
                // next proxy built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Translation.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_zalveno_obvitec_core_model_TranslationRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update was false or no row matched, and only then is a new object
        // created, keyed by the JSON's objectId.
        if (obj == null) {
            if (json.has("objectId")) {
                if (json.isNull("objectId")) {
                    // A JSON null key creates an object with a null primary key; a second such
                    // call with update false then meets the first row at creation.
                    obj = (io.realm.com_zalveno_obvitec_core_model_TranslationRealmProxy) realm.createObjectInternal(Translation.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_zalveno_obvitec_core_model_TranslationRealmProxy) realm.createObjectInternal(Translation.class, json.getString("objectId"), true, excludeFields);
                }
            } else {
                // Reached only on the create path; an update that found a row never needs the key
                // to be present in the JSON.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'objectId'.");
            }
        }
        // From here on obj has finished construction, so each setter takes its post-construction
        // branch and writes straight to the row.
        if (json.has("createdBy")) {
            if (json.isNull("createdBy")) {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$createdBy(null);
            } else {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$createdBy((String) json.getString("createdBy"));
            }
        }
        if (json.has("updatedBy")) {
            if (json.isNull("updatedBy")) {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$updatedBy(null);
            } else {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$updatedBy((String) json.getString("updatedBy"));
            }
        }
        // A string value is parsed by JsonUtils.stringToDate; any other value is read with getLong
        // as epoch milliseconds, so 1500 gives a Date 1.5 seconds after the epoch.
        if (json.has("updatedAt")) {
            if (json.isNull("updatedAt")) {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$updatedAt(null);
            } else {
                // The value is fetched as a plain Object so its type decides between the string
                // parser and the numeric path.
                Object timestamp = json.get("updatedAt");
                if (timestamp instanceof String) {
                    ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$updatedAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$updatedAt(new Date(json.getLong("updatedAt")));
                }
            }
        }
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$createdAt(null);
            } else {
                Object timestamp = json.get("createdAt");
                if (timestamp instanceof String) {
                    ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$createdAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$createdAt(new Date(json.getLong("createdAt")));
                }
            }
        }
        // getBoolean follows org.json rules: it accepts a boolean or the strings "true" or "false"
        // in any case, and throws JSONException for any other value.
        if (json.has("isTrash")) {
            if (json.isNull("isTrash")) {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$isTrash(null);
            } else {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$isTrash((boolean) json.getBoolean("isTrash"));
            }
        }
        // The remaining string fields follow one rule: present and null clears, present and
        // non-null sets via getString, and absent leaves the value alone.
        if (json.has("status")) {
            if (json.isNull("status")) {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$status(null);
            } else {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$status((String) json.getString("status"));
            }
        }
        if (json.has("trans")) {
            if (json.isNull("trans")) {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$trans(null);
            } else {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$trans((String) json.getString("trans"));
            }
        }
        if (json.has("tmpId")) {
            if (json.isNull("tmpId")) {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$tmpId(null);
            } else {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$tmpId((String) json.getString("tmpId"));
            }
        }
        // getString in org.json also accepts non-string values and stores their text, so a number
        // here becomes its string form.
        if (json.has("srcLang")) {
            if (json.isNull("srcLang")) {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$srcLang(null);
            } else {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$srcLang((String) json.getString("srcLang"));
            }
        }
        if (json.has("tarLang")) {
            if (json.isNull("tarLang")) {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$tarLang(null);
            } else {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$tarLang((String) json.getString("tarLang"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        // The returned object is the managed proxy, either the reused row or the newly created
        // one, never an unmanaged copy.
        return obj;
    }

    /**
     * Reads one JSON object from a streaming reader into an unmanaged Translation, then hands it
     * to copyToRealmOrUpdate, so an existing row with the same objectId is updated and otherwise a
     * new one is created. Unknown names are skipped.
     */
    @TargetApi(11)
    public static Translation createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // obj is a plain Translation, not a proxy; the setters below store into the object itself
        // and nothing touches the realm until the final copy.
        final Translation obj = new Translation();
        final com_zalveno_obvitec_core_model_TranslationRealmProxyInterface objProxy = (com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) obj;
        // beginObject requires the stream to be at an object start, so this reads exactly one
        // object, not an array of them.
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("objectId")) {
                // A null token has to be consumed with skipValue before the field is set to null;
                // otherwise the reader would still sit on the null and the next nextName call
                // would fail.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$objectId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$objectId(null);
                }
                // Set whenever the name appears, including for a null value, so an explicit null
                // key passes the check at the end.
                jsonHasPrimaryKey = true;
            } else if (name.equals("createdBy")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$createdBy((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$createdBy(null);
                }
            } else if (name.equals("updatedBy")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$updatedBy((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$updatedBy(null);
                }
            } else if (name.equals("updatedAt")) {
                // peek is checked for NULL first, then NUMBER, and anything else is read as a
                // string for stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$updatedAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // A negative number is consumed but ignored, leaving the field unset: -1 or
                    // -5000 changes nothing, while 0 becomes a Date at the epoch itself.
                    if (timestamp > -1) {
                        objProxy.realmSet$updatedAt(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$updatedAt(JsonUtils.stringToDate((String) reader.nextString()));
                }
            } else if (name.equals("createdAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createdAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same numeric rule as updatedAt: only values of 0 or more are applied.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$createdAt(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$createdAt(JsonUtils.stringToDate((String) reader.nextString()));
                }
            } else if (name.equals("isTrash")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextBoolean throws if the token is not a JSON boolean, so a quoted "true"
                    // fails here even though the JSONObject reader above would accept it.
                    objProxy.realmSet$isTrash((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isTrash(null);
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                }
            } else if (name.equals("trans")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$trans((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$trans(null);
                }
            } else if (name.equals("tmpId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tmpId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tmpId(null);
                }
            } else if (name.equals("srcLang")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$srcLang((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$srcLang(null);
                }
            } else if (name.equals("tarLang")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tarLang((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tarLang(null);
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$title(null);
                }
            } else {
                // skipValue drops an unrecognized value whole, including nested objects and
                // arrays, keeping the reader in step for the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after endObject, so the whole object has been consumed before a
        // missing-key error is raised.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'objectId'.");
        }
        // The final copy performs the write; the unmanaged obj is not attached itself, and the
        // returned value is the managed result of that copy.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Entry point for copying an object in with or without update. A proxy already in this realm
     * is returned as is, a result already built in this operation comes from the cache, and
     * otherwise update overwrites a matching row or copy creates a new one.
     */
    public static Translation copyOrUpdate(Realm realm, TranslationColumnInfo columnInfo, Translation newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (newObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newObject)) {
            if (((RealmObjectProxy) newObject).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) newObject).realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so a proxy from another thread
                // throws even when its realm file is the same as this one.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the object is already managed here, so it is
                // returned without copying or touching the cache.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return newObject;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Returns a proxy already produced for this same source object earlier in the current
        // operation, so one source maps to one result.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Translation) cachedRealmObject;
        }

        Translation realmObject = null;
        // canUpdate starts from the caller's flag and drops to false when no row matches; the copy
        // below then still receives the original update flag.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Translation.class);
            long pkColumnKey = columnInfo.objectIdColKey;
            String value = ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$objectId();
            long objKey = Table.NO_MATCH;
            if (value == null) {
                objKey = table.findFirstNull(pkColumnKey);
            } else {
                objKey = table.findFirstString(pkColumnKey, value);
            }
            if (objKey != Table.NO_MATCH) {
                try {
                    // The proxy for the existing row is built inside the context, then cached
                    // before update runs, so a later lookup of the same source in this operation
                    // returns it.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_zalveno_obvitec_core_model_TranslationRealmProxy();
                    cache.put(newObject, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // update writes the new values into the found row and returns that proxy; copy creates
            // a new row and proxy.
            return update(realm, columnInfo, realmObject, newObject, cache, flags);
        } else {
            return copy(realm, columnInfo, newObject, update, cache, flags);
        }
    }

    /**
     * Creates a new row from all twelve values of newObject and returns a proxy bound to it. The
     * cache is checked first, so a source copied earlier in this operation yields the earlier
     * proxy.
     */
    public static Translation copy(Realm realm, TranslationColumnInfo columnInfo, Translation newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Translation) cachedRealmObject;
        }

        Table table = realm.getTable(Translation.class);
        // The builder gathers column/value pairs; values are added for all twelve columns, nulls
        // included, and nothing is written until createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.objectIdColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$objectId());
        builder.addString(columnInfo.createdByColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$createdBy());
        builder.addString(columnInfo.updatedByColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$updatedBy());
        builder.addDate(columnInfo.updatedAtColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$updatedAt());
        builder.addDate(columnInfo.createdAtColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$createdAt());
        builder.addBoolean(columnInfo.isTrashColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$isTrash());
        builder.addString(columnInfo.statusColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$status());
        builder.addString(columnInfo.transColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$trans());
        builder.addString(columnInfo.tmpIdColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$tmpId());
        builder.addString(columnInfo.srcLangColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$srcLang());
        builder.addString(columnInfo.tarLangColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$tarLang());
        builder.addString(columnInfo.titleColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$title());

        // createNewObject creates the row and newProxyInstance wraps it; the proxy is then cached
        // against the source so repeated sources reuse it.
        com_zalveno_obvitec_core_model_TranslationRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Overwrites every column of an existing row with newObject's values, nulls included, and
     * returns the realmObject proxy passed in. The objectId added first is the same value
     * copyOrUpdate used to find that row.
     */
    static Translation update(Realm realm, TranslationColumnInfo columnInfo, Translation realmObject, Translation newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Translation.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.objectIdColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$objectId());
        builder.addString(columnInfo.createdByColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$createdBy());
        builder.addString(columnInfo.updatedByColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$updatedBy());
        builder.addDate(columnInfo.updatedAtColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$updatedAt());
        builder.addDate(columnInfo.createdAtColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$createdAt());
        builder.addBoolean(columnInfo.isTrashColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$isTrash());
        builder.addString(columnInfo.statusColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$status());
        builder.addString(columnInfo.transColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$trans());
        builder.addString(columnInfo.tmpIdColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$tmpId());
        builder.addString(columnInfo.srcLangColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$srcLang());
        builder.addString(columnInfo.tarLangColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$tarLang());
        builder.addString(columnInfo.titleColKey, ((com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) newObject).realmGet$title());

        // Applies the collected values to the existing row instead of creating a new one; until
        // this call no column of the row has changed.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Wraps an existing row in a new proxy by setting the thread-local context, constructing, and
     * clearing it again, so the constructor's injection step picks up this realm, row and column
     * info.
     */
    static com_zalveno_obvitec_core_model_TranslationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false is passed for acceptDefaultValue, so construction-time setter calls on the new
        // proxy leave the row untouched.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Translation.class), false, Collections.<String>emptyList());
        io.realm.com_zalveno_obvitec_core_model_TranslationRealmProxy obj = new io.realm.com_zalveno_obvitec_core_model_TranslationRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Creates column info from the given schema, resolving all twelve keys once.
     */
    public static TranslationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TranslationColumnInfo(schemaInfo);
    }

    /**
     * The class name used in the schema, the same string as ClassNameHelper.INTERNAL_CLASS_NAME
     * and the lookup name in TranslationColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Translation";
    }

    /**
     * Exposes the stored class name as a constant; it must stay equal to the "Translation" strings
     * used elsewhere in this file.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Translation";
    }

    /**
     * Describes the table this proxy expects: a class named "Translation" with twelve persisted
     * and zero computed properties, in the same order as the ColumnInfo fields. objectId is the
     * only property passed true in its first flag, matching its role as the key that every lookup
     * above searches.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "Translation", false, 12, 0);
        // objectId is a STRING column; every other column is likewise non-required, which is why
        // every setter and writer in this file accepts null.
        builder.addPersistedProperty(NO_ALIAS, "objectId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "createdBy", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "updatedBy", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "isTrash", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "trans", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "tmpId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "srcLang", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "tarLang", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "title", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Copies a managed object into a new plain Translation, bounded by depth. Example:
     * currentDepth 2 with maxDepth 1 returns null. An object already cached at depth 1 and met
     * again at depth 3 is returned as is. One cached at depth 3 and met at depth 1 has its fields
     * copied again and its minDepth lowered to 1.
     */
    @SuppressWarnings("cast")
    public static Translation createDetachedCopy(Translation realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null input returns null before the cache is touched.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Translation unmanagedObject;
        if (cachedObject == null) {
            // The new unmanaged object is cached before its fields are filled, so any cycle that
            // reaches the same source during copying finds this entry.
            unmanagedObject = new Translation();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Translation) cachedObject.object;
            }
            unmanagedObject = (Translation) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_zalveno_obvitec_core_model_TranslationRealmProxyInterface unmanagedCopy = (com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) unmanagedObject;
        com_zalveno_obvitec_core_model_TranslationRealmProxyInterface realmSource = (com_zalveno_obvitec_core_model_TranslationRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // objectId is copied like any other field: on an unmanaged Translation the primary-key
        // restriction of the proxy setter does not apply.
        unmanagedCopy.realmSet$objectId(realmSource.realmGet$objectId());
        unmanagedCopy.realmSet$createdBy(realmSource.realmGet$createdBy());
        unmanagedCopy.realmSet$updatedBy(realmSource.realmGet$updatedBy());
        unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
        unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
        unmanagedCopy.realmSet$isTrash(realmSource.realmGet$isTrash());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$trans(realmSource.realmGet$trans());
        unmanagedCopy.realmSet$tmpId(realmSource.realmGet$tmpId());
        unmanagedCopy.realmSet$srcLang(realmSource.realmGet$srcLang());
        unmanagedCopy.realmSet$tarLang(realmSource.realmGet$tarLang());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());

        return unmanagedObject;
    }

    /**
     * Combines realm path, table name and object key with the 17/31 scheme; the 64-bit key is
     * folded by XOR of its two halves, so a key of 5 contributes 5. Proxies that equals reports as
     * equal share all three values and so hash alike.
     */
    @Override
    public int hashCode() {
        // Reads the realm and row without a validity check, unlike the getters.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are the same class, share realm path and frozen state,
     * are at the same realm version, and point at the same table and object key. Field values are
     * never compared.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_zalveno_obvitec_core_model_TranslationRealmProxy aTranslation = (com_zalveno_obvitec_core_model_TranslationRealmProxy) o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aTranslation.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Two proxies of the same row taken from realm instances at different versions compare
        // unequal even though they name the same object.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTranslation.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // After path, version and table agree, the object key alone decides equality.
        if (proxyState.getRow$realm().getObjectKey() != aTranslation.proxyState.getRow$realm().getObjectKey() )
            return false;

        return true;
    }
}
