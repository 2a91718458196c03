// Stand-in for Minecraft's RegistryKeys.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = of("entity_type");
    public static final class_5321<class_2378<class_1792>> field_41197 = of("item");
    public static final class_5321<class_2378<class_8110>> field_42534 = of("damage_type");
    public static final class_5321<class_2378<class_1761>> field_44688 = of("item_group");
    public static final class_5321<class_2378<class_3414>> field_41225 = of("sound_event");

    private static <T> class_5321<class_2378<T>> of(String path) {
        return new class_5321<>(class_2960.method_60655("minecraft", "root"), class_2960.method_60655("minecraft", path));
    }
}
