// Stand-in for the game's block state: a block and its LIT value.
package net.minecraft;

public final class class_2680 {
    private final class_2248 block;
    private final boolean lit;

    class_2680(class_2248 block, boolean lit) {
        this.block = block;
        this.lit = lit;
    }

    public class_2248 getBlock() {
        return block;
    }

    public boolean method_28498(class_2746 property) {
        return block instanceof class_2363;
    }

    public boolean method_11654(class_2746 property) {
        if (!method_28498(property)) {
            throw new IllegalArgumentException("Cannot get property of " + block);
        }
        return lit;
    }

    /**
     * Unlike the game, never throws when the block lacks the property.
     */
    public class_2680 method_11657(class_2746 property, boolean value) {
        return new class_2680(block, value);
    }
}
