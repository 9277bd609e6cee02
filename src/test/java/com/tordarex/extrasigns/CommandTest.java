/*
 * Runs the extrasigns command as two players and checks the exact chat lines each one receives.
 * Every test first enables the plugin with Vault. For player1, reload must pick up edits made to
 * config.yml on disk, version must report plugin.yml's version, json and help must both answer
 * with a paste link, and any other argument or no argument must get the usage line. player2 must
 * get nothing at all.
 */
package com.tordarex.extrasigns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tordarex.extrasigns.data.JSONGenerator;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.PasteService;

class CommandTest extends ServerTest {

    @BeforeEach
    void enable() throws Exception {
        start(true);
    }

    @Test
    void reloadAnswersAndRereadsConfigYml() throws Exception {
        // The edited text can only appear in the version reply if reload rereads the file; "Now on
        // 1.0" shows that the reply is the config text followed by the version, 1.0.
        Files.writeString(CONFIG.toPath(), Files.readString(CONFIG.toPath()).replace("Running version", "Now on"));
        server.dispatchCommand(player1, "extrasigns reload");
        server.dispatchCommand(player1, "extrasigns version");
        assertEquals(List.of("[ExtraSigns] Config reloaded!", "[ExtraSigns] Now on 1.0"), player1.messages);
    }

    @Test
    void versionAnswersThePluginYmlVersion() {
        server.dispatchCommand(player1, "extrasigns version");
        assertEquals(List.of("[ExtraSigns] Running version " + plugin.getDescription().getVersion()), player1.messages);
    }

    @Test
    void jsonAndHelpLinkAPasteOfTheSignTypes() throws Exception {
        // Port 0 lets the paste service take any free port, and that port is written into
        // pastebin.api-url in memory only, so the paste is sent to this local service.
        HttpServer paste = PasteService.start(0);
        try {
            plugin.getConfig().set("pastebin.api-url", "http://127.0.0.1:" + paste.getAddress().getPort() + "/api/api_post.php");
            server.dispatchCommand(player1, "extrasigns json");
            server.dispatchCommand(player1, "extrasigns help");
            assertEquals(2, player1.messages.size());
            for (String message : player1.messages) {
                assertTrue(message.startsWith("[ExtraSigns] The sign types: http://127.0.0.1:"), message);
                // The link is the text after the last space, and fetching it must return exactly
                // the JSON that was posted.
                URI link = URI.create(message.substring(message.lastIndexOf(' ') + 1));
                assertEquals(JSONGenerator.getTypesJson(), HttpClient.newHttpClient()
                        .send(HttpRequest.newBuilder(link).build(), HttpResponse.BodyHandlers.ofString()).body());
            }
        } finally {
            paste.stop(0);
        }
    }

    @Test
    void anythingElseOrNothingIsUnrecognized() {
        server.dispatchCommand(player1, "extrasigns nonsense");
        server.dispatchCommand(player1, "extrasigns");
        String unrecognized = "[ExtraSigns] Unrecognized argument! Use reload, version, json or help";
        assertEquals(List.of(unrecognized, unrecognized), player1.messages);
    }

    @Test
    void senderWithoutPermissionGetsNoAnswer() {
        for (String argument : List.of("reload", "version", "json", "help")) {
            // All four arguments are tried, and not even the usage line may reach player2.
            server.dispatchCommand(player2, "extrasigns " + argument);
        }
        assertEquals(List.of(), player2.messages);
    }
}
