// Stand-in for TrainCarts' MinecartMember: one cart of a train.
package com.bergerkiller.bukkit.tc.controller;

import com.bergerkiller.bukkit.common.entity.type.CommonMinecart;

public class MinecartMember<T extends CommonMinecart<?>> {
    private final T entity;

    public MinecartMember(T entity) {
        this.entity = entity;
    }

    public T getEntity() {
        return entity;
    }
}
