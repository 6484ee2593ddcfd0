// Stand-in for Minecraft's ItemStack: an item, a count and damage.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    private final int count;
    private int damage;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7963() {
        return item.maxDamage() > 0;
    }

    public int method_7936() {
        return item.maxDamage();
    }

    /**
     * Stores even negative damage, whereas Minecraft's ItemStack clamps it to zero.
     */
    public void method_7974(int damage) {
        this.damage = damage;
    }

    public class_1792 getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public int getDamage() {
        return damage;
    }
}
