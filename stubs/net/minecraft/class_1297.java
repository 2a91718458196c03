// Stand-in for Minecraft's Entity: a position in a world, a UUID and the NBT hooks.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    public boolean field_5960;
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private boolean sneaking;

    /**
     * The type is ignored, unlike Minecraft, which keeps it as the entity's type.
     */
    public class_1297(class_1299<?> type, class_1937 world) {
        this.world = world;
        method_5693(new class_2945.class_9222());
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    public abstract boolean method_64397(class_3218 world, class_1282 source, float amount);

    public void method_5773() {
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public void method_31472() {
        world.entities.remove(this);
    }

    /**
     * Only subclass data is read here, and method_5647 writes only that; Minecraft's also covers
     * position and UUID.
     */
    public void method_5651(class_2487 nbt) {
        method_5749(nbt);
    }

    public class_2487 method_5647(class_2487 nbt) {
        method_5652(nbt);
        return nbt;
    }
}
