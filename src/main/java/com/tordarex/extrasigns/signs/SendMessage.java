/*
 * Defines the sendmessage train sign, which sends a message stored in the config either to the
 * players riding the train or to everyone online, depending on the fourth line. build creates a
 * section named from the third line plus -sendmessage-type-sign, holding a placeholder message for
 * an admin to edit. execute reads that section and fills %name%, %world% and %balance%, the last
 * through main.econ.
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

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class SendMessage extends SignAction {
    private main plugin;

    public SendMessage(main Main){
        this.plugin = Main;
    }

    @Override
    public boolean match(SignActionEvent info) {
        return info.isType("sendmessage");
    }

    @Override
    public void execute(SignActionEvent info) {
        // A train sign, group entry or redstone on, powered, with a group present; otherwise
        // nothing is sent.
        if(info.isTrainSign() && info.isAction(SignActionType.GROUP_ENTER, SignActionType.REDSTONE_ON) && info.isPowered() && info.hasGroup()){
            for(MinecartMember<?> rider : info.getMembers()){
                for(Player player : rider.getEntity().getPlayerPassengers()){
                    // The fourth line is compared ignoring case; any value other than toriders or
                    // toall sends nothing.
                    if (info.getLine(3).equalsIgnoreCase("toriders")) {

                        String $id = info.getLine(2);
                        ConfigurationSection section = plugin.getConfig().getConfigurationSection($id + "-sendmessage-type-sign");

                        //SendMessage Msg settings

                        if (section == null) continue;

                        // A missing section skips to the next passenger. Otherwise the balance is
                        // read from the economy for this rider.
                        Double balance = main.econ.getBalance(player);

                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(section.getString("Message"))
                                .replace("%name%", player.getDisplayName())
                                .replace("%world%", player.getWorld().getName())
                                .replace("%balance%", String.valueOf(balance))
                        ));

                    } else if (info.getLine(3).equalsIgnoreCase("toall")) {

                        String $id = info.getLine(2);
                        ConfigurationSection section = plugin.getConfig().getConfigurationSection($id + "-sendmessage-type-sign");

                        if (section == null) continue;

                        // The broadcast repeats once per riding player, so a train with two riders
                        // sends every online player the message twice, each copy naming one rider.
                        for (Player p : Bukkit.getOnlinePlayers()) {

                            // Here %balance% is the receiving player's balance, while %name% and
                            // %world% still describe the riding player.
                            Double balance = main.econ.getBalance(p);

                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(section.getString("Message"))
                                    .replace("%name%", player.getDisplayName())
                                    .replace("%world%", player.getWorld().getName())
                                    .replace("%balance%", String.valueOf(balance))
                            ));
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean build(SignChangeActionEvent info) {
        if (info.isTrainSign()) {
            if (info.getLine(1).equalsIgnoreCase("sendmessage")) {
                info.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(plugin.getConfig().getString("sign-place-messages." + plugin.getConfig().getString("language") + ".message-signs"))));

                String $id = info.getLine(2);
                ConfigurationSection section = plugin.getConfig().getConfigurationSection($id + "-sendmessage-type-sign");

                // The default message applies only when the section is first created. An existing
                // section keeps its message and only has Type rewritten before the config is
                // saved.
                if (section == null) { plugin.getConfig().createSection($id + "-sendmessage-type-sign"); section = plugin.getConfig().getConfigurationSection($id + "-sendmessage-type-sign");
                    section.set("Message", "&7[&9ExtraSigns&7] This sign has not been configured!");
                    section.set("Type", "sendmessage");
                    plugin.saveConfig(); } else {
                    section.set("Type", "sendmessage");
                    plugin.saveConfig();
                }
                return true;
            }
        }
        return false;
    }

}
