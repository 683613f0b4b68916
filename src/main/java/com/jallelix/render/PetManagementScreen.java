/*
 * A screen that lists the player's pets in a scrolling list. Pinned pets come first, loaded in the
 * world or not, followed by every loaded pet the filter accepts that is not already pinned. Each
 * pet row has a rotatable 3D preview drawn from a shared dummy entity, a name field that saves to
 * PetTracker on every change, and a pin button capped at three pins. A left press picks the row
 * under the cursor as the drag target, dragging turns its preview, and any release ends the drag.
 * Rows for loaded pets also record the pet's position to PetTracker each frame they are drawn.
 */
package com.jallelix.render;

import com.jallelix.data.PetTracker;
import com.jallelix.mixin.CatEntityAccessor;
import com.jallelix.mixin.WolfEntityAccessor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1451;
import net.minecraft.class_1453;
import net.minecraft.class_1493;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;
import net.minecraft.class_7833;
import net.minecraft.class_898;

import org.jetbrains.annotations.Nullable;

public class PetManagementScreen extends class_437 {
    private PetListWidget list;
    /**
     * Kept per screen so each entity type is created once while it is open, not every frame, and
     * dummies go with the screen instead of holding on to its world.
     */
    private final Map<class_1299<?>, class_1309> dummyCache = new HashMap<>();
    /**
     * Set by a left press over a pet row and cleared by any button release; while set, drags
     * rotate that row instead of scrolling.
     */
    private PetEntry draggedEntry = null;
    private float entityRotation = 45.0f; // Starting rotation

    public PetManagementScreen() {
        super(class_2561.method_43470("Pet Management"));
    }

    @Override
    protected void method_25426() {
        class_310 client = class_310.method_1551();
        // The list is screen-wide, starts 40 pixels down, is 80 pixels shorter than the screen and
        // uses 40-pixel rows; the click maths in method_25402 depends on that row height.
        this.list = new PetListWidget(field_22787, field_22789, field_22790 - 80, 40, 40);
        this.method_25429(this.list);
        // Runs before the list is built, so pins removed here are already gone from the pinned
        // section.
        PetTracker.validatePinnedPets(client);
        this.refreshList();

        // Done Button
        class_4185 doneBtn = class_4185.method_46430(class_2561.method_43471("gui.done"), (button) -> {
                    this.method_25419();
                }).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 30, 200, 20)
                .method_46431();
        this.method_37063(doneBtn);
    }

    private void refreshList() {
        // Every row is rebuilt, so names, yaw and focus are reset from PetTracker each time a pin
        // button calls this.
        this.list.method_25339();
        UUID playerUuid = this.field_22787.field_1724.method_5667();
        List<UUID> pinnedUuids = PetTracker.getPinnedUuids();

        // The § codes colour and bold the header text.
        this.list.method_25321(new CategoryEntry("§b§lPinned Pets (HUD)"));
        for (UUID uuid : pinnedUuids) {
            class_1321 foundPet = null;
            for (class_1297 entity : this.field_22787.field_1687.method_18112()) {
                // If no loaded entity matches, foundPet stays null and the row shows "?" with the
                // last-seen tooltip.
                if (entity.method_5667().equals(uuid) && entity instanceof class_1321 pet) {
                    foundPet = pet;
                    break;
                }
            }
            this.list.method_25321(new PetEntry(uuid, foundPet, true));
        }

        this.list.method_25321(new CategoryEntry("§7§lNearby Pets"));
        for (class_1297 entity : this.field_22787.field_1687.method_18112()) {
            if (entity instanceof class_1321 pet) {
                // Keeps pets that pass method_6181 and whose method_6139 value equals the player's
                // UUID, and skips those already listed as pinned.
                if (pet.method_6181() && playerUuid.equals(pet.method_6139())) {
                    if (!pinnedUuids.contains(pet.method_5667())) {
                        this.list.method_25321(new PetEntry(pet.method_5667(), pet, false));
                    }
                }
            }
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The title is drawn last, centred at y = 15 above the list.
        super.method_25394(context, mouseX, mouseY, delta);
        this.list.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) { // Left Click
            // Offset mouseY by the list's top pos and its current scroll amount
            int verticalPos = (int) Math.floor(mouseY - this.list.method_46427()) + (int) this.list.method_25341() - 4;
            // Integer division truncates toward zero, so a verticalPos from -39 to -1 also gives
            // index 0, which is a header and starts no drag.
            int index = verticalPos / 40; // itemHeight is 40

            if (index >= 0 && index < this.list.method_25396().size()) {
                AbstractPetEntry entry = this.list.method_25396().get(index);
                if (entry instanceof PetEntry petEntry) {
                    this.draggedEntry = petEntry;
                }
            }
        }
        // The press is still passed on so the list and the Done button handle it too.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (this.draggedEntry != null) {
            // Multiplied by 1.5f for a slightly snappier rotation feel
            this.draggedEntry.addRotation((float) deltaX * 1.5f);
            return true;
        }
        if (this.list.method_25403(mouseX, mouseY, button, deltaX, deltaY)) return true;
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Any button's release ends the drag, not only the left one.
        this.draggedEntry = null;
        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * Common base so headers and pet rows can live in one list.
     */
    abstract class AbstractPetEntry extends class_4280.class_4281<AbstractPetEntry> {

    }
    class CategoryEntry extends AbstractPetEntry {
        private final String text;
        public CategoryEntry(String text) { this.text = text; }

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            // Centred by taking half the text width from the row's midpoint, 10 pixels below the
            // row top.
            context.method_51433(PetManagementScreen.this.field_22793, this.text, x + (entryWidth / 2) - (PetManagementScreen.this.field_22793.method_1727(this.text) / 2), y + 10, 0xFFFFFF, false);
        }
        @Override public class_2561 method_37006() { return class_2561.method_43470(this.text); }
    }

    public class PetEntry extends AbstractPetEntry {
        private final UUID petUuid;
        private final class_1321 pet;
        private final class_342 nameField;
        private final class_4185 pinButton;
        /**
         * Each row starts at 45 degrees, and refreshList resets it because it rebuilds the rows.
         */
        private float yaw = 45.0f;

        public PetEntry(UUID uuid, @Nullable class_1321 pet, boolean isPinned) {
            this.petUuid = uuid;
            this.pet = pet;
            this.nameField = new class_342(PetManagementScreen.this.field_22793, 0, 0, 80, 20, class_2561.method_43470("Name"));
            this.nameField.method_1852(PetTracker.getPetName(uuid));
            // The listener is set after the field is prefilled, so filling in the saved name does
            // not trigger a save.
            this.nameField.method_1863(s -> {
                PetTracker.setPetName(uuid, s);
                // When the pet is loaded, the new text is also passed to the entity itself.
                if (this.pet != null) this.pet.method_5665(class_2561.method_43470(s));
            });
            // isPinned is fixed when the row is built; refreshList then replaces the row, so the
            // label always matches its section.
            this.pinButton = class_4185.method_46430(class_2561.method_43470(isPinned ? "§cUnpin" : "§aPin"), b -> {
                if (isPinned) { PetTracker.unpinPet(uuid); refreshList(); }
                else if (PetTracker.getPinnedUuids().size() < 3) { PetTracker.pinPet(uuid); refreshList(); }
                else { PetManagementScreen.this.field_22787.field_1724.method_7353(class_2561.method_43470("§cYou can only pin up to 3 pets!"), true); }
            }).method_46434(0, 0, 50, 20).method_46431();
        }

        /**
         * Subtracting means a rightward drag, which has a positive deltaX, lowers the yaw.
         */
        public void addRotation(float delta) { this.yaw -= delta; }

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            if (this.pet != null) {
                renderPetPreview(context, x + 10, y + 10, pet, this.yaw);

                // The dimension is stored as its registry id string, such as
                // "minecraft:overworld".
                String dim = this.pet.method_37908().method_27983().method_29177().toString();
                // This saves the position and name to PetTracker immediately
                PetTracker.updateLastLocation(petUuid, pet.method_24515(), dim);
            } else {
                // Shows last known if pet is not loaded
                context.method_51433(PetManagementScreen.this.field_22793, "?", x + 18, y + 12, 0xAAAAAA, false);

                // A 10-by-10 hover box around the "?" drawn at x + 18, y + 12 shows the tooltip.
                if (mouseX >= x + 15 && mouseX <= x + 25 && mouseY >= y + 10 && mouseY <= y + 20) {
                    String loc = PetTracker.getLastLocationString(petUuid);
                    context.method_51438(PetManagementScreen.this.field_22793, class_2561.method_43470("§7Last seen: §f" + loc), mouseX, mouseY);
                }
                context.method_51433(PetManagementScreen.this.field_22793, "§8Missing!", x + 40, y + 23, 0x555555, false);
            }

            // Both widgets are created at 0,0 and repositioned every frame, because rows move as
            // the list scrolls.
            nameField.method_46421(x + 40);
            nameField.method_46419(y + 2);
            pinButton.method_46421(x + 130);
            pinButton.method_46419(y + 2);
            nameField.method_25394(context, mouseX, mouseY, tickDelta);
            pinButton.method_25394(context, mouseX, mouseY, tickDelta);
        }

        @Override
        public void method_25365(boolean focused) {
            this.nameField.method_25365(focused);
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            boolean fieldClicked = this.nameField.method_25402(mouseX, mouseY, button);
            // Focus follows whether the click landed in the field, so a click elsewhere in the row
            // drops focus.
            this.nameField.method_25365(fieldClicked); // Ensure focus state updates visually
            // The pin button is only tried when the field did not take the click.
            return fieldClicked || this.pinButton.method_25402(mouseX, mouseY, button);
        }

        /**
         * Typed characters and keys go only to the name field.
         */
        @Override public boolean method_25400(char chr, int modifiers) { return this.nameField.method_25400(chr, modifiers); }
        @Override public boolean method_25404(int keyCode, int scanCode, int modifiers) { return this.nameField.method_25404(keyCode, scanCode, modifiers); }
        @Override public class_2561 method_37006() { return class_2561.method_43470("Pet Entry"); }
    }

    class PetListWidget extends class_4280<AbstractPetEntry> {
        public PetListWidget(class_310 client, int width, int height, int top, int itemHeight) {
            super(client, width, height, top, itemHeight);
        }

        @Override public int method_25321(AbstractPetEntry entry) { super.method_25321(entry); return 0; }
        /**
         * Left empty so no selection highlight is drawn behind rows.
         */
        @Override protected void method_44398(class_332 context, int y, int entryWidth, int entryHeight, int borderColor, int fillColor) {}

        @Override
        public void method_25339() {
            super.method_25339();
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            // Every other pet row loses focus, so only one name field takes key input at a time.
            AbstractPetEntry clickedEntry = this.method_25308(mouseX, mouseY);
            for (AbstractPetEntry entry : this.method_25396()) {
                if (entry instanceof PetEntry petEntry && petEntry != clickedEntry) petEntry.method_25365(false);
            }
            if (clickedEntry != null) {
                // A click the entry takes stops here, so super does not hand it to a row again.
                boolean handled = clickedEntry.method_25402(mouseX, mouseY, button);
                // The clicked row becomes the list's focused child, which routes later key events
                // to it.
                this.method_25395(clickedEntry);
                if (handled) return true;
            }
            this.method_25318(mouseX, mouseY, button);
            return super.method_25402(mouseX, mouseY, button);
        }

        @Nullable public class_364 method_25399() { return super.method_25336(); }
    }

    private void renderPetPreview(class_332 context, int x, int y, class_1321 realPet, float currentYaw) {
        // One dummy per entity type, created in the screen's world on first use. If creation
        // returns null nothing is cached, so it is retried on the next frame.
        class_1309 dummy = dummyCache.computeIfAbsent(realPet.method_5864(),
                type -> (class_1309) type.method_5883(this.field_22787.field_1687));
        if (dummy == null) return;

        if (dummy instanceof class_1321 tameable) {
            tameable.method_6173(true, false);
        }

        // The dummy is shared by every row of the same type, so each draw copies this pet's
        // armour, variant and collar over whatever the last row set.
        if (dummy instanceof class_1493 dWolf && realPet instanceof class_1493 rWolf) {
            // Explicitly copying the armor so the body tint can render
            class_1799 armorStack = rWolf.method_56676();
            dWolf.method_5673(class_1304.field_48824, armorStack.method_7972());
            dWolf.method_56678(rWolf.method_56676().method_7972());

            dWolf.method_58063(rWolf.method_58062());
            // The collar colour is written straight into the dummy's tracked data under the key
            // exposed by the accessor.
            dWolf.method_5841().method_12778(WolfEntityAccessor.getCollarColorData(), rWolf.method_6713().method_7789());
        } else if (dummy instanceof class_1451 dCat && realPet instanceof class_1451 rCat) {
            dCat.method_47842(rCat.method_47843());
            dCat.method_5841().method_12778(CatEntityAccessor.getCollarColorData(), rCat.method_16096().method_7789());
        }

        // Kept as a separate if rather than chained, since this branch tests types apart from the
        // wolf and cat branches.
        if (dummy instanceof class_1453 dParrot && realPet instanceof class_1453 rParrot) {
            dParrot.method_47848(rParrot.method_6584());
            dParrot.method_6179(true);
        }

        context.method_51448().method_22903();
        // z = 100 lifts the preview in front of the list rows.
        context.method_51448().method_46416(x, y, 100);
        context.method_51448().method_22905(18f, 18f, 18f); // Scale so the entity almost fills the square
        // The pose is turned 180 degrees first and then by the row's yaw; the push above and the
        // pop below keep these transforms to this preview.
        context.method_51448().method_22907(class_7833.field_40718.rotationDegrees(180f));
        context.method_51448().method_22907(class_7833.field_40716.rotationDegrees(currentYaw));

        // Vertical adjustment: cats get a smaller offset than other pets
        float yOff = (realPet.method_5864() == class_1299.field_16281) ? 0.4f : 0.7f;
        // The shift comes after the scale, so 0.4 and 0.7 become about 7.2 and 12.6 pixels on
        // screen.
        context.method_51448().method_46416(0, -yOff, 0);

        class_308.method_24211();
        class_898 dispatcher = class_310.method_1551().method_1561();
        // Disabling shadows avoids a shadow drawn under the preview; they are switched back on after
        // it for the world's entities.
        dispatcher.method_3948(false);
        dispatcher.method_3954(dummy, 0.0, 0.0, 0.0, 0.0f, 1.0f, context.method_51448(), context.method_51450(), 15728880);
        dispatcher.method_3948(true);
        // Matches the push at the start of the transform block.
        context.method_51448().method_22909();
    }

    @Override
    public boolean method_25421() {
        return false;
    }

}
