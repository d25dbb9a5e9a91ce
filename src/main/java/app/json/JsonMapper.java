/*
 * Converts JSON text, or values already wrapped from it, into objects of a requested Type by
 * asking an ordered list of converters in turn. fromJson trims and wraps the text, then hands it
 * to convert.
 */
package app.json;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.types.TypeUtil;

public abstract class JsonMapper {
    public static List converters;

    static {
        JsonMapper.converters = new ArrayList();
        JsonMapper.converters.add(new StringConverter());
        JsonMapper.converters.add(new BooleanConverter());
        JsonMapper.converters.add(new NumberConverter());
        JsonMapper.converters.add(new EnumConverter());
        JsonMapper.converters.add(new SetConverter());
        JsonMapper.converters.add(new DateConverter());
        JsonMapper.converters.add(new CharConverter());
        JsonMapper.converters.add(new ArrayConverter());
    }

    public JsonMapper() {
        super();
    }

    /**
     * The first converter that supports the type and returns non-null wins. A converter returns
     * null to pass to the next one, and null comes back if none succeeds.
     */
    public final static Object convert(final Object v, final Type c) {
        for (final Converter converter : (List<Converter>) JsonMapper.converters) {
            if (converter.supports(TypeUtil.getRawClass(c))) {
                final Object object = converter.convert(v, c);
                if (object != null) {
                    return object;
                }
            }
        }
        return null;
    }

    public final static Object fromJson(final String s, final Type type) {
        // A trimmed "[...]" is wrapped in a_2 and a trimmed "{...}" in b_2; anything else stays a
        // trimmed string. Null or zero-length input yields null.
        return (s == null || s.length() == 0) ? null : convert(((s.trim().startsWith("[") && s.trim().endsWith("]")) ? new org.json.alipay.a_2(s.trim()) : ((s.trim().startsWith("{") && s.trim().endsWith("}")) ? new org.json.alipay.b_2(s.trim()) : s.trim())), type);
    }
}
