package io.realm;

import java.io.File;

/** Stand-in for Realm Java's io.realm.RealmConfiguration: names the Realm file (directory + name). */
public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final File directory;
    private final String name;

    private RealmConfiguration(File directory, String name) {
        this.directory = directory;
        this.name = name;
    }

    public File getRealmDirectory() {
        return directory;
    }

    public String getRealmFileName() {
        return name;
    }

    public String getPath() {
        return new File(directory, name).getAbsolutePath();
    }

    public static class Builder {
        /**
         * The default is the working directory, where Realm Java defaults to the app's files
         * directory.
         */
        private File directory = new File(".");
        private String name = DEFAULT_REALM_NAME;

        public Builder directory(File directory) {
            this.directory = directory;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(directory, name);
        }
    }
}
