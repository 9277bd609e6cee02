// Stand-in for the Bukkit server API's World.
package org.bukkit;

public interface World {
    String getName();
}
