package com.github.megatronking.stringfog.lib;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stands in for StringFog's Base64Fog (com.github.megatronking.stringfog:lib, not served): the text's
 * UTF-8 bytes XOR-ed with the key's bytes, in Base64.
 */
public final class Base64Fog {
    private Base64Fog() {
    }

    public static String encode(String data, String key) {
        return Base64.getEncoder().encodeToString(xor(data.getBytes(StandardCharsets.UTF_8), key));
    }

    public static String decode(String data, String key) {
        return new String(xor(Base64.getDecoder().decode(data), key), StandardCharsets.UTF_8);
    }

    private static byte[] xor(byte[] data, String key) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ k[i % k.length]);
        }
        return out;
    }
}
