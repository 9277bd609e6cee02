/*
 * Checks what enabling the plugin leaves behind, with and without Vault. With Vault, it writes
 * config.yml and a types.json that matches the generated JSON, and economy signs can be placed.
 * Without Vault, it logs a warning, refuses the two economy signs and the message sign, and still
 * places and runs command signs.
 */
package com.tordarex.extrasigns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.tordarex.extrasigns.data.JSONGenerator;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class PluginTest extends ServerTest {

    @Test
    void enablesWithVaultSavingConfigAndTypesJson() throws Exception {
        start(true);
        assertEquals("en", saved().getString("language"));
        // Both sides are parsed, so differences only in JSON formatting or whitespace do not fail
        // the test.
        assertEquals(JsonParser.parseString(JSONGenerator.getTypesJson()),
                JsonParser.parseString(Files.readString(new File(FOLDER, "types.json").toPath())));
        assertTrue(server.place("[train]|ecogive|shop1|25"));
    }

    @Test
    void withoutVaultTheEconomyAndMessageSignsAreLeftOut() throws Exception {
        List<String> log = new ArrayList<>();
        // JavaPlugin.getLogger returns the logger named after the plugin, so a handler added here
        // catches the plugin's warnings.
        Logger logger = Logger.getLogger("ExtraSigns");
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                log.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        logger.addHandler(handler);
        start(false);
        // The handler is removed right after start, so only startup messages are captured.
        logger.removeHandler(handler);

        assertTrue(log.contains("Vault not found! 3 signs will not work due to this"));
        for (String lines : List.of("[train]|ecogive|a|5", "[train]|ecoremove|b|5", "[train]|sendmessage|c|toall")) {
            assertFalse(server.place(lines), lines);
        }
        assertTrue(server.place("[train]|command|say |hi"));
        server.ride("[train]|command|say |hi", true);
        assertEquals(List.of("say hi"), server.dispatched);
    }
}
