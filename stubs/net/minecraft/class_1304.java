// Stand-in for Minecraft's EquipmentSlot: only the body slot.
package net.minecraft;

public enum class_1304 {
    field_48824
}
