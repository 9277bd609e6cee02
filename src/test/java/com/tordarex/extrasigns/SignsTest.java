/*
 * Places signs given as their four lines joined with "|" and sends a train past them, powered or
 * not. It then checks the console commands sent, the Vault balances, config.yml and each player's
 * chat. The cases cover the command, broadcast and helpop signs, both economy signs, the message
 * sign, permission refusals, and signs that are off trains or unpowered.
 */
package com.tordarex.extrasigns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class SignsTest extends ServerTest {

    @BeforeEach
    void enable() throws Exception {
        start(true);
    }

    @ParameterizedTest
    @CsvSource({"command, Command sign placed!, ''", "broadcast, Broadcast sign placed!, 'broadcast '",
            "helpop, Helpop sign placed!, 'helpop '"})
    void consoleSignsRunLinesThreeAndFour(String type, String placed, String prefix) {
        // Lines three and four are joined with no separator, so "say Trains " needs its trailing
        // space; broadcast and helpop put their own prefix in front of the joined text.
        assertTrue(server.place("[train]|" + type + "|say Trains |are here"));
        server.ride("[train]|" + type + "|say Trains |are here", true);
        assertEquals(List.of("[ExtraSigns] " + placed), player1.messages);
        assertEquals(List.of(prefix + "say Trains are here"), server.dispatched);
    }

    @Test
    void ecogivePaysEachRider() {
        assertTrue(server.place("[train]|ecogive|shop1|25"));
        assertEquals("ecogive", saved().getString("shop1-ecogive-type-sign.Type"));
        assertEquals("25", saved().getString("shop1-ecogive-type-sign.CurrentAmount"));
        server.ride("[train]|ecogive|shop1|25", true);
        // The balance must equal exactly one payment of line four's 25.
        assertEquals(25.0, server.economy.getBalance(player1));
        assertEquals(List.of("[ExtraSigns] Economy sign placed!", "[ExtraSigns] You have been given $25"), player1.messages);
    }

    @Test
    void ecoremoveTakesFromEachRider() {
        server.economy.depositPlayer(player1, 30);
        // A "[+train]" header is accepted like "[train]"; 30 minus line four's 10 leaves 20.0.
        assertTrue(server.place("[+train]|ecoremove|toll|10"));
        assertEquals("ecoremove", saved().getString("toll-ecoremove-type-sign.Type"));
        server.ride("[+train]|ecoremove|toll|10", true);
        assertEquals(20.0, server.economy.getBalance(player1));
        assertEquals(List.of("[ExtraSigns] Economy sign placed!", "[ExtraSigns] $10 has been removed"), player1.messages);
    }

    @Test
    void sendmessageTellsRidersOrEveryoneTheEditedMessage() throws Exception {
        assertTrue(server.place("[train]|sendmessage|hello|toriders"));
        // The placed message sign shows this unconfigured text, so replacing it on disk and
        // reloading makes the sign send the placeholders filled in.
        Files.writeString(CONFIG.toPath(), Files.readString(CONFIG.toPath())
                .replace("This sign has not been configured!", "%name% in %world% has %balance%"));
        server.dispatchCommand(player1, "extrasigns reload");
        server.economy.depositPlayer(player2, 5);
        server.ride("[train]|sendmessage|hello|toriders", true);
        server.ride("[train]|sendmessage|hello|toall", true);
        // player1 rides both times and gets both lines, but player2 is reached only by toall.
        // player2's line shows Player1's name with player2's own balance of 5.0.
        assertEquals(List.of("[ExtraSigns] Message sign placed!", "[ExtraSigns] Config reloaded!",
                "[ExtraSigns] Player1 in world has 0.0", "[ExtraSigns] Player1 in world has 0.0"), player1.messages);
        assertEquals(List.of("[ExtraSigns] Player1 in world has 5.0"), player2.messages);
    }

    @Test
    void onlyPermittedPlayersPlaceCommandAndEconomySigns() {
        for (String lines : List.of("[train]|command|op |Player2", "[train]|ecogive|free|1000", "[train]|ecoremove|toll|5")) {
            // player2 is refused silently for all three signs, and the refused ecogive sign must
            // not leave a section in config.yml.
            assertFalse(server.place(player2, lines), lines);
        }
        assertEquals(List.of(), player2.messages);
        assertEquals(null, saved().getConfigurationSection("free-ecogive-type-sign"));
    }

    @Test
    void signsOffTrainsAreRefusedAndUnpoweredSignsDoNothing() {
        // A "[cart]" header is refused when placed, and riding past it sends nothing.
        assertFalse(server.place("[cart]|command|say |hi"));
        server.ride("[cart]|command|say |hi", true);
        server.economy.depositPlayer(player1, 10);
        for (String lines : List.of("[train]|command|say |hi", "[train]|ecogive|a|5", "[train]|ecoremove|b|5",
                "[train]|sendmessage|c|toall")) {
            assertTrue(server.place(lines));
            // Riding with false leaves each sign unpowered, so nothing is run, paid or said; the
            // four chat lines are only the placement confirmations.
            server.ride(lines, false);
        }
        assertEquals(List.of(), server.dispatched);
        assertEquals(10.0, server.economy.getBalance(player1));
        assertEquals(4, player1.messages.size());
        assertEquals(List.of(), player2.messages);
    }
}
