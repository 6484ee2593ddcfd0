// Stand-in for Bukkit's Mirror.
package org.bukkit.block.structure;

public enum Mirror { NONE }
