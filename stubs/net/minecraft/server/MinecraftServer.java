// Stand-in for Minecraft's server: one level; posts ServerStartingEvent when it starts.
package net.minecraft.server;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

public class MinecraftServer {
    /**
     * One level; the game's server keeps one per dimension.
     */
    private final Level overworld = new Level();

    public void start() {
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    public Level overworld() { return overworld; }

    public ServerPlayer placeNewPlayer() {
        return new ServerPlayer(overworld);
    }
}
