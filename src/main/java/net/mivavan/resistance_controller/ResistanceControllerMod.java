/*
 * Mod entry point: loads the percentage once at startup, then hooks the end of data pack reloads
 * to load it again from disk.
 */
package net.mivavan.resistance_controller;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

public class ResistanceControllerMod implements ModInitializer {
    @Override
    public void onInitialize() {
        ResistanceControllerConfig.load();

        // Reload config after a successful data pack reload
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) -> {
            // Only successful reloads re-read the file; failures keep the current value.
            if (success) {
                ResistanceControllerConfig.load();
                System.out.println("Resistance Controller config reloaded!");
            }
        });
    }
}
