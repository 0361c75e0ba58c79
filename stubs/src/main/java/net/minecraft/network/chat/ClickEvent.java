// Stand-in for Minecraft's ClickEvent.
package net.minecraft.network.chat;

public class ClickEvent {
    public enum Action { RUN_COMMAND }

    private final String value;

    /**
     * The action is not stored.
     */
    public ClickEvent(Action action, String value) { this.value = value; }

    public String getValue() { return value; }
}
