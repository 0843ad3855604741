// Stand-in for the Bukkit API (stubs/).
package org.bukkit.entity;

public enum EntityType { PLAYER, ARROW }
