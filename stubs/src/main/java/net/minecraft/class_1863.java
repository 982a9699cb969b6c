// Stand-in for the game's recipe manager, holding the recipes the self test uses.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public class class_1863 {
    /**
     * Only these four recipes exist, whereas the game loads every recipe from data packs.
     */
    private final List<class_1874> recipes = List.of(
            new class_1874(class_3956.field_17546, class_1802.field_33400, class_1802.field_8620, 200),
            new class_1874(class_3956.field_17547, class_1802.field_33400, class_1802.field_8620, 100),
            new class_1874(class_3956.field_17546, class_1802.field_8046, class_1802.field_8176, 200),
            new class_1874(class_3956.field_17548, class_1802.field_8046, class_1802.field_8176, 100));

    /** A recipe lookup for one recipe type, as a furnace keeps it. */
    @FunctionalInterface
    public interface class_7266<C extends class_1263, T extends class_1860<C>> {
        Optional<T> method_42303(C inventory, class_1937 world);
    }

    public static <C extends class_1263, T extends class_1860<C>> class_7266<C, T> method_42302(class_3956<T> type) {
        // No last match is cached here, unlike in the game's version.
        return (inventory, world) -> world.method_8433().method_8132(type, inventory, world);
    }

    @SuppressWarnings("unchecked")
    public <C extends class_1263, T extends class_1860<C>> Optional<T> method_8132(class_3956<T> type, C inventory, class_1937 world) {
        return recipes.stream().filter(recipe -> recipe.type == type && recipe.matches(inventory)).map(recipe -> (T) recipe).findFirst();
    }
}
