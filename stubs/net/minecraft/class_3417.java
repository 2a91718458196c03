// Stand-in for Minecraft's SoundEvents, those the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14792 = of("entity.wither.spawn");
    public static final class_3414 field_14671 = of("entity.ender_dragon.growl");
    public static final class_6880<class_3414> field_15152 = entry(of("entity.generic.explode"));

    private static class_3414 of(String path) {
        return new class_3414(class_2960.method_60655("minecraft", path));
    }

    /**
     * Builds the entry directly; Minecraft's comes from registering the sound.
     */
    private static class_6880<class_3414> entry(class_3414 sound) {
        return new class_6880<>(class_5321.method_29179(class_7924.field_41225, sound.id()), sound);
    }
}
