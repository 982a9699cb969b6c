// Stand-in for the game's cooking recipe: one input item, one output item, a cook time.
package net.minecraft;

public class class_1874 implements class_1860<class_1263> {
    final class_3956<?> type;
    private final class_1792 input;
    private final class_1792 output;
    private final int cookTime;

    public class_1874(class_3956<?> type, class_1792 input, class_1792 output, int cookTime) {
        this.type = type;
        this.input = input;
        this.output = output;
        this.cookTime = cookTime;
    }

    @Override
    public boolean matches(class_1263 inventory) {
        return inventory.method_5438(0).method_31574(input);
    }

    @Override
    public class_1799 result() {
        return new class_1799(output);
    }

    public int method_8167() {
        return cookTime;
    }
}
