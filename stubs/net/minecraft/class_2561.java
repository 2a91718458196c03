// Stand-in for Minecraft's Text: a translation key or a literal string, and its formatting.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_2561(String key, String literal, List<class_124> formatting) {
    public static class_2561 method_43471(String key) {
        return new class_2561(key, null, new ArrayList<>());
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(null, literal, new ArrayList<>());
    }

    public class_2561 method_27692(class_124 formatting) {
        return method_27695(formatting);
    }

    public class_2561 method_27695(class_124... formatting) {
        this.formatting.addAll(List.of(formatting));
        return this;
    }
}
