// Stand-in for Minecraft's DamageTypes.
package net.minecraft;

public final class class_8111 {
    public static final class_5321<class_8110> field_42349 = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("minecraft", "magic"));
}
