/*
 * Defines a train sign that pays money through main.ecoPay to each player riding the train when
 * the sign fires. execute checks its guards in order and returns at the first one that fails.
 * build checks the permission and that the third line parses as a number before it accepts the
 * sign.
 */
package com.tordarex.extrasigns.essentialsigns;

import com.bergerkiller.bukkit.tc.controller.MinecartMember;
import com.bergerkiller.bukkit.tc.events.SignActionEvent;
import com.bergerkiller.bukkit.tc.events.SignChangeActionEvent;
import com.bergerkiller.bukkit.tc.signactions.SignAction;
import com.bergerkiller.bukkit.tc.signactions.SignActionType;
import com.tordarex.extrasigns.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class moneysign extends SignAction {
    public boolean match(SignActionEvent info) {
        return info.isType("ecogive");
    }

    @Override
    public void execute(SignActionEvent info) {
        if (!info.isTrainSign()) return;

        // Either a group entering or the sign receiving redstone can trigger it, but the sign must
        // also be powered and have a group on it.
        if (!info.isAction(SignActionType.GROUP_ENTER, SignActionType.REDSTONE_ON)) return;

        if (!info.isPowered()) return;

        if (!info.hasGroup()) return;

        // Pay every player riding in the train the amount on the third sign line
        for (MinecartMember<?> minecart : info.getMembers()) {
            for (final Player player : minecart.getEntity().getPlayerPassengers()) {
                // The amount is parsed again for each passenger, so a third line of "10.5" pays
                // every rider 10.5.
                main.ecoPay(player, Double.parseDouble(info.getLine(2)));
            }
        }
    }

    @Override
    public boolean build(SignChangeActionEvent info) {
        if (info.isTrainSign()) {
            if (info.getLine(1).equalsIgnoreCase("ecogive")) {
                if (!info.getPlayer().hasPermission("ExtraSigns.ecogive") && !info.getPlayer().hasPermission("ExtraSigns.*")) return false;
                try { Double.parseDouble(info.getLine(2)); } catch (NumberFormatException e) { return false; }
                info.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bExtraSigns&7] &bEconomy sign placed!"));
            } else return false;
        } else return false;
        return true;
    }
}
