// Stand-in for Forge's InputEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class Key extends InputEvent {
        private final int action;

        public Key(int action) { this.action = action; }

        public int getAction() { return action; }
    }

    public static class MouseButton extends InputEvent {
        private final int button, action;

        public MouseButton(int button, int action) { this.button = button; this.action = action; }

        public int getButton() { return button; }
        public int getAction() { return action; }
    }
}
