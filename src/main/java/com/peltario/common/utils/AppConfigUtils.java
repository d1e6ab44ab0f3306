/*
 * Reads bundled asset files as text and parses config.json into an IdiomConfig. A read or parse
 * failure is logged and returns null, so every caller has to check for null.
 */
package com.peltario.common.utils;

import com.peltario.cyjdd.bean.IdiomConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import common.app.global.GlobalContext;

/**
 * The game's config ships as assets/config.json, since there is no server to ask.
 */
public class AppConfigUtils {
    /** null when the file can't be read. */
    public static IdiomConfig getAppConfigTextBean() {
        try {
            return new IdiomConfig(new JSONObject(readAsset("config.json")));
        } catch (IOException | JSONException e) {
            KLog.e(e);
            return null;
        }
    }

    public static String readAsset(String name) throws IOException {
        try (InputStream in = GlobalContext.context.getAssets().open(name)) {
            // The \A delimiter matches only the start of the input, so next() returns the whole
            // file. An empty asset throws NoSuchElementException instead.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
