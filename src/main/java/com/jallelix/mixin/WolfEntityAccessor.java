/*
 * Exposes class_1493's static field_6950 through a generated accessor, so the pet preview can
 * write a collar colour into a dummy's tracked data.
 */
package com.jallelix.mixin;

import net.minecraft.class_1493;
import net.minecraft.class_2940;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

// Mixin to access WolfEntity's private TrackedData field
@Mixin(class_1493.class)
public interface WolfEntityAccessor {
    @Accessor("field_6950")
    static class_2940<Integer> getCollarColorData() {
        throw new AssertionError();
    }
}
