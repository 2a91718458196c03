// Stand-in for Minecraft's Item: its settings and the behaviour that items override.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 {
    private final class_5321<class_1792> key;
    private final int maxCount;

    public class_1792(class_1793 settings) {
        // No check that a key was set, unlike Minecraft, which fails without one.
        this.key = settings.key;
        this.maxCount = settings.maxCount;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    /**
     * Always false here, whereas Minecraft's also glints enchanted stacks.
     */
    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
    }

    public String method_7876() {
        return "item." + key.value().namespace() + "." + key.value().path();
    }

    public int method_7882() {
        return maxCount;
    }

    public static class class_1793 {
        private class_5321<class_1792> key;
        private int maxCount = 64;

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }

    public interface class_9635 {
    }
}
