// Stand-in for Minecraft's PlayerEntity: hands, cooldowns, abilities, a yaw and the messages it was sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1657 extends class_1309 {
    public final List<class_2561> messages = new ArrayList<>();
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private final class_1796 cooldowns = new class_1796();
    private final class_1656 abilities = new class_1656();
    private float yaw;

    public class_1657(class_1937 world) {
        super(null, world);
    }

    public class_1799 method_5998(class_1268 hand) {
        // An empty hand gives null here, unlike Minecraft, which gives the empty stack.
        return hands.get(hand);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }
}
