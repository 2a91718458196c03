// Stand-in for Minecraft's DynamicRegistryManager: the registries a world loads, here the damage types.
package net.minecraft;

public class class_5455 {
    private final class_2378<class_8110> damageTypes = new class_2378<>();

    public class_5455() {
        class_2378.method_39197(damageTypes, class_8111.field_42349, new class_8110("magic"));
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        if (!key.equals(class_7924.field_42534)) throw new IllegalStateException("Missing registry: " + key);
        return (class_2378<E>) damageTypes;
    }
}
