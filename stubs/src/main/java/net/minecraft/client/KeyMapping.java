// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import standin.Input;

public class KeyMapping {
    private final String name, category;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.category = category;
        Input.bind(this, type, key);
    }

    public boolean m_90857_() { return Input.isDown(this); }
    public boolean m_90859_() { return Input.consumeClick(this); }

    @Override public String toString() { return name + " (" + category + ")"; }
}
