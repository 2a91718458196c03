// Stand-in for Minecraft's RegistryEntry: the key of a registered entry and the entry.
package net.minecraft;

public record class_6880<T>(class_5321<T> key, T value) {
}
