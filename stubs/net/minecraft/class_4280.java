// Stand-in for Minecraft's AlwaysSelectedEntryListWidget: rows 220 px wide in the middle, no scrolling.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_4280<E extends class_4280.class_4281<E>> extends class_362 {
    private static final int ROW_WIDTH = 220;
    private final List<E> entries = new ArrayList<>();
    private final int width;
    private final int height;
    private final int y;
    private final int itemHeight;

    public class_4280(class_310 client, int width, int height, int y, int itemHeight) {
        this.width = width;
        this.height = height;
        this.y = y;
        this.itemHeight = itemHeight;
    }

    @Override
    public List<E> method_25396() { return entries; }

    public int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public void method_25339() { entries.clear(); }

    public int method_46427() { return y; }

    /**
     * The amount is always 0 here, so rows never scroll, while Minecraft's list scrolls and clamps
     * the amount to its content.
     */
    public double method_25341() { return 0; }

    protected void method_25318(double mouseX, double mouseY, int button) {}

    @SuppressWarnings("unchecked")
    public E method_25336() { return (E) super.method_25399(); }

    protected E method_25308(double mouseX, double mouseY) {
        int offset = (int) Math.floor(mouseY - y) + (int) method_25341() - 4;
        int left = width / 2 - ROW_WIDTH / 2;
        boolean inside = mouseX >= left && mouseX <= left + ROW_WIDTH && offset >= 0;
        return inside && offset / itemHeight < entries.size() ? entries.get(offset / itemHeight) : null;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (mouseY < y || mouseY >= y + height) return false;
        E entry = method_25308(mouseX, mouseY);
        if (entry == null || !entry.method_25402(mouseX, mouseY, button)) return false;
        method_25395(entry);
        return true;
    }

    /**
     * Draws nothing here and the render loop never calls it, while Minecraft outlines the selected
     * row with these colours.
     */
    protected void method_44398(class_332 context, int y, int entryWidth, int entryHeight, int borderColor, int fillColor) {}

    /**
     * Every row is drawn, even past the list's bottom, with no clipping, while Minecraft draws
     * only the rows that overlap the list area and clips to it.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        E hovered = method_25308(mouseX, mouseY);
        for (int i = 0; i < entries.size(); i++) {
            E entry = entries.get(i);
            int top = y + 4 + i * itemHeight - (int) method_25341();
            entry.method_25343(context, i, top, width / 2 - ROW_WIDTH / 2 + 2, ROW_WIDTH, itemHeight - 4, mouseX, mouseY, entry == hovered, delta);
        }
    }

    public abstract static class class_4281<E extends class_4281<E>> implements class_364 {
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta);

        public abstract class_2561 method_37006();
    }
}
