// Stand-in for Minecraft's Box.
package net.minecraft;

/**
 * Corners stay unsorted; Minecraft's Box orders each axis's min and max.
 */
public record class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public class_238(class_2338 pos) {
        this(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1);
    }

    public class_238 method_1014(double v) {
        return new class_238(minX - v, minY - v, minZ - v, maxX + v, maxY + v, maxZ + v);
    }

    public boolean method_1008(double x, double y, double z) {
        return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ;
    }
}
