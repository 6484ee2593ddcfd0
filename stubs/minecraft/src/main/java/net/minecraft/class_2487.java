// Stand-in for Minecraft's CompoundTag: a plain map.
package net.minecraft;

import java.util.HashMap;

public class class_2487 extends HashMap<String, Object> {
}
