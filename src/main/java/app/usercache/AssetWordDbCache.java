/*
 * Builds a user's encrypted word Realm from a password-protected zip asset. configure creates a
 * temporary Realm config named tmp_cache_word_db in the cache directory and calls migrateDb.
 * migrateDb rebuilds the target database when the file name recorded in DbVersionPrefs differs or
 * the database file is missing. The rebuild extracts the asset to the temporary file under a Realm
 * file lock, writes an encrypted copy, renames it onto the target file and records the file name.
 * Any failure deletes the target, so the next call tries again.
 */
package app.usercache;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import app.core.util.CharShifter;
import app.core.util.FileUtils2;
import app.core.util.RealmUtil;
import app.locale.LanguagePair;
import app.prefs.DbVersionPrefs;
import app.realmdb.WordRealmMigration;
import app.realmdb.WordRealmSchema;
import app.wordsource.WordDbSource;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.exceptions.RealmFileException;
import io.realm.internal.OsObjectStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class AssetWordDbCache extends UserCache {
    private final WordRealmSchema schemaSource;
    private final String assetDir;

    public AssetWordDbCache(WordRealmSchema schemaSource, File dir, String userId, LanguagePair languagePair, WordDbSource.Config dbSourceConfig) {
        super(dir, userId, languagePair, "", "words_db");
        this.schemaSource = schemaSource;
        dbSourceConfig.prepare(userId, languagePair);
        assetDir = "";
    }

    /**
     * Copies the asset to a temp zip beside destFile, extracts it with a password, and moves the
     * first ".realm" entry to destFile. If extraction fails, a RealmFileException is thrown and
     * destFile is left absent.
     */
    private static void extractAssetDb(Context context, String assetName, File destFile) {
        // Both temporary names sit beside destFile, and leftovers from an earlier run are removed
        // first.
        File newFile = new File(destFile.getParent(), "dbTmpZip.zip");
        File outputDir = new File(destFile.getParent(), "tempDBDir");
        if (newFile.exists()) {
            newFile.delete();
        }
        if (outputDir.exists()) {
            outputDir.delete();
        }

        // 第一步：读取asset文件并保存为临时ZIP文件
        InputStream inputStream = null;
        FileOutputStream fos = null;
        IOException closeException = null;
        try {
            // 尝试打开asset文件的输入流
            inputStream = context.getAssets().open(assetName);

            if (inputStream == null) {
                throw new RealmFileException(RealmFileException.Kind.ACCESS_ERROR,
                        "Invalid input stream to the asset file: " + assetName);
            }

            // 创建本地ZIP文件的输出流
            fos = new FileOutputStream(newFile);

            // 将资源文件内容复制到ZIP文件
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) > -1) {
                fos.write(buffer, 0, read);
            }
            fos.flush();

        } catch (IOException e) {
            // 异常1：Assets访问问题
            throw new RealmFileException(RealmFileException.Kind.ACCESS_ERROR,
                    "Could not resolve the path to the asset file: " + assetName, e);
        } finally {
            // 安全关闭输入流和输出流
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    closeException = e;
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // Only the first close failure is kept, so the input stream's error takes
                    // precedence over the output stream's.
                    if (closeException == null) {
                        closeException = e;
                    }
                }
            }
        }
        // 仅在复制成功后才报告关闭流时的错误
        if (closeException != null) {
            throw new RealmFileException(RealmFileException.Kind.ACCESS_ERROR, closeException);
        }

        // The zip password is the two key parts joined and passed through CharShifter.shiftChars.
        ZipFile zipFile = new ZipFile(newFile, CharShifter.instance.shiftChars(getZipKeyPartA() + getZipKeyPartB()).toCharArray());
        try {
            zipFile.extractAll(outputDir.getPath());
        } catch (ZipException e) {
            FileUtils2.deleteFile(outputDir);
            FileUtils2.deleteFile(newFile);
            throw new RealmFileException(RealmFileException.Kind.ACCESS_ERROR,
                    "Could not extract the asset file: " + assetName, e);
        }

        // Only names containing .realm qualify, and only the first one returned by listFiles is
        // moved. That order is not defined, so an archive with several matches gives no fixed
        // choice. With no match, destFile is not created.
        File[] listFiles = outputDir.listFiles((dir, name) -> isRealmFile(dir, name));
        if (listFiles != null && listFiles.length > 0) {
            listFiles[0].renameTo(destFile);
        }
        // The temporary zip and directory are removed whether or not a match was moved.
        FileUtils2.deleteFile(outputDir);
        FileUtils2.deleteFile(newFile);
    }

    private static String getZipKeyPartA() {
        return "WM8\\LG\\Xxz";
    }

    private static String getZipKeyPartB() {
        return "Nq|\u0080+";
    }

    private static void extractTmpWordDb(Context context, String assetName, File directory) {
        // The destination name equals the name given to the temporary Realm config in configure,
        // so the extracted file is the one that config opens.
        extractAssetDb(context, assetName, new File(directory, "tmp_cache_word_db"));
    }

    private static boolean isRealmFile(File dir, String name) {
        return name.contains(".realm");
    }

    @Override
    public void configure(RealmConfiguration configuration, Context context) {
        // The temporary config uses the schema source's module and version and a
        // WordRealmMigration for this user, and it allows UI-thread reads and writes.
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder()
                .name("tmp_cache_word_db")
                .directory(getDirectory())
                .modules(schemaSource.getModule()).migration(new WordRealmMigration(userId)).schemaVersion(schemaSource.getSchemaVersion());
        builder.allowWritesOnUiThread(true);
        builder.allowQueriesOnUiThread(true);
        // The language pair's formatted form is the key under which DbVersionPrefs stores the file
        // name.
        migrateDb(builder.build(), configuration, context, assetDir, languagePair.format());
    }

    public void migrateDb(RealmConfiguration tmpRealmConfig, RealmConfiguration targetRealmConfig, Context context, String assetName, String languageKey) {
        // Any null argument makes this a no-op.
        if (tmpRealmConfig == null || targetRealmConfig == null || context == null) {
            return;
        }
        File directory = getDirectory();
        if (!directory.exists()) {
            directory.mkdirs();
        }
        String fileName = getFileName();
        String storedFileName = DbVersionPrefs.getInstance().getDbFileName(getUserId(), languageKey);
        File dbFile = getDbFile();
        // A non-empty file name that differs from the one stored for this user and language key
        // causes the target Realm and the whole cache directory to be deleted. This also removes
        // dbFile, so the rebuild below runs.
        if (!TextUtils.isEmpty(fileName) && !TextUtils.equals(fileName, storedFileName)) {
            try {
                Realm.deleteRealm(targetRealmConfig);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            FileUtils2.deleteFile(directory);
            if (!directory.exists()) {
                directory.mkdirs();
            }
        }
        if (!dbFile.exists()) {
            try {
                try {
                    // Delete errors, such as an instance still being open, are printed and ignored
                    // so the rebuild continues.
                    Realm.deleteRealm(targetRealmConfig);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(assetName)) {
                    try {
                        Realm.deleteRealm(tmpRealmConfig);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    // Extraction runs inside OsObjectStore.callWithLock for the temporary config,
                    // holding that Realm's file lock while its file is replaced.
                    OsObjectStore.callWithLock(tmpRealmConfig, () -> extractTmpWordDb(context, assetName, directory));

                    SystemClock.elapsedRealtime();

                    File file = new File(dbFile.getParent(), "encrypt.realm");
                    if (file.exists()) {
                        file.delete();
                    }
                    // The plain temporary Realm is copied to encrypt.realm with the schema's
                    // encryption key, closed in finally and then deleted, leaving only the
                    // encrypted file to rename onto dbFile.
                    Realm realmInstance = Realm.getInstance(tmpRealmConfig);
                    if (realmInstance != null) {
                        try {
                            realmInstance.writeEncryptedCopyTo(file, WordRealmSchema.getEncryptionKey());
                        } finally {
                            realmInstance.close();
                        }
                        Realm.deleteRealm(tmpRealmConfig);
                    }
                    file.renameTo(dbFile);
                    // Opening and closing the target once makes an open failure surface inside
                    // this try, where the catch removes the files.
                    Realm realmInstance2 = Realm.getInstance(targetRealmConfig);
                    if (realmInstance2 != null) {
                        realmInstance2.close();
                    }
                    // The file name is recorded only after every step succeeds, so a failed
                    // rebuild leaves the stored name stale and the next call retries.
                    DbVersionPrefs.getInstance().putDbFileName(getUserId(), languageKey, fileName);
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Realm.deleteRealm(targetRealmConfig);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // deleteRealmFiles on dbFile leaves it absent, so the next migrateDb starts the
                // rebuild again.
                RealmUtil.deleteRealmFiles(dbFile);
            }
        }
    }
}
