/*
 * Draws up to three pinned class_1321 entities as slots to the right of the hotbar. render
 * collects live entities whose UUID is in PetTracker's pinned list, orders them by pin position
 * and passes each to renderAnimalSlot. That method draws the slot texture, a head icon from
 * renderEntityHead and then one bar: a durability bar when a class_1493 supplies a qualifying
 * stack, otherwise a health bar. renderEntityHead draws a cached per-type dummy inside a scissor
 * region. scanAndPinPets adds nearby entities owned by the player to the pinned list until it
 * holds three.
 */
package com.jallelix.render;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Map;

public class TamedAnimalHudRenderer {
    private static final net.minecraft.class_2960 SLOT_TEXTURE = net.minecraft.class_2960.method_60655("jallelix", "textures/gui/sprites/hud/slot.png");
    /**
     * Keyed by entity type and kept across frames: one dummy per type, pruned whenever a head is
     * drawn for an entity in another world.
     */
    private static final Map<net.minecraft.class_1299<?>, net.minecraft.class_1309> ICON_CACHE = new java.util.HashMap<>();
    public static void render(net.minecraft.class_332 context, net.minecraft.class_310 client) {
        // Nothing is drawn without a player or world, or while the field_1842 option is set.
        if (client.field_1724 == null || client.field_1687 == null || client.field_1690.field_1842) return;

        java.util.List<java.util.UUID> pins = com.jallelix.data.PetTracker.getPinnedUuids();
        java.util.List<net.minecraft.class_1309> toRender = new java.util.ArrayList<>();

        for (net.minecraft.class_1297 entity : client.field_1687.method_18112()) {
            // Only live entities present in the world's entity list are kept, so a pinned UUID
            // with no loaded entity simply gets no slot.
            if (entity instanceof net.minecraft.class_1321 pet && pet.method_5805() && pins.contains(pet.method_5667())) {
                toRender.add(pet);
            }
        }

        // Slots follow pin order rather than iteration order: with pins [B, A], B takes slot 0
        // even if A was iterated first.
        toRender.sort(java.util.Comparator.comparingInt(pet -> pins.indexOf(pet.method_5667())));

        // On a 320-wide screen this is 160 + 91 + 4 = 255: half the hotbar's width from the
        // centre, plus a 4-pixel gap.
        int baseX = (context.method_51421() / 2) + 91 + 4; // Right of the hotbar
        int baseY = context.method_51443() - 22; // Hotbar row

        // Slots are 22 pixels apart, matching the 22x22 texture, so they start at baseX, baseX+22
        // and baseX+44; pins beyond three are not drawn.
        for (int i = 0; i < Math.min(toRender.size(), 3); ++i) { // Max pets
            renderAnimalSlot(context, toRender.get(i), baseX + i * 22, baseY + 1/*1 pixel lower again to next to hotbar*/);
        }

        com.jallelix.data.PetTracker.validatePinnedPets(client);
    }
    private static void renderAnimalSlot(net.minecraft.class_332 context, net.minecraft.class_1309 animal, int x, int y) {
        // Blending stays on for the whole slot and is turned off again at the end.
        RenderSystem.enableBlend();

        // The texture is drawn one pixel above y, cancelling the +1 passed from render, while the
        // 11-pixel head sits 6 pixels in and 3 down.
        context.method_25290(SLOT_TEXTURE, x, y - 1, 0, 0, 22, 22, 22, 22); renderEntityHead(context, x + 6, y + 3, 11, animal);

        // Only class_1493 entities can supply a stack here; all others get field_8037.
        net.minecraft.class_1799 armor = animal instanceof net.minecraft.class_1493 wolf ? wolf.method_56676() : net.minecraft.class_1799.field_8037;
        // The durability bar needs method_7960 false and method_7963 true; otherwise the health
        // bar takes the same spot, 5 pixels in and 16 down.
        if (!armor.method_7960() && armor.method_7963())
             renderDurabilityBar(context, armor, x + 5, y + 16); 
        else 
            renderHealthBar(context, animal, x + 5, y + 16); 

        RenderSystem.disableBlend();
    }

    public static void renderEntityHead(net.minecraft.class_332 context, int x, int y, int iconSize, net.minecraft.class_1309 realPet) {
        // One dummy is cached per entity type and reused for every pet of that type; dummies of
        // another world are dropped first. If the factory returns null, computeIfAbsent stores
        // nothing, so creation is retried on each call and the head is skipped.
        ICON_CACHE.values().removeIf(cached -> cached.method_37908() != realPet.method_37908());
        net.minecraft.class_1309 dummy = ICON_CACHE.computeIfAbsent(realPet.method_5864(), type -> (net.minecraft.class_1309) type.method_5883(realPet.method_37908()));
        if (dummy == null) return;

        // Sync variant properties to cached dummy
        if (dummy instanceof net.minecraft.class_1493 dWolf && realPet instanceof net.minecraft.class_1493 rWolf) {
            // Copied on every call because the dummy is shared by every entity of its type;
            // without it, one entity would show another's variant.
            dWolf.method_58063(rWolf.method_58062());
            
        }
        if (dummy instanceof net.minecraft.class_1451 dCat && realPet instanceof net.minecraft.class_1451 rCat) {
            dCat.method_47842(rCat.method_47843());
        }
        if (dummy instanceof net.minecraft.class_1453 dParrot && realPet instanceof net.minecraft.class_1453 rParrot) {
            dParrot.method_47848(rParrot.method_6584());
        }

        // -360 is a full turn, the same facing as 0; class_1453 dummies are turned to -90 instead.
        float bodyRotation = -360.0F; // Front view
        if (dummy instanceof net.minecraft.class_1453) bodyRotation = -90.0F;

        // Body, head and yaw are all set so that no leftover rotation from an earlier draw turns
        // the model.
        dummy.field_6283 = bodyRotation;
        dummy.field_6241 = bodyRotation;
        dummy.method_36456(bodyRotation);
        dummy.field_42108.method_48567(0.0F);

        if (dummy instanceof net.minecraft.class_1321 tameable) tameable.method_6179(false);
        float entityScale = 2.5F; float yOffset = 0.06F;
        
        // With an 11-pixel icon, the default scale gives 27.5 units per block, class_1451 gives 44
        // and class_1453 gives 55, each with its own vertical offset.
        if (dummy instanceof net.minecraft.class_1451) { entityScale = 4.0F; yOffset = -0.06F; }
        else if (dummy instanceof net.minecraft.class_1453) { entityScale = 5.0F; yOffset = -0.04F; }

        // The scissor keeps the enlarged model inside the icon square; it and the pushed matrix
        // are released at the end in reverse order.
        context.method_44379(x, y, x + iconSize, y + iconSize); context.method_51448().method_22903();
        context.method_51448().method_46416(x + iconSize / 2.0F, y + iconSize / 2.0F, 50.0F);
        float scale = iconSize * entityScale;
        context.method_51448().method_22905(scale, scale, scale);
        context.method_51448().method_22907(net.minecraft.class_7833.field_40718.rotationDegrees(180.0F));
        
        if (dummy instanceof net.minecraft.class_1453) {
            // Moves the model by method_5751 minus yOffset so the point at that height lands on
            // the icon centre; class_1453 is also shifted 0.2.
            context.method_51448().method_46416(-0.2F, -(dummy.method_5751() - yOffset), 0.0F);
        } else {
            context.method_51448().method_46416(0.0F, -(dummy.method_5751() - yOffset), 0.0F);
        }
        
        // method_3948 is set false only for this draw and restored to true afterwards, so later
        // rendering is unaffected.
        net.minecraft.class_308.method_24211(); net.minecraft.class_310.method_1551().method_1561().method_3948(false);
        
        // Full-bright light (15728880)
        net.minecraft.class_310.method_1551().method_1561().method_3954(
            dummy, 0.0, 0.0, 0.0, 0.0F, 1.0F, 
            context.method_51448(), context.method_51450(), 15728880
        );
        net.minecraft.class_310.method_1551().method_1561().method_3948(true);
        
        // method_51452 runs while this icon's matrix and scissor are still active.
        context.method_51452(); context.method_51448().method_22909(); context.method_44380();
    }

    private static void scanAndPinPets(net.minecraft.class_1657 player, net.minecraft.class_310 client) {
        java.util.List<java.util.UUID> pins = com.jallelix.data.PetTracker.getPinnedUuids();
        // Three is the same cap that render draws.
        if (pins.size() >= 3) return; // Already reached list limit

        // Tamed pets owned by the player within 10 blocks
        java.util.List<net.minecraft.class_1321> nearby = client.field_1687.method_8390(
            net.minecraft.class_1321.class, 
            player.method_5829().method_1014(10.0D), 
            e -> e.method_6181() && player.method_5667().equals(e.method_6139())
        );

        for (net.minecraft.class_1321 t : nearby) {
            java.util.UUID uuid = t.method_5667();
            // Already pinned UUIDs are skipped; the local list is appended too, so with two
            // existing pins one new pin stops the loop at three.
            if (!pins.contains(uuid)) { 
                com.jallelix.data.PetTracker.pinPet(uuid); 
                pins.add(uuid); 
                if (pins.size() >= 3) break; 
            }
        }
    }

    private static void renderDurabilityBar(net.minecraft.class_332 context, net.minecraft.class_1799 stack, int x, int y) {
        // The remaining fraction: a maximum of 100 with 25 damage gives 0.75, and Math.max keeps
        // it from going below zero.
        float durabilityFraction = Math.max(0.0F, (float) (stack.method_7936() - stack.method_7919()) / stack.method_7936());
        // 13 x 0.75 = 9.75, which rounds to 10 filled pixels.
        int barWidth = Math.round(13.0F * durabilityFraction);
        // -16777216 is 0xFF000000, opaque black, drawn full width under the fill.
        context.method_25294(x, y, x + 13, y + 2, -16777216); // Solid Black Background
        if (barWidth > 0) {
            context.method_25294(x, y, x + barWidth, y + 2, -11141121); // Aqua (0xFF55FFFF)
        }
    }

    private static void renderHealthBar(net.minecraft.class_332 context, net.minecraft.class_1309 animal, int x, int y) {
        // Clamped to 0..1, so 15 of 20 health gives 0.75.
        float healthFraction = net.minecraft.class_3532.method_15363(animal.method_6032() / animal.method_6063(), 0.0F, 1.0F);
        int barWidth = Math.round(13.0F * healthFraction);
        
        // Red-to-green gradient
        int red = net.minecraft.class_3532.method_15375(255.0F * (1.0F - healthFraction));
        int green = net.minecraft.class_3532.method_15375(255.0F * healthFraction);
        int color = (red << 16) | (green << 8); // Alpha is added when drawing

        context.method_25294(x, y, x + 13, y + 2, -16777216); // Solid Black Background
        if (barWidth > 0) {
            // The colour has no alpha bits, so 0xFF000000 is ORed in to make it opaque.
            context.method_25294(x, y, x + barWidth, y + 2, 0xFF000000 | color); // Health bar
        }
    }
}
