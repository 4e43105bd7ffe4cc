// Stand-in for Fabric Loader's ModInitializer, the mod's "main" entrypoint; only what the mod calls.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
