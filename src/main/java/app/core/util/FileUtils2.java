package app.core.util;

import java.io.File;

public abstract class FileUtils2 {
    /**
     * Deletes a file, or a folder with everything in it. Returns true when nothing is left.
     */
    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }

    public static boolean deleteFile(File file) {
        return delete(file);
    }
}
