/*
 * Declares one method that takes a world, a block position and a block state and returns an int.
 */
package dev.yami.instasmelt.furnace;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public interface InstantFurnace {
    int instasmelt$smeltEverything(class_1937 world, class_2338 pos, class_2680 state);
}
