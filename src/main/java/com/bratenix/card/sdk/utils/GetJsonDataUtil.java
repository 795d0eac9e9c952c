/*
 * Reads an asset file as UTF-8 and joins its lines into one string.
 */
package com.bratenix.card.sdk.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** 读 assets 里的 JSON 文件为文字 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            // readLine strips line endings and none are added back, so the result has no newlines;
            // JSON still parses unless a string literal spans lines.
            String line;
            while ((line = reader.readLine()) != null) sb.append(line);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException, such as a missing asset, returns whatever was read so far,
        // possibly an empty string.
        return sb.toString();
    }
}
