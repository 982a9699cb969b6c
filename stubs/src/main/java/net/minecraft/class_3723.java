// Stand-in for the game's smoker block entity, which burns fuel twice as fast.
package net.minecraft;

public class class_3723 extends class_2609 {
    public class_3723() {
        super(class_3956.field_17548);
    }

    @Override
    protected int method_11200(class_1799 fuel) {
        return super.method_11200(fuel) / 2;
    }
}
