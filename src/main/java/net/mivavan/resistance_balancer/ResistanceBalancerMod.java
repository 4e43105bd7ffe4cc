/*
 * Entry point that loads the reduction percentage at startup and registers a listener that loads
 * it again from disk after each data pack reload.
 */
package net.mivavan.resistance_balancer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

public class ResistanceBalancerMod implements ModInitializer {
    @Override
    public void onInitialize() {
        ResistanceConfig.load();

        // Reload config after a successful data pack reload
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) -> {
            // A failed reload keeps the previous value.
            if (success) {
                ResistanceConfig.load();
                System.out.println("Resistance Controller config reloaded!");
            }
        });
    }
}
