// Stand-in for Fabric Loader's EnvType (the side a class is for), so that the mod builds and runs here.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
