/*
 * Defines the ecoremove train sign, the counterpart of ecogive: each player riding the train has
 * the amount on the sign's fourth line taken through main.ecoRemove and is then sent a configured
 * message. Settings live in a config section named from the sign's third line plus
 * -ecoremove-type-sign. build creates or updates that section on placement, and execute reads it
 * each time the sign is triggered.
 */
package com.tordarex.extrasigns.signs;

import com.bergerkiller.bukkit.tc.controller.MinecartMember;
import com.bergerkiller.bukkit.tc.events.SignActionEvent;
import com.bergerkiller.bukkit.tc.events.SignChangeActionEvent;
import com.bergerkiller.bukkit.tc.signactions.SignAction;
import com.bergerkiller.bukkit.tc.signactions.SignActionType;
import com.tordarex.extrasigns.main;

import java.util.Objects;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class EconomyRemove extends SignAction {
    private main plugin;

    public EconomyRemove(main Main){
        this.plugin = Main;
    }

    @Override
    public boolean match(SignActionEvent info) {
        return info.isType("ecoremove");
    }

    @Override
    public void execute(SignActionEvent info) {
        // Requires a train sign hit by a group entering or by redstone turning on, with the sign
        // powered and a group present; any other trigger does nothing.
        if(info.isTrainSign() && info.isAction(SignActionType.GROUP_ENTER, SignActionType.REDSTONE_ON) && info.isPowered() && info.hasGroup()){
            for(MinecartMember<?> rider : info.getMembers()){
                for(Player player : rider.getEntity().getPlayerPassengers()){
                    // Removal is attempted for every passenger of every cart before the message
                    // lookup; a missing section only suppresses the message.
                    main.ecoRemove(player, Double.parseDouble(info.getLine(3)));

                    String $id = info.getLine(2);
                    ConfigurationSection section = plugin.getConfig().getConfigurationSection($id + "-ecoremove-type-sign");

                    //EconomyRemove Msg settings

                    if (section != null) {
                        // %amount% is filled with the raw fourth-line text, so a sign reading 5
                        // yields $5 with the default message.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(section.getString("Message")).replace("%amount%", info.getLine(3))));
                    }
                }
            }
        }
    }

    @Override
    public boolean build(SignChangeActionEvent info) {
        if (info.isTrainSign()) {
            if (info.getLine(1).equalsIgnoreCase("ecoremove")) {
                // Placement is refused without ExtraSigns.ecoremove or the ExtraSigns.* wildcard.
                // This check comes first, so no reply is sent and nothing is written to the
                // config.
                if (!info.getPlayer().hasPermission("ExtraSigns.ecoremove") && !info.getPlayer().hasPermission("ExtraSigns.*")) return false;
                try { Double.parseDouble(info.getLine(3)); } catch (NumberFormatException e) { return false; }
                info.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(plugin.getConfig().getString("sign-place-messages." + plugin.getConfig().getString("language") + ".economy-signs"))));

                String $id = info.getLine(2);
                ConfigurationSection section = plugin.getConfig().getConfigurationSection($id + "-ecoremove-type-sign");

                // A new id gets the default message. An existing id keeps its message and only has
                // Type and CurrentAmount refreshed. The config is saved to disk in both cases.
                if (section == null) { plugin.getConfig().createSection($id + "-ecoremove-type-sign"); section = plugin.getConfig().getConfigurationSection($id + "-ecoremove-type-sign");
                    section.set("Message", "&7[&9ExtraSigns&7] $%amount% &7has been removed");
                    section.set("Type", "ecoremove");
                    section.set("CurrentAmount", info.getLine(3));
                    plugin.saveConfig(); } else {
                    section.set("Type", "ecoremove");
                    section.set("CurrentAmount", info.getLine(3));
                    plugin.saveConfig();
                }
                return true;
            }
        }
        return false;
    }
}
