/*
 * Builds a URL-encoded form post that carries the sign types JSON and the API key from config.yml,
 * sends it to the configured paste API URL, and returns the trimmed response body as the link, or
 * null when the request fails or is interrupted.
 */
package com.tordarex.extrasigns.util;

import com.tordarex.extrasigns.data.JSONGenerator;
import com.tordarex.extrasigns.main;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.bukkit.configuration.file.FileConfiguration;

public class PastebinHandler {
    // Pastes the sign types through the paste API set in config.yml and returns the link it answers
    public static String getPasteLink() {
        FileConfiguration config = main.instance.getConfig();
        // Both values are encoded in UTF-8 so an & or = inside the key or the JSON cannot split
        // the form; a missing pastebin.api-key throws NullPointerException before any request is
        // made.
        String form = "api_dev_key=" + URLEncoder.encode(Objects.requireNonNull(config.getString("pastebin.api-key")), StandardCharsets.UTF_8)
                + "&api_option=paste&api_paste_code=" + URLEncoder.encode(JSONGenerator.getTypesJson(), StandardCharsets.UTF_8);
        HttpRequest request = HttpRequest.newBuilder(URI.create(Objects.requireNonNull(config.getString("pastebin.api-url"))))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form))
                .build();
        try {
            // The status code is not checked, so whatever body comes back is returned, with
            // surrounding whitespace removed.
            return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body().trim();
        } catch (IOException | InterruptedException e) {
            main.instance.getLogger().warning("Could not paste the sign types: " + e);
            return null;
        }
    }
}
