package dev.yami.instasmelt.mixin;

import dev.yami.instasmelt.config.ConfigManager;
import dev.yami.instasmelt.config.InstaSmeltConfig;
import dev.yami.instasmelt.furnace.InstantFurnace;

import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1874;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2363;
import net.minecraft.class_2371;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_3720;
import net.minecraft.class_3723;
import net.minecraft.class_3866;
import net.minecraft.class_5455;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Turns the abstract furnace block entity into an {@link InstantFurnace}.
 *
 * <p>After every tick on the server, the furnace smelts as many items as its fuel and the
 * configured per-tick limit allow. Injecting into the shared superclass covers furnaces,
 * blast furnaces, smokers and modded subclasses alike.</p>
 *
 * <p>The cook time charged per item is taken from the cooking recipe itself (at least 1 tick),
 * falling back to 200 ticks for other recipe types.</p>
 */
@Mixin(class_2609.class)
public abstract class AbstractFurnaceBlockEntityMixin implements InstantFurnace {
    @Shadow protected class_2371<class_1799> field_11984; // inventory

    @Shadow int field_11981; // burnTime
    @Shadow int field_11980; // fuelTime
    @Shadow int field_11989; // cookTime
    @Shadow int field_11988; // cookTimeTotal

    @Shadow @Final private class_1863.class_7266<class_1263, ? extends class_1874> field_38234;

    @Shadow private boolean method_11201() { throw new AssertionError(); }
    @Shadow protected abstract int method_11200(class_1799 fuel);
    @Shadow private static boolean method_11192(class_5455 dynamicRegistryManager, class_1860<?> recipe, class_2371<class_1799> inventory, int count) { throw new AssertionError(); }
    @Shadow private static boolean method_11203(class_5455 dynamicRegistryManager, class_1860<?> recipe, class_2371<class_1799> inventory, int count) { throw new AssertionError(); }
    @Shadow public abstract void method_7662(class_1860<?> recipe);

    /**
     * Runs at TAIL so the regular tick logic finishes before the instant smelting. The handler is
     * static because the injected method is, so the block entity arrives as a parameter.
     */
    @Inject(method = "method_31651", at = @At("TAIL"))
    private static void instasmelt$afterTick(class_1937 world, class_2338 pos, class_2680 state, class_2609 blockEntity, CallbackInfo ci) {
        ((InstantFurnace) blockEntity).instasmelt$smeltEverything(world, pos, state);
    }

    @Override
    public int instasmelt$smeltEverything(class_1937 world, class_2338 pos, class_2680 state) {
        // Returns 0 without a world or when field_9236 is set, so nothing below runs in that case.
        if (world == null || world.field_9236) return 0;
        class_2609 self = (class_2609) (Object) this;

        if (!instasmelt$isEnabled(self)) return 0;
        if (field_11984.get(0).method_7960()) return 0;

        InstaSmeltConfig config = ConfigManager.active();
        int limit = config.maxSmeltsPerTick;
        int maxPerSlot = self.method_5444();
        int smelts = 0;

        // A limit of 0 or less smelts nothing. The loop also stops once slot 0 empties.
        while (smelts < limit && !field_11984.get(0).method_7960()) {
            class_1860<?> recipe = field_38234.method_42303(self, world).orElse(null);
            // Checked before any fuel is spent, so no fuel is burned when this check fails.
            if (recipe == null || !method_11192(world.method_30349(), recipe, field_11984, maxPerSlot)) break;

            // Fuel ticks charged for this item.
            int cost = recipe instanceof class_1874 cookingRecipe
                    ? Math.max(1, cookingRecipe.method_8167())
                    : 200;

            // One item can consume several fuel items. For example, a cost of 200 with fuel worth
            // 100 each lights two. Fuel lit here stays in field_11981 even if the loop then
            // breaks.
            while (field_11981 < cost && instasmelt$lightMoreFuel()) {
                // keep lighting fuel items until this item is covered
            }
            if (field_11981 < cost) break;

            field_11981 -= cost;
            // Progress is reset and the total set to this item's cost, so the normal cook counters
            // start fresh.
            field_11989 = 0;
            field_11988 = cost;

            if (!method_11203(world.method_30349(), recipe, field_11984, maxPerSlot)) break;

            method_7662(recipe); // records the used recipe for experience
            smelts++;
        }

        // The state sync and method_5431 are skipped when nothing was smelted.
        if (smelts > 0) {
            instasmelt$syncLitState(world, pos);
            self.method_5431();
        }
        return smelts;
    }

    /** Consumes one fuel item from slot 1 and adds its burn time. False when no usable fuel remains. */
    private boolean instasmelt$lightMoreFuel() {
        class_1799 fuel = field_11984.get(1);
        if (fuel.method_7960()) return false;
        int burn = method_11200(fuel);
        if (burn <= 0) return false;

        field_11981 += burn;
        // field_11980 takes the whole accumulated amount, not just this item's burn time.
        field_11980 = field_11981;

        class_1792 fuelItem = fuel.method_7909();
        fuel.method_7934(1);
        // An emptied stack is replaced by the item's remainder if it has one, otherwise by the
        // empty stack.
        if (fuel.method_7960()) {
            class_1792 remainder = fuelItem.method_7858();
            field_11984.set(1, remainder == null ? class_1799.field_8037 : new class_1799(remainder));
        }
        return true;
    }

    /** Keeps the LIT blockstate coherent with the burn time. */
    private void instasmelt$syncLitState(class_1937 world, class_2338 pos) {
        class_2680 current = world.method_8320(pos);
        if (!current.method_28498(class_2363.field_11105)) return; // modded blocks without LIT
        boolean lit = method_11201();
        if (current.method_11654(class_2363.field_11105) != lit) {
            // Writes the state only when the value differs. The flag value 3 is passed to
            // method_8652.
            world.method_8652(pos, current.method_11657(class_2363.field_11105, lit), 3);
        }
    }

    /** Per-type toggle from the config. */
    private boolean instasmelt$isEnabled(class_2609 self) {
        InstaSmeltConfig c = ConfigManager.active();
        // The first matching check wins. Any other subclass falls back to moddedFurnaces.
        if (self instanceof class_3723) return c.smoker;
        if (self instanceof class_3720) return c.blastFurnace;
        if (self instanceof class_3866) return c.furnace;
        return c.moddedFurnaces;
    }
}
