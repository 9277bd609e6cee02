/*
 * Defines the command train sign, which has the server console run a command built from the sign's
 * third and fourth lines when a train triggers it. build only checks permission and replies to the
 * placer; nothing is stored in the config.
 */
package com.tordarex.extrasigns.signs;

import com.bergerkiller.bukkit.tc.events.SignActionEvent;
import com.bergerkiller.bukkit.tc.events.SignChangeActionEvent;
import com.bergerkiller.bukkit.tc.signactions.SignAction;
import com.bergerkiller.bukkit.tc.signactions.SignActionType;
import com.tordarex.extrasigns.main;

import java.util.Objects;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;

public class RunCommand extends SignAction {

    private main plugin;

    public RunCommand(main Main) {
        this.plugin = Main;
    }

    @Override
    public boolean match(SignActionEvent info) {
        return info.isType("command");
    }

    @Override
    public void execute(SignActionEvent info) {
        // Same trigger rule as the other sign types: a train sign, group entry or redstone on,
        // powered, with a group present.
        if(info.isTrainSign() && info.isAction(SignActionType.GROUP_ENTER, SignActionType.REDSTONE_ON) && info.isPowered() && info.hasGroup()){
            ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
            String command = info.getLine(2) + info.getLine(3);
            // Dispatched as the console, so the command runs with console rights whoever rides the
            // train or placed the sign.
            Bukkit.dispatchCommand(console, command);
            // Each executed command is written to the server log at info level.
            Bukkit.getLogger().info("Debug | The command that was executed -> " + command);
        }
    }

    @Override
    public boolean build(SignChangeActionEvent info) {
        if (info.isTrainSign()) {
            if (info.getLine(1).equalsIgnoreCase("command")) {
                if (!info.getPlayer().hasPermission("ExtraSigns.command") && !info.getPlayer().hasPermission("ExtraSigns.*")) return false;
                info.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(plugin.getConfig().getString("sign-place-messages." + plugin.getConfig().getString("language") + ".command-signs"))));
                return true;
            }
        }
        return false;
    }
}
