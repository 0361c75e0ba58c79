// The host's mod-bus event that fills every DeferredRegister.
package standin;

import net.minecraftforge.eventbus.api.Event;

public class Fill extends Event {}
