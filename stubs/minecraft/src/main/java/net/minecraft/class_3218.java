// Stand-in for Minecraft's ServerLevel: a level of one server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_5281 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }

    public MinecraftServer method_8503() {
        return server;
    }
}
