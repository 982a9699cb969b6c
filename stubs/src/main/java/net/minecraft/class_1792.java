// Stand-in for the game's item: a name and the item left behind when it is used up.
package net.minecraft;

public class class_1792 {
    private final String name;
    private final class_1792 remainder;

    public class_1792(String name, class_1792 remainder) {
        this.name = name;
        this.remainder = remainder;
    }

    public class_1792 method_7858() {
        return remainder;
    }

    @Override
    public String toString() {
        return name;
    }
}
