// Stand-in for TrainCarts' SignActionEvent: a sign's four lines, what happened there, and the train.
package com.bergerkiller.bukkit.tc.events;

import java.util.Arrays;
import java.util.List;

import com.bergerkiller.bukkit.tc.controller.MinecartMember;
import com.bergerkiller.bukkit.tc.signactions.SignActionType;

public class SignActionEvent {
    private final String[] lines;
    private final SignActionType action;
    private final boolean powered;
    private final List<MinecartMember<?>> members;

    public SignActionEvent(String[] lines, SignActionType action, boolean powered, List<MinecartMember<?>> members) {
        this.lines = lines;
        this.action = action;
        this.powered = powered;
        this.members = members;
    }

    public String getLine(int index) {
        return lines[index];
    }

    public boolean isTrainSign() {
        return lines[0].equalsIgnoreCase("[train]") || lines[0].equalsIgnoreCase("[+train]");
    }

    public boolean isType(String type) {
        return lines[1].equalsIgnoreCase(type);
    }

    public boolean isAction(SignActionType... types) {
        return Arrays.asList(types).contains(action);
    }

    /**
     * This stub returns the flag passed to the constructor, whereas TrainCarts reads the sign's
     * redstone state.
     */
    public boolean isPowered() {
        return powered;
    }

    public boolean hasGroup() {
        return !members.isEmpty();
    }

    public List<MinecartMember<?>> getMembers() {
        return members;
    }
}
