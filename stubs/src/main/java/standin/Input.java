// The host's keyboard and mouse: which keys and buttons are down, and the key mappings bound to them.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.blaze3d.platform.InputConstants;

public final class Input {
    private record Binding(Object mapping, InputConstants.Type type, int code) {}

    private static final Set<Integer> KEYS = new HashSet<>(), BUTTONS = new HashSet<>();
    private static final List<Binding> BINDINGS = new ArrayList<>();
    private static final Map<Object, Integer> CLICKS = new HashMap<>();

    private Input() {}

    public static void bind(Object mapping, InputConstants.Type type, int code) { BINDINGS.add(new Binding(mapping, type, code)); }

    public static boolean keyDown(int key) { return KEYS.contains(key); }
    public static boolean buttonDown(int button) { return BUTTONS.contains(button); }

    public static boolean isDown(Object mapping) {
        return BINDINGS.stream().anyMatch(b -> b.mapping == mapping
                && (b.type == InputConstants.Type.MOUSE ? BUTTONS : KEYS).contains(b.code));
    }

    public static boolean consumeClick(Object mapping) {
        int n = CLICKS.getOrDefault(mapping, 0);
        if (n == 0) return false;
        CLICKS.put(mapping, n - 1);
        return true;
    }

    /** Sets a key or button up or down; a press counts one click on each mapping bound to it. */
    public static void set(InputConstants.Type type, int code, boolean down) {
        Set<Integer> held = type == InputConstants.Type.MOUSE ? BUTTONS : KEYS;
        boolean press = down && held.add(code);
        if (!down) held.remove(code);
        if (press) for (Binding b : BINDINGS) if (b.type == type && b.code == code) CLICKS.merge(b.mapping, 1, Integer::sum);
    }
}
