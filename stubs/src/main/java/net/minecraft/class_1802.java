// Stand-in for the game's items: those the mod and the self test use.
package net.minecraft;

public final class class_1802 {
    /**
     * Unlike the game's items, these are never entered in a registry.
     */
    public static final class_1792 field_8162 = new class_1792("air", null);
    public static final class_1792 field_33400 = new class_1792("raw_iron", null);
    public static final class_1792 field_8620 = new class_1792("iron_ingot", null);
    public static final class_1792 field_8046 = new class_1792("beef", null);
    public static final class_1792 field_8176 = new class_1792("cooked_beef", null);
    public static final class_1792 field_8713 = new class_1792("coal", null);
    public static final class_1792 field_8550 = new class_1792("bucket", null);
    public static final class_1792 field_8187 = new class_1792("lava_bucket", field_8550);

    private class_1802() {
    }
}
