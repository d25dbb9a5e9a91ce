/*
 * Builds a HashSet from an a_2 value, converting each element through JsonMapper.convert with the
 * set's declared element type.
 */
package app.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public final class SetConverter implements Converter {
    public SetConverter() {
        super();
    }

    @Override
    public final Object convert(final Object o, final Type type) {
        final Class<?> class1 = o.getClass();
        final Class<org.json.alipay.a_2> class2 = org.json.alipay.a_2.class;
        // Uses exact class equality, so subclasses of a_2 are declined with null; o must not be
        // null.
        if (!class1.equals(class2)) {
            return null;
        }
        final org.json.alipay.a_2 array = (org.json.alipay.a_2) o;
        final HashSet<Object> set = new HashSet<Object>();
        Type type2;
        // A raw Set type gives Object as the element type.
        if (type instanceof ParameterizedType) {
            type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
        } else {
            type2 = Object.class;
        }
        for (int i = 0; i < array.a(); ++i) {
            set.add(JsonMapper.convert(array.a(i), type2));
        }
        return set;
    }

    @Override
    public final boolean supports(final Class clazz) {
        // Accepts Set and HashSet but not, for example, LinkedHashSet, because a HashSet must be
        // assignable to the requested class.
        return Set.class.isAssignableFrom(clazz) && clazz.isAssignableFrom(HashSet.class);
    }
}
