/*
 * Holds the ISO 3166-1 three-letter country and region codes read from a JSON asset, with lookups
 * for the four codes treated as domestic. getCodes parses the asset once into the static
 * sIso3Codes and returns its list on later calls. The four getters scan that list, and
 * isForeignCountry compares a Code against the same four constants.
 */
package com.ellerio.quan.data.utils;

import android.content.res.AssetManager;

import com.ellerio.quan.App;
import com.ellerio.quan.utils.Logger2;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import json.JsonUtils;

import com.alibaba.fastjson.annotation.JSONField;

import app.file2.IoUtils;

/** iso 3166-1 3位字母代码, 国家或地区代码. */
public class Iso3Codes
{
    private static final String TAG = "Iso3Codes";

    /**
     * Cached parse result; it stays null, or holds a null list, until a load succeeds, so each
     * getCodes call until then reads the asset again.
     */
    private static Iso3Codes sIso3Codes;
    private static final String ASSETS_FILE_PATH = "country/iso3_codes.json";

    private static String CODE_MAC = "MAC";
    private static String CODE_CHN = "CHN";
    private static String CODE_HKG = "HKG";
    private static String CODE_TWN = "TWN";

    /**
     * Filled by fastjson from the iso3_codes array of the asset.
     */
    @JSONField(name = "iso3_codes")
    public List<Code> mCodes;

    public static Code getMAC() {
        for (Code c : getCodes()) {
            if (Iso3Codes.CODE_MAC.equals(c.mCode)) {
                return c;
            }
        }

        // When the code is absent or the asset could not be read, a Code with empty country and
        // code is returned instead of null.
        return new Code();
    }

    public static Code getHKG() {
        for (Code c : getCodes()) {
            if (Iso3Codes.CODE_HKG.equals(c.mCode)) {
                return c;
            }
        }

        return new Code();
    }

    public static Code getCHN() {
        for (Code c : getCodes()) {
            if (Iso3Codes.CODE_CHN.equals(c.mCode)) {
                return c;
            }
        }

        return new Code();
    }

    public static Code getTWN() {
        for (Code c : getCodes()) {
            if (Iso3Codes.CODE_TWN.equals(c.mCode)) {
                return c;
            }
        }

        return new Code();
    }

    public static List<Code> getCodes() {
        if (sIso3Codes != null && sIso3Codes.mCodes != null) {
            return sIso3Codes.mCodes;
        }

        // Any read or parse error is logged and an immutable empty list is returned, so no usable
        // list is cached in that case.
        try {
            AssetManager am = App.getAppContext().getAssets();
            InputStream ins = am.open(ASSETS_FILE_PATH);
            String jsonStr = IoUtils.readString(ins, true);
            sIso3Codes = JsonUtils.fromJson(jsonStr, Iso3Codes.class);
            if (sIso3Codes != null && sIso3Codes.mCodes != null) {
                return sIso3Codes.mCodes;
            }
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }

        return Collections.emptyList();
    }

    public static boolean isForeignCountry(Code code) {
        if (code == null) {
            return false;
        }

        // Null gives false; any other code, including the empty fallback Code, counts as foreign
        // unless it is CHN, HKG, MAC or TWN.
        return !CODE_CHN.equals(code.mCode) && !CODE_HKG.equals(code.mCode) && !CODE_MAC.equals(code.mCode) && !CODE_TWN.equals(code.mCode);
    }

    public static class Code
    {
        /** 国家或地区名字. */
        @JSONField(name = "country")
        public String mCountry;

        /** 代码. */
        @JSONField(name = "code")
        public String mCode;

        public Code(String country, String code)
        {
            mCountry = country;
            mCode = code;
        }

        public Code() {
            mCountry = "";
            mCode = "";
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Code code1 = (Code) o;
            // Two Codes are equal when their codes match and the country name is ignored; hashCode
            // uses the same field to stay consistent with this.
            return Objects.equals(mCode, code1.mCode);
        }

        @Override
        public int hashCode()
        {
            return Objects.hash(mCode);
        }

        @Override
        public String toString() {
            return mCode;
        }

        public String getShowText() {
            return mCountry;
        }
    }
}
