// Stand-in for the Bukkit server API's Player.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    String getDisplayName();

    World getWorld();
}
