// Stand-in for catnip's Couple: an ordered pair of two values of one type, equal when both are.
package net.createmod.catnip.data;

public record Couple<T>(T first, T second) {
    public static <T> Couple<T> create(T first, T second) {
        return new Couple<>(first, second);
    }
}
