// Stand-in for Create's redstone link networks: members keyed by two frequencies; listeners get the strongest signal sent.
package com.simibubi.create.content.redstone.link;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import net.createmod.catnip.data.Couple;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RedstoneLinkNetworkHandler {
    private final Map<Level, Map<Couple<Frequency>, Set<IRedstoneLinkable>>> connections = new WeakHashMap<>();

    public Map<Couple<Frequency>, Set<IRedstoneLinkable>> networksIn(Level level) {
        return connections.computeIfAbsent(level, l -> new HashMap<>());
    }

    public Set<IRedstoneLinkable> getNetworkOf(Level level, IRedstoneLinkable actor) {
        return networksIn(level).computeIfAbsent(actor.getNetworkKey(), key -> new LinkedHashSet<>());
    }

    public void addToNetwork(Level level, IRedstoneLinkable actor) {
        getNetworkOf(level, actor).add(actor);
        updateNetworkOf(level, actor);
    }

    public void removeFromNetwork(Level level, IRedstoneLinkable actor) {
        getNetworkOf(level, actor).remove(actor);
        updateNetworkOf(level, actor);
    }

    /**
     * Every live member counts here, however far apart, unlike Create, which links only members
     * within range of each other.
     */
    public void updateNetworkOf(Level level, IRedstoneLinkable actor) {
        Set<IRedstoneLinkable> network = getNetworkOf(level, actor);
        network.removeIf(member -> !member.isAlive());
        int power = network.stream().mapToInt(IRedstoneLinkable::getTransmittedStrength).max().orElse(0);
        for (IRedstoneLinkable member : List.copyOf(network)) {
            if (member.isListening()) member.setReceivedStrength(power);
        }
    }

    /** One half of a network key: an item, or none. */
    public static class Frequency {
        public static final Frequency EMPTY = new Frequency(ItemStack.EMPTY);
        private final ItemStack stack;

        private Frequency(ItemStack stack) {
            this.stack = stack;
        }

        public static Frequency of(ItemStack stack) {
            return stack.isEmpty() ? EMPTY : new Frequency(stack);
        }

        public Item getItem() { return stack.getItem(); }

        @Override
        public boolean equals(Object o) { return o instanceof Frequency f && f.getItem() == getItem(); }

        @Override
        public int hashCode() { return Objects.hashCode(getItem()); }
    }
}
