// Stand-in for Minecraft's BlockState: a block and its property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_2680(class_2248 block, Map<class_2769<?>, Object> values) {
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        // Accepts any property; Minecraft throws when the block lacks it.
        Map<class_2769<?>, Object> with = new HashMap<>(values);
        with.put(property, value);
        return new class_2680(block, with);
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }
}
