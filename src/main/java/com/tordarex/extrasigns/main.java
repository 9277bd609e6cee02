/*
 * Acts as the plugin entry point. On enable it stores itself in a static field, saves the default
 * config, writes a types JSON file, binds the extrasigns command and tries to hook Vault's
 * economy. Which sign actions get registered depends on whether that hook succeeds, and onDisable
 * unregisters all six. The static econ and instance fields are shared with other classes through
 * ecoPay, ecoRemove and getVersion, which work only after onEnable has set them.
 */
package com.tordarex.extrasigns;

import com.bergerkiller.bukkit.tc.signactions.SignAction;
import com.tordarex.extrasigns.commands.ExtraSigns;
import com.tordarex.extrasigns.data.JSONGenerator;
import com.tordarex.extrasigns.essentialsigns.broadcastsign;
import com.tordarex.extrasigns.essentialsigns.helpopsign;
import com.tordarex.extrasigns.signs.EconomyGive;
import com.tordarex.extrasigns.signs.EconomyRemove;
import com.tordarex.extrasigns.signs.RunCommand;
import com.tordarex.extrasigns.signs.SendMessage;

import java.util.Objects;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

    /**
     * Each sign action is created once per plugin object, so the same objects are registered and
     * later unregistered.
     */
    public final RunCommand Commandsign = new RunCommand(this);
    public final broadcastsign Broadcastsign = new broadcastsign();
    public final helpopsign Helpopsign = new helpopsign();
    public final EconomyGive Moneysign = new EconomyGive(this);
    public final EconomyRemove Ecoremovesign = new EconomyRemove(this);
    public final SendMessage Messagesign = new SendMessage(this);
    public static Economy econ = null;
    public static main instance = null;
    /**
     * This is read when the plugin object is constructed and supplies the version for the log
     * lines and getVersion.
     */
    PluginDescriptionFile pdf = this.getDescription();


    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        JSONGenerator.generateTypesJson();
        // requireNonNull throws at enable time if the extrasigns command is not declared in the
        // plugin description.
        Objects.requireNonNull(getCommand("extrasigns")).setExecutor(new ExtraSigns(this));
        if(setupEconomy()) {
            SignAction.register(Commandsign, true);
            SignAction.register(Broadcastsign, true);
            SignAction.register(Helpopsign, true);
            SignAction.register(Moneysign, true);
            SignAction.register(Ecoremovesign, true);
            SignAction.register(Messagesign, true);
            getLogger().info("ExtraSigns loaded on version: " + pdf.getVersion());
        } else {
            // The economy and message signs need Vault, so they are left unregistered
            SignAction.register(Commandsign, true);
            SignAction.register(Broadcastsign, true);
            SignAction.register(Helpopsign, true);
            getLogger().info("Vault not found! 3 signs will not work due to this");
            getLogger().info("ExtraSigns loaded on version: " + pdf.getVersion());
        }
    }

    public void onDisable() {
        SignAction.unregister(Commandsign);
        SignAction.unregister(Broadcastsign);
        SignAction.unregister(Helpopsign);
        SignAction.unregister(Moneysign);
        SignAction.unregister(Ecoremovesign);
        SignAction.unregister(Messagesign);
        getLogger().info("ExtraSigns loaded on version: " + pdf.getVersion());
    }

    /**
     * Returns true only if the Vault plugin is loaded, an Economy service is registered and its
     * provider is non-null. It sets econ along the way.
     */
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
    /**
     * Both helpers call econ directly, so they depend on setupEconomy having returned true.
     */
    public static EconomyResponse ecoPay(Player p, Double ammount) {
        return econ.depositPlayer(p, ammount);
    }
    public static EconomyResponse ecoRemove(Player p, Double ammount) {
        return econ.withdrawPlayer(p, ammount);
    }
    public static String getVersion() {
        return instance.pdf.getVersion();
    }
}
