/*
 * Reads the bundled country-code asset as UTF-8 text and returns one CountryCode for each line
 * shaped like code=name. Whole-line and trailing '#' comments are dropped, and a line is kept only
 * when both the code and the name are non-blank after trimming. Any error while opening or reading
 * is logged, and the codes parsed so far are returned, so the result may be empty but is never
 * null.
 */
package com.ellerio.quan.data.utils;

import android.content.res.AssetManager;

import com.ellerio.quan.App;
import com.ellerio.quan.data.CountryCode;
import com.ellerio.quan.utils.Logger2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.file2.IoUtils;

public class CountryCodeUtils {
    private static final String TAG = "CountryCodeUtils";
    private static final String ASSETS_FILE_PATH = "country/country_code.txt";

    public static List<CountryCode> getCountryCodes() {
        final List<CountryCode> countryCodes = new ArrayList<>();
        BufferedReader br = null;
        try {
            final AssetManager assetManager = App.getAppContext().getAssets();
            br = new BufferedReader(new InputStreamReader(assetManager.open(ASSETS_FILE_PATH), "UTF-8"));
            int equalPosition;
            String line;
            String code;
            String name;
            while ((line = br.readLine()) != null) {
                // The line is trimmed first, so a '#' after leading spaces still marks the whole
                // line as a comment.
                line = line.trim();
                if (line.startsWith("#")) {
                    continue;
                }
                // An inline '#' cuts off the rest of the line, so "44 = UK # note" becomes "44 =
                // UK ", which gives code "44" and name "UK".
                equalPosition = line.indexOf('#');
                if (equalPosition >= 0) {
                    line = line.substring(0, equalPosition);
                }
                // Lines without an '=' are skipped, blank ones included. The split is at the first
                // '=', so any later '=' stays in the name.
                if ((equalPosition = line.indexOf('=')) < 0) {
                    continue;
                }
                code = line.substring(0, equalPosition).trim();
                name = line.substring(equalPosition + 1).trim();
                if (code.length() > 0 && name.length() > 0) {
                    countryCodes.add(new CountryCode(code, name));
                }
            }
        } catch (Exception e) {
            Logger2.debug(TAG, e);
        } finally {
            // The reader is closed in finally, so the close runs on both the normal and the error
            // path.
            IoUtils.closeQuietly(br);
        }
        return countryCodes;
    }
}
