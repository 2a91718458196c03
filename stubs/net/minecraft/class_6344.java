// Stand-in for Minecraft's EmptyEntityRenderer: a renderer that draws nothing.
package net.minecraft;

public class class_6344<T extends class_1297> {
    public class_6344(class_5617.class_5618 context) {
    }
}
