// Stand-in for Minecraft's server: one level and its players; posts ServerStartingEvent when it starts.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

public class MinecraftServer {
    private final Level overworld = new Level();
    private final List<ServerPlayer> players = new ArrayList<>();

    public void start() {
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    public Level overworld() { return overworld; }
    public List<ServerPlayer> getPlayerList() { return players; }

    public ServerPlayer placeNewPlayer() {
        ServerPlayer player = new ServerPlayer(overworld);
        players.add(player);
        return player;
    }
}
