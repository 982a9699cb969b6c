// Stand-in for the game's blocks: air and the three furnace blocks.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", null);
    public static final class_2248 field_10181 = new class_2363("furnace", class_3866::new);
    public static final class_2248 field_16334 = new class_2363("smoker", class_3723::new);
    public static final class_2248 field_16333 = new class_2363("blast_furnace", class_3720::new);

    private class_2246() {
    }
}
