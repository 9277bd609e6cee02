// Stand-in for BKCommonLib's CommonMinecart: a minecart entity and who rides in it.
package com.bergerkiller.bukkit.common.entity.type;

import java.util.List;

import org.bukkit.entity.Player;

public class CommonMinecart<T> {
    private final List<Player> passengers;

    public CommonMinecart(List<Player> passengers) {
        this.passengers = passengers;
    }

    public List<Player> getPlayerPassengers() {
        return passengers;
    }
}
