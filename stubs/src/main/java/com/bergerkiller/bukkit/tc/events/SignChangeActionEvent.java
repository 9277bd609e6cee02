// Stand-in for TrainCarts' SignChangeActionEvent: a player placing a sign.
package com.bergerkiller.bukkit.tc.events;

import java.util.List;

import org.bukkit.entity.Player;

public class SignChangeActionEvent extends SignActionEvent {
    private final Player player;

    public SignChangeActionEvent(String[] lines, Player player) {
        super(lines, null, false, List.of());
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
