/*
 * Defines a train sign that makes the server console run any command taken from the sign's third
 * and fourth lines when a train group enters it. Placing one needs the ExtraSigns.command or
 * ExtraSigns.* permission, so build is the only guard on who can create console commands.
 */
package com.tordarex.extrasigns.essentialsigns;

import com.bergerkiller.bukkit.tc.events.SignActionEvent;
import com.bergerkiller.bukkit.tc.events.SignChangeActionEvent;
import com.bergerkiller.bukkit.tc.signactions.SignAction;
import com.bergerkiller.bukkit.tc.signactions.SignActionType;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;

public class commandsign extends SignAction {
    public boolean match(SignActionEvent info) {
        return info.isType("command");
    }

    @Override
    public void execute(SignActionEvent info) {
        if (!info.isAction(SignActionType.GROUP_ENTER)) return;
        final ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
        // The third and fourth sign lines together form the console command
        String command = info.getLine(2) + info.getLine(3);
        Bukkit.dispatchCommand(console , command);

    }
    @Override
    public boolean build(SignChangeActionEvent info) {
        if (info.isTrainSign()) {
            if (info.getLine(1).equalsIgnoreCase("command")) {
                // If the player has neither permission, this returns false and the sign is
                // rejected without a message.
                if (!info.getPlayer().hasPermission("ExtraSigns.command") && !info.getPlayer().hasPermission("ExtraSigns.*")) return false;
                info.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bExtraSigns&7] &bCommand sign placed!"));
            } else return false;
        } else return false;
        return true;
    }
}
