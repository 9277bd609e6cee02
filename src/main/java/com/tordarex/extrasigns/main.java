package com.tordarex.extrasigns;

import com.bergerkiller.bukkit.tc.signactions.SignAction;
import com.tordarex.extrasigns.essentialsigns.broadcastsign;
import com.tordarex.extrasigns.essentialsigns.commandsign;
import com.tordarex.extrasigns.essentialsigns.helpopsign;
import com.tordarex.extrasigns.essentialsigns.moneysign;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

    public final commandsign Commandsign = new commandsign();
    public final broadcastsign Broadcastsign = new broadcastsign();
    public final helpopsign Helpopsign = new helpopsign();
    public final moneysign Moneysign = new moneysign();
    public static Economy econ = null;
    PluginDescriptionFile pdf = this.getDescription();


    public void onEnable() {
        if(setupEconomy()) {
            SignAction.register(Commandsign, true);
            SignAction.register(Broadcastsign, true);
            SignAction.register(Helpopsign, true);
            SignAction.register(Moneysign, true);
            getLogger().info("ExtraSigns loaded on version: " + pdf.getVersion());
        } else {
            // The economy sign needs Vault, so it is left unregistered
            SignAction.register(Commandsign, true);
            SignAction.register(Broadcastsign, true);
            SignAction.register(Helpopsign, true);
            getLogger().info("Vault not found! 1 sign will not work due to this");
            getLogger().info("ExtraSigns loaded on version: " + pdf.getVersion());
        }
    }

    public void onDisable() {
        SignAction.unregister(Commandsign);
        SignAction.unregister(Broadcastsign);
        SignAction.unregister(Helpopsign);
        SignAction.unregister(Moneysign);
        getLogger().info("ExtraSigns loaded on version: " + pdf.getVersion());
    }

    public boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }
    public static EconomyResponse ecoPay(Player p, Double ammount) {
        EconomyResponse r = econ.depositPlayer(p, ammount);
        return r;
    }
}
