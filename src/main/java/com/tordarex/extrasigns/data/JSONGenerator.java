/*
 * Produces a fixed JSON catalog of the four train sign types (ecogive, ecoremove, command,
 * sendmessage), giving for each the text expected on each sign line and a description.
 * generateTypesJson writes that catalog to types.json under plugins/ExtraSigns, and getTypesJson
 * returns the same text as a string without touching disk. Neither method keeps state, so they can
 * be called in any order and as often as needed.
 */
package com.tordarex.extrasigns.data;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JSONGenerator {
    /**
     * Creates types.json if needed and overwrites it with the catalog on each call; I/O failures
     * are printed or dropped rather than thrown, so the caller cannot tell whether the file was
     * written.
     */
    public static void generateTypesJson() {
        String fileName = "types.json";
        // Relative path, resolved against the JVM's current working directory.
        File f = new File("plugins/ExtraSigns/", fileName);
        // An empty YAML configuration is used only as a way to create the file; saving it also
        // creates any missing parent directories, so the PrintWriter below can open the path.
        FileConfiguration fc = new YamlConfiguration();

        if(!f.exists()){
            try { fc.save(f); } catch (IOException e) { e.printStackTrace(); }
        }

        try {
            // PrintWriter truncates an existing file, so the catalog replaces earlier contents
            // rather than appending. A file that cannot be opened or an unsupported charset
            // surfaces here as an IOException subclass and is ignored by the catch below.
            PrintWriter writer = new PrintWriter(f, "UTF-8");
            writer.println(
                    "{\n" +
                            "  \"SignTypes\": [\n" +
                            "    {\n" +
                            "      \"Line 1\": \"[train]/[+train]\",\n" +
                            "      \"Line 2\": \"ecogive\",\n" +
                            "      \"Line3\": \"id\",\n" +
                            "      \"Line4\": \"amount\",\n" +
                            "      \"Description\": [\n" +
                            "        {\n" +
                            "          \"Give money\": \"Give all riders x amount of money\",\n" +
                            "\n" +
                            "          \"Variables\": \"%amount% -> Line 4 (Amount)\"\n" +
                            "        }\n" +
                            "      ]\n" +
                            "    },\n" +
                            "    {\n" +
                            "      \"Line 1\": \"[train]/[+train]\",\n" +
                            "      \"Line 2\": \"ecoremove\",\n" +
                            "      \"Line3\": \"id\",\n" +
                            "      \"Line4\": \"amount\",\n" +
                            "      \"Description\": [\n" +
                            "        {\n" +
                            "          \"Remove money\": \"Remove x amount of money from all riders\",\n" +
                            "\n" +
                            "          \"Variables\": \"%amount% -> Line 4 (Amount)\"\n" +
                            "        }\n" +
                            "      ]\n" +
                            "    },\n" +
                            "    {\n" +
                            "      \"Line 1\": \"[train]/[+train]\",\n" +
                            "      \"Line 2\": \"command\",\n" +
                            "      \"Line3\": \"cmdline1\",\n" +
                            "      \"Line4\": \"cmdline2\",\n" +
                            "      \"Description\": [\n" +
                            "        \"Run a command from a sign\"\n" +
                            "      ]\n" +
                            "    },\n" +
                            "    {\n" +
                            "      \"Line 1\": \"[train]/[+train]\",\n" +
                            "      \"Line 2\": \"sendmessage\",\n" +
                            "      \"Line3\": \"id\",\n" +
                            "      \"Line4\": \"toriders/toall\",\n" +
                            "      \"Description\": [\n" +
                            "        {\n" +
                            "          \"Send a message\": \"Send a message to all players or just riders\",\n" +
                            "\n" +
                            "          \"Variables\": \"%player% -> Player %world% -> World %balance% -> Vault balance\"\n" +
                            "        }\n" +
                            "      ]\n" +
                            "    }\n" +
                            "  ]\n" +
                            "}");
            // Closing flushes the buffered text. PrintWriter records write errors internally
            // instead of throwing, so a failed write here is not reported.
            writer.close();
        } catch (IOException ignored) {}

        // Runs only when the writer could not create the file; it retries the empty YAML save so
        // that at least an empty types.json exists.
        if(!f.exists()){ try { fc.save(f); } catch (IOException e) { e.printStackTrace(); } }
    }

    /**
     * Returns the same catalog text that generateTypesJson writes, built fresh on each call; the
     * two literals have to be edited together to stay identical.
     */
    public static String getTypesJson() {
        return
                "{\n" +
                        "  \"SignTypes\": [\n" +
                        "    {\n" +
                        "      \"Line 1\": \"[train]/[+train]\",\n" +
                        "      \"Line 2\": \"ecogive\",\n" +
                        "      \"Line3\": \"id\",\n" +
                        "      \"Line4\": \"amount\",\n" +
                        "      \"Description\": [\n" +
                        "        {\n" +
                        "          \"Give money\": \"Give all riders x amount of money\",\n" +
                        "\n" +
                        "          \"Variables\": \"%amount% -> Line 4 (Amount)\"\n" +
                        "        }\n" +
                        "      ]\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"Line 1\": \"[train]/[+train]\",\n" +
                        "      \"Line 2\": \"ecoremove\",\n" +
                        "      \"Line3\": \"id\",\n" +
                        "      \"Line4\": \"amount\",\n" +
                        "      \"Description\": [\n" +
                        "        {\n" +
                        "          \"Remove money\": \"Remove x amount of money from all riders\",\n" +
                        "\n" +
                        "          \"Variables\": \"%amount% -> Line 4 (Amount)\"\n" +
                        "        }\n" +
                        "      ]\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"Line 1\": \"[train]/[+train]\",\n" +
                        "      \"Line 2\": \"command\",\n" +
                        "      \"Line3\": \"cmdline1\",\n" +
                        "      \"Line4\": \"cmdline2\",\n" +
                        "      \"Description\": [\n" +
                        "        \"Run a command from a sign\"\n" +
                        "      ]\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"Line 1\": \"[train]/[+train]\",\n" +
                        "      \"Line 2\": \"sendmessage\",\n" +
                        "      \"Line3\": \"id\",\n" +
                        "      \"Line4\": \"toriders/toall\",\n" +
                        "      \"Description\": [\n" +
                        "        {\n" +
                        "          \"Send a message\": \"Send a message to all players or just riders\",\n" +
                        "\n" +
                        "          \"Variables\": \"%player% -> Player %world% -> World %balance% -> Vault balance\"\n" +
                        "        }\n" +
                        "      ]\n" +
                        "    }\n" +
                        "  ]\n" +
                        "}";
    }
}
