// Stand-in for Minecraft's Style.
package net.minecraft.network.chat;

public class Style {
    public static final Style f_131099_ = new Style(null);

    private final ClickEvent clickEvent;

    private Style(ClickEvent clickEvent) { this.clickEvent = clickEvent; }

    public Style m_131142_(ClickEvent event) { return new Style(event); }
    public ClickEvent getClickEvent() { return clickEvent; }
}
