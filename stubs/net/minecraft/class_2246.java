// Stand-in for Minecraft's Blocks, those the mod names.
package net.minecraft;

/**
 * Only these blocks, never registered, unlike Minecraft's Blocks, which registers every vanilla
 * block.
 */
public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air");
    public static final class_2248 field_9987 = new class_2248("bedrock");
    public static final class_2248 field_9975 = new class_2248("spruce_planks");
    public static final class_2248 field_10037 = new class_2248("spruce_log");
    public static final class_2248 field_9991 = new class_2248("white_stained_glass_pane");
    public static final class_2248 field_10130 = new class_2248("dark_prismarine_stairs");
    public static final class_2248 field_10623 = new class_2248("dark_prismarine_slab");
    public static final class_2248 field_10159 = new class_2248("nether_brick_stairs");
    public static final class_2248 field_10092 = new class_2248("magma_block");
    public static final class_2248 field_10056 = new class_2248("stone_bricks");
}
