// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import standin.Input;

public class KeyMapping {
    private final String name, category;
    private final InputConstants.Type type;
    private final int key;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.category = category;
        this.type = type;
        this.key = key;
        Input.bind(this, type, key);
    }

    /** Whether a key event's key is the one this mapping is bound to. */
    public boolean m_90832_(int keysym, int scancode) { return type == InputConstants.Type.KEYSYM && key == keysym; }

    public boolean m_90857_() { return Input.isDown(this); }
    public boolean m_90859_() { return Input.consumeClick(this); }

    @Override public String toString() { return name + " (" + category + ")"; }
}
