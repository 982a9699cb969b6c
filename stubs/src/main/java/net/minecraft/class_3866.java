// Stand-in for the game's furnace block entity.
package net.minecraft;

public class class_3866 extends class_2609 {
    public class_3866() {
        super(class_3956.field_17546);
    }
}
