// Stand-in for Minecraft's ChestBlockEntity: 27 slots.
package net.minecraft;

public class class_2595 extends class_2586 {
    private final class_1799[] items = new class_1799[27];

    public int method_5439() {
        return items.length;
    }

    public void method_5447(int slot, class_1799 stack) {
        items[slot] = stack;
    }

    public class_1799 getItem(int slot) {
        return items[slot];
    }

    // Marks the chest changed; nothing in the stand-in saves it.
    public void method_5431() {
    }
}
