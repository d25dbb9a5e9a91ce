/*
 * md5 turns a string into the 32-character lowercase hex MD5 of its UTF-8 bytes. getCachedOrEmpty
 * passes a string through ChineseConverter and maps a null result to an empty string.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.locale.ChineseConverter;

import java.security.MessageDigest;
import java.util.Arrays;

public abstract class HashUtilsKt {
    @NonNull
    public static final String md5(@Nullable String str) {
        // A null string gives the same empty result as a hashing failure, so callers cannot tell
        // the two apart.
        if (str == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(kotlin.text.Charsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            kotlin.jvm.internal.Intrinsics.checkNotNull(digest);
            for (byte b : digest) {
                kotlin.jvm.internal.StringCompanionObject stringCompanion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
                // Each byte becomes exactly two hex digits, with negative bytes read as unsigned:
                // -1 gives ff and 10 gives 0a, so 16 bytes make 32 characters.
                String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                sb.append(format);
            }
            String sb2 = sb.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNull(sb2);
            return sb2;
        } catch (Exception unused) {
            return "";
        }
    }

    @NonNull
    public static final String getCachedOrEmpty(@Nullable String str) {
        // A null argument is handed to the converter unchanged; only a null result is replaced.
        String convert = ChineseConverter.INSTANCE.convert(str);
        if (convert == null) {
            return "";
        }
        return convert;
    }
}
