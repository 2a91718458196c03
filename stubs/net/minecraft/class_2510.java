// Stand-in for Minecraft's StairsBlock, its half property.
package net.minecraft;

public final class class_2510 {
    public static final class_2769<class_2760> field_11572 = new class_2769<>("half");
}
