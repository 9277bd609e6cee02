// Stand-in for TrainCarts' SignAction: the registered sign actions, and how signs reach them.
package com.bergerkiller.bukkit.tc.signactions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.bergerkiller.bukkit.tc.events.SignActionEvent;
import com.bergerkiller.bukkit.tc.events.SignChangeActionEvent;

public abstract class SignAction {
    private static final List<SignAction> actions = new CopyOnWriteArrayList<>();

    public abstract boolean match(SignActionEvent info);

    public abstract void execute(SignActionEvent info);

    public abstract boolean build(SignChangeActionEvent info);

    public static void register(SignAction action, boolean priority) {
        if (priority) {
            actions.add(0, action);
        } else {
            actions.add(action);
        }
    }

    public static void unregister(SignAction action) {
        actions.remove(action);
    }

    /** A sign being placed: the first matching action builds it; false (or no match) refuses it. */
    public static boolean handleBuild(SignChangeActionEvent info) {
        SignAction action = find(info);
        return action != null && action.build(info);
    }

    /** A train at a sign: the first matching action executes. */
    public static void executeAll(SignActionEvent info) {
        SignAction action = find(info);
        if (action != null) {
            action.execute(info);
        }
    }

    private static SignAction find(SignActionEvent info) {
        return actions.stream().filter(action -> action.match(info)).findFirst().orElse(null);
    }
}
