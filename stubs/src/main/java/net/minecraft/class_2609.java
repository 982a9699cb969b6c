// Stand-in for the game's abstract furnace block entity, with the plain furnace tick.
package net.minecraft;

import java.util.List;
import java.util.Map;

public abstract class class_2609 extends class_2586 implements class_1263 {
    /**
     * Only two fuels burn here; the game's furnace accepts many more.
     */
    private static final Map<class_1792, Integer> FUEL_TICKS = Map.of(class_1802.field_8713, 1600, class_1802.field_8187, 20000);

    protected class_2371<class_1799> field_11984 = new class_2371<>(3, class_1799.field_8037);
    int field_11981;
    int field_11980;
    int field_11989;
    int field_11988;
    private final class_1863.class_7266<class_1263, ? extends class_1874> field_38234;
    private class_1860<?> lastRecipe;

    protected class_2609(class_3956<? extends class_1874> recipeType) {
        field_38234 = class_1863.method_42302(recipeType);
    }

    private boolean method_11201() {
        return field_11981 > 0;
    }

    protected int method_11200(class_1799 fuel) {
        return FUEL_TICKS.getOrDefault(fuel.method_7909(), 0);
    }

    private static boolean method_11192(class_5455 registryAccess, class_1860<?> recipe, class_2371<class_1799> inventory, int count) {
        class_1799 result = recipe.result();
        class_1799 output = inventory.get(2);
        // Unlike the game, an empty input slot or empty result still counts as room, and the
        // output item's stack limit goes unchecked.
        return output.method_7960()
                || output.method_31574(result.method_7909()) && output.method_7947() + result.method_7947() <= count;
    }

    private static boolean method_11203(class_5455 registryAccess, class_1860<?> recipe, class_2371<class_1799> inventory, int count) {
        if (!method_11192(registryAccess, recipe, inventory, count)) {
            return false;
        }
        class_1799 result = recipe.result();
        if (inventory.get(2).method_7960()) {
            inventory.set(2, result);
        } else {
            inventory.get(2).grow(result.method_7947());
        }
        inventory.get(0).method_7934(1);
        return true;
    }

    public void method_7662(class_1860<?> recipe) {
        lastRecipe = recipe;
    }

    public static void method_31651(class_1937 world, class_2338 pos, class_2680 state, class_2609 furnace) {
        boolean wasBurning = furnace.method_11201();
        if (wasBurning) {
            furnace.field_11981--;
        }
        class_1860<?> recipe = furnace.field_38234.method_42303(furnace, world).orElse(null);
        boolean room = recipe != null && method_11192(world.method_30349(), recipe, furnace.field_11984, furnace.method_5444());
        class_1799 fuel = furnace.field_11984.get(1);
        if (!furnace.method_11201() && room && !fuel.method_7960()) {
            furnace.field_11981 = furnace.field_11980 = furnace.method_11200(fuel);
            if (furnace.method_11201()) {
                class_1792 fuelItem = fuel.method_7909();
                fuel.method_7934(1);
                if (fuel.method_7960()) {
                    class_1792 remainder = fuelItem.method_7858();
                    furnace.field_11984.set(1, remainder == null ? class_1799.field_8037 : new class_1799(remainder));
                }
            }
        }
        if (furnace.method_11201() && room) {
            if (++furnace.field_11989 >= furnace.field_11988) {
                furnace.field_11989 = 0;
                method_11203(world.method_30349(), recipe, furnace.field_11984, furnace.method_5444());
                furnace.method_7662(recipe);
                furnace.field_11988 = cookTime(furnace, world);
            }
        } else {
            // With the fire out and no fuel or no input, the game lowers progress by two per tick;
            // here it drops to zero at once.
            furnace.field_11989 = 0;
        }
        // The game also marks the block entity for saving after a fuel, cooking or lit change;
        // this stub does not.
        if (wasBurning != furnace.method_11201()) {
            world.method_8652(pos, state.method_11657(class_2363.field_11105, furnace.method_11201()), 3);
        }
    }

    private static int cookTime(class_2609 furnace, class_1937 world) {
        return furnace.field_38234.method_42303(furnace, world).map(class_1874::method_8167).orElse(200);
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        nbt.put("Items", field_11984.stream().map(stack -> new class_1799(stack.method_7909(), stack.method_7947())).toList());
        nbt.put("Times", new int[] {field_11981, field_11980, field_11989, field_11988});
    }

    @Override
    @SuppressWarnings("unchecked")
    public void method_11014(class_2487 nbt) {
        field_11984.clear();
        field_11984.addAll((List<class_1799>) nbt.get("Items"));
        int[] times = (int[]) nbt.get("Times");
        field_11981 = times[0];
        field_11980 = times[1];
        field_11989 = times[2];
        field_11988 = times[3];
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        boolean sameInput = slot == 0 && stack.method_31574(field_11984.get(0).method_7909());
        field_11984.set(slot, stack);
        if (slot == 0 && !sameInput) {
            field_11988 = cookTime(this, field_11863);
            field_11989 = 0;
        }
    }

    @Override
    public class_1799 method_5438(int slot) {
        return field_11984.get(slot);
    }

    @Override
    public void method_5448() {
        field_11984.replaceAll(stack -> class_1799.field_8037);
    }
}
