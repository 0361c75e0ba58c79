// The host's name tables: the plain names the console uses for items, blocks and the like.
package standin;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Names {
    private static final Map<String, List<Object>> BY_NAME = new LinkedHashMap<>();
    private static final Map<Object, String> NAME_OF = new IdentityHashMap<>();

    private Names() {}

    public static <T> T put(String name, T value) {
        BY_NAME.computeIfAbsent(name.toUpperCase(), n -> new ArrayList<>()).add(value);
        NAME_OF.put(value, name.toUpperCase());
        return value;
    }

    public static <T> T get(String name, Class<T> type) {
        for (Object v : BY_NAME.getOrDefault(name.toUpperCase(), List.of())) if (type.isInstance(v)) return type.cast(v);
        throw new IllegalArgumentException("unknown " + type.getSimpleName().toLowerCase() + ": " + name);
    }

    public static String of(Object value) {
        String name = NAME_OF.get(value);
        return name != null ? name : value.getClass().getSimpleName();
    }
}
