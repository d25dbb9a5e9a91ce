/*
 * Reads the app's own signing signatures from PackageManager and turns them into fingerprints and
 * certificate details. getSignatures feeds the MD5, SHA-1 and SHA-256 helpers, which hash every
 * signature in order and hex-encode the digest with toHexString. It also feeds getSignatureInfos,
 * which parses each signature as an X.509 certificate. getSignatureInfo combines these into one
 * multi-line report.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SignatureUtils {

    /**
     * Uppercase digits, so the fingerprints come out uppercase.
     */
    private static final char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES. The method returns null when the package cannot be
     * found.
     */
    public static Signature[] getSignatures(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Feeds all signatures into one digest in array order, giving a single fingerprint of 32 hex
     * characters. Null, empty or failing input gives "".
     */
    public static String getMd5(Signature[] signatures) {
        if (signatures == null || signatures.length <= 0) {
            return "";
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            for (Signature signature : signatures) {
                instance.update(signature.toByteArray());
            }
            return toHexString(instance.digest());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A parse failure stops the loop, and the certificates already parsed are still returned. Null
     * or empty input gives an empty list.
     */
    public static List getSignatureInfos(Signature[] signatures) {
        ArrayList arrayList = new ArrayList();
        if (signatures != null && signatures.length > 0) {
            try {
                for (Signature signature : signatures) {
                    X509Certificate x509Certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
                    String pubKey = x509Certificate.getPublicKey().toString();
                    String serialNumber = x509Certificate.getSerialNumber().toString();
                    SignatureInfo signatureInfo = new SignatureInfo();
                    signatureInfo.sigAlgName = x509Certificate.getSigAlgName();
                    signatureInfo.pubKey = pubKey;
                    signatureInfo.serialNumber = serialNumber;
                    signatureInfo.subjectDn = x509Certificate.getSubjectDN().toString();
                    // Puts the end date first and the start date second, joined by "--".
                    signatureInfo.validity = x509Certificate.getNotAfter() + "--" + x509Certificate.getNotBefore();
                    arrayList.add(signatureInfo);
                }
            } catch (Exception ignored) {
            }
        }
        return arrayList;
    }

    /**
     * Works like getMd5, but the result is 40 hex characters.
     */
    public static String getSha1(Signature[] signatures) {
        if (signatures == null || signatures.length <= 0) {
            return "";
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-1");
            for (Signature signature : signatures) {
                instance.update(signature.toByteArray());
            }
            return toHexString(instance.digest());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Works like getMd5, but the result is 64 hex characters.
     */
    public static String getSha256(Signature[] signatures) {
        if (signatures == null || signatures.length <= 0) {
            return "";
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            for (Signature signature : signatures) {
                instance.update(signature.toByteArray());
            }
            return toHexString(instance.digest());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Writes each byte as two hex characters, high nibble first; for example, byte -1 gives "FF"
     * and byte 10 gives "0A". Null or empty input gives "".
     */
    public static String toHexString(byte[] bytes) {
        int i = 0;
        if (bytes == null || bytes.length <= 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        while (i < bytes.length) {
            // Masking with 240 before the unsigned shift removes the sign bits that byte-to-int
            // promotion adds, keeping the index between 0 and 15.
            builder.append(hexChars[(bytes[i] & 240) >>> 4]);
            builder.append(hexChars[bytes[i] & 15]);
            i++;
        }
        return builder.toString();
    }

    /**
     * When getSignatures returns null, the three digest lines print empty values and no
     * certificate lines follow.
     */
    public static String getSignatureInfo(Context context) {
        StringBuilder builder = new StringBuilder();
        Signature[] signatures = getSignatures(context);
        builder.append(" Signature MD5: " + getMd5(signatures) + "\n");
        builder.append(" Signature SHA1: " + getSha1(signatures) + "\n");
        builder.append(" Signature SHA256: " + getSha256(signatures) + "\n");
        Iterator iterator = getSignatureInfos(signatures).iterator();
        while (iterator.hasNext()) {
            builder.append(" signatureName: " + ((SignatureInfo) iterator.next()) + "\n");
        }
        return builder.toString();
    }

    public static class SignatureInfo {
        public String pubKey;
        public String serialNumber;
        public String sigAlgName;
        public String subjectDn;
        public String validity;

        @Override
        public String toString() {
            return "SignatureName{signName='" + this.sigAlgName + "', pubKey='" + this.pubKey + "', signNumber='" + this.serialNumber + "', subjectDN='" + this.subjectDn + "', beforeAndAter='" + this.validity + "'}";
        }
    }
}
