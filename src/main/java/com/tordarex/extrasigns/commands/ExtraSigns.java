/*
 * Handles the plugin's main command by acting on its first argument: reload the config, show the
 * version, show a paste link for the sign-type list, or report an unrecognized argument. Each
 * reply is read from the config at sign-place-messages.<language>.<key>, where <language> is the
 * config's own language value, and then has its & colour codes translated.
 */
package com.tordarex.extrasigns.commands;

import com.tordarex.extrasigns.main;
import com.tordarex.extrasigns.util.PastebinHandler;

import java.util.Objects;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ExtraSigns implements CommandExecutor {
    private main plugin;

    public ExtraSigns(main Main) {
        this.plugin = Main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // With no arguments args[0] would throw, so an empty string is put in its place; it
        // matches no keyword and falls through to the unrecognized-argument reply.
        if (args.length == 0) args = new String[] {""};
        if (args[0].equalsIgnoreCase("reload")) {
            if (sender.hasPermission("ExtraSigns.reload") || sender.hasPermission("ExtraSigns.*")) {
                // The reply is sent before reloadConfig, so it uses the language and text from the
                // old config; a missing key makes requireNonNull throw.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(plugin.getConfig().getString("sign-place-messages." + plugin.getConfig().getString("language") + ".reload-command"))));

                plugin.reloadConfig();
            }
        } else if (args[0].equalsIgnoreCase("version")) {
            if (sender.hasPermission("ExtraSigns.version") || sender.hasPermission("ExtraSigns.*")) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(plugin.getConfig().getString("sign-place-messages." + plugin.getConfig().getString("language") + ".version-message")).replace("%version%", main.getVersion())));
            }
        } else if (args[0].equalsIgnoreCase("json") || args[0].equalsIgnoreCase("help")) {
            if (sender.hasPermission("ExtraSigns.json") || sender.hasPermission("ExtraSigns.*") || sender.hasPermission("ExtraSigns.help")) {
                // %link% is filled from PastebinHandler.getPasteLink(); a null link makes
                // requireNonNull throw instead of sending.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(plugin.getConfig().getString("sign-place-messages." + plugin.getConfig().getString("language") + ".json-message")).replace("%link%", Objects.requireNonNull(PastebinHandler.getPasteLink()))));
            }
        } else {
            // Unrecognized argument
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(plugin.getConfig().getString("sign-place-messages." + plugin.getConfig().getString("language") + ".unrecognized-argument"))));
        }
        // Returning true even when a permission check fails means the sender gets no reply and
        // Bukkit shows no usage text.
        return true;
    }
}
