package app.common;

import java.nio.charset.Charset;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class AesCipher {
   public static final AesCipher INSTANCE = new AesCipher();

   private AesCipher() {
   }

   private final byte[] toIvBytes(String ivParameter) {
      StringBuffer sb = new StringBuffer(16);
      sb.append(ivParameter);

      while (sb.length() < 16) {
         sb.append("\u0000");
      }

      if (sb.length() > 16) {
         sb.setLength(16);
      }

      String padded = sb.toString();
      Intrinsics.checkNotNullExpressionValue(padded, "toString(...)");
      byte[] paddedBytes = padded.getBytes(Charsets.UTF_8);
      Intrinsics.checkNotNullExpressionValue(paddedBytes, "getBytes(...)");
      return paddedBytes;
   }

   private final String toHex(byte[] buf) {
      StringBuffer result = new StringBuffer();

      for (byte b : buf) {
         int i = b & 255;
         String hexString = Integer.toHexString(i);
         if (hexString.length() == 1) {
            hexString = "0" + hexString;
         }

         Intrinsics.checkNotNull(hexString);
         Locale locale = Locale.ROOT;
         Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
         String upperHex = hexString.toUpperCase(locale);
         Intrinsics.checkNotNullExpressionValue(upperHex, "toUpperCase(...)");
         result.append(upperHex);
      }

      String hex = result.toString();
      Intrinsics.checkNotNullExpressionValue(hex, "toString(...)");
      return hex;
   }

   public final String encrypt(String secretKey, String ivParameter, String srcData) {
      try {
         byte[] keySpecBytes = secretKey.getBytes(Charsets.UTF_8);
         SecretKeySpec keySpec = new SecretKeySpec(keySpecBytes, "AES");
         Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
         byte[] ivBytes = this.toIvBytes(ivParameter);
         cipher.init(1, keySpec, new IvParameterSpec(ivBytes));
         Charset charset = Charset.forName("utf-8");
         byte[] srcDataBytes = srcData.getBytes(charset);
         byte[] encrypted = cipher.doFinal(srcDataBytes);
         Intrinsics.checkNotNull(encrypted);
         return this.toHex(encrypted);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // 不声明受检异常直接抛出
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
