/*
 * Gives each test a fresh server and plugin, and disables the plugin after the test. Deleting
 * config.yml and types.json first means earlier edits cannot leak into a test: config.yml is
 * recopied from the jar and types.json is rewritten. The tests treat player1 as a sender who gets
 * answers and player2 as one who gets none.
 */
package com.tordarex.extrasigns;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;

import standin.StandInServer;

/** Starts the stand-in server with the plugin loaded from target/classes, in a fresh plugins/ExtraSigns. */
abstract class ServerTest {
    static final File FOLDER = new File("plugins/ExtraSigns");
    static final File CONFIG = new File(FOLDER, "config.yml");
    StandInServer server;
    JavaPlugin plugin;
    StandInServer.Sender player1;
    StandInServer.Sender player2;

    void start(boolean vault) throws Exception {
        // Without this delete, saveDefaultConfig would keep the config.yml that an earlier test
        // edited.
        CONFIG.delete();
        new File(FOLDER, "types.json").delete();
        server = new StandInServer(vault);
        plugin = server.load(new File("classes"));
        player1 = server.players.get(0);
        player2 = server.players.get(1);
    }

    @AfterEach
    void stop() {
        plugin.onDisable();
    }

    /** config.yml as it stands on disk. */
    static YamlConfiguration saved() {
        return YamlConfiguration.loadConfiguration(CONFIG);
    }
}
