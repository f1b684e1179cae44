// Stand-in for Fabric Loader's ClientModInitializer: the "client" entrypoint, called by the start.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
