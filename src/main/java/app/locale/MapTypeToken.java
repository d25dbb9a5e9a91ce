package app.locale;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * TypeToken 类，用于在运行时获取泛型 HashMap<String, String> 的类型信息.
 * 由于 Java 的泛型类型擦除，在运行时无法直接获取泛型参数的具体类型，
 * 因此使用 TypeToken 来模拟获取泛型类型信息.
 */
public final class MapTypeToken extends TypeToken<HashMap<String, String>> {
    // 空构造函数，通过继承 TypeToken<HashMap<String,String>> 来获取其携带的类型信息.
    MapTypeToken() {
    }
}
