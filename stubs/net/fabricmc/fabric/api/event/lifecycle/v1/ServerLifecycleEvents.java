// Stand-in for Fabric API's ServerLifecycleEvents: the data pack reload event alone.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

public final class ServerLifecycleEvents {
    public static final Event END_DATA_PACK_RELOAD = new Event();

    // No game server or resource manager exists here, so both are plain objects.
    public interface EndDataPackReload {
        void endDataPackReload(Object server, Object resourceManager, boolean success);
    }

    public static final class Event {
        private final List<EndDataPackReload> listeners = new ArrayList<>();

        public void register(EndDataPackReload listener) {
            listeners.add(listener);
        }

        // Fired by the launcher after a data pack reload.
        public void fire(Object server, Object resourceManager, boolean success) {
            listeners.forEach(listener -> listener.endDataPackReload(server, resourceManager, success));
        }
    }
}
