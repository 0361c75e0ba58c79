// Stand-in for Minecraft's Screen: an open chat or menu, which takes the keys and clicks.
package net.minecraft.client.gui.screens;

public class Screen {
}
