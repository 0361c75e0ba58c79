// Stand-in for GLFW's key and mouse-button state (set by the host's console).
package org.lwjgl.glfw;

import standin.Input;

public class GLFW {
    public static final int GLFW_PRESS = 1, GLFW_RELEASE = 0;
    public static final int GLFW_MOUSE_BUTTON_LEFT = 0, GLFW_MOUSE_BUTTON_RIGHT = 1;
    public static final int GLFW_KEY_B = 66, GLFW_KEY_G = 71, GLFW_KEY_H = 72, GLFW_KEY_R = 82, GLFW_KEY_V = 86, GLFW_KEY_X = 88, GLFW_KEY_LEFT_ALT = 342;

    /**
     * Ignores the window handle, unlike GLFW; key state comes from the console.
     */
    public static int glfwGetKey(long window, int key) { return Input.keyDown(key) ? GLFW_PRESS : GLFW_RELEASE; }
    public static int glfwGetMouseButton(long window, int button) { return Input.buttonDown(button) ? GLFW_PRESS : GLFW_RELEASE; }
}
