// Stand-in for Mojang's Window.
package com.mojang.blaze3d.platform;

public class Window {
    public long m_85439_() { return 1L; }
    public int getGuiScaledWidth() { return 427; }
}
