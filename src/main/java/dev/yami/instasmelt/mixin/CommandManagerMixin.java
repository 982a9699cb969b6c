/*
 * Hooks the end of class_2170's constructor so the InstaSmelt command is added to that instance's
 * Brigadier dispatcher.
 */
package dev.yami.instasmelt.mixin;

import com.mojang.brigadier.CommandDispatcher;

import dev.yami.instasmelt.command.InstaSmeltCommand;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_7157;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2170.class)
public abstract class CommandManagerMixin {
    /**
     * Final, so the constructor assigns it; it is read only after construction finishes.
     */
    @Shadow @Final private CommandDispatcher<class_2168> field_9832;

    /**
     * RETURN fires once per constructed instance, so each new dispatcher gets the command.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void instasmelt$registerCommands(class_2170.class_5364 environment, class_7157 access, CallbackInfo ci) {
        InstaSmeltCommand.register(this.field_9832);
    }
}
