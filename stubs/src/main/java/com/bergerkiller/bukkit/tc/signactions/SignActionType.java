// Stand-in for TrainCarts' SignActionType: what happened at a sign.
package com.bergerkiller.bukkit.tc.signactions;

public enum SignActionType {
    GROUP_ENTER, REDSTONE_ON
}
