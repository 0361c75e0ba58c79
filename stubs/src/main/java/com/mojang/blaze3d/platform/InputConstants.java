// Stand-in for Mojang's InputConstants.
package com.mojang.blaze3d.platform;

import standin.Input;

public class InputConstants {
    public enum Type { KEYSYM, MOUSE }

    /**
     * The window argument is ignored here; the real method polls GLFW for that window.
     */
    public static boolean m_84830_(long window, int key) { return Input.keyDown(key); }
}
