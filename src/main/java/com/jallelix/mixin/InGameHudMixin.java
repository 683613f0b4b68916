/*
 * Injects at the tail of class_329's method_1753, so after that method has drawn each frame,
 * TamedAnimalHudRenderer draws with the same context and the client instance.
 */
package com.jallelix.mixin;

import com.jallelix.render.TamedAnimalHudRenderer;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class InGameHudMixin {
    @Inject(method = "method_1753", at = @At("TAIL"))
    private void onRender(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        TamedAnimalHudRenderer.render(context, class_310.method_1551());
    }
}
