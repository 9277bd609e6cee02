// Stand-in for Vault's Economy: the economy service an economy plugin provides.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
    double getBalance(Player player);

    EconomyResponse depositPlayer(Player player, double amount);

    EconomyResponse withdrawPlayer(Player player, double amount);
}
