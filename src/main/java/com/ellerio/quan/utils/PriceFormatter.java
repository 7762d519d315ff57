/*
 * Converts between price strings in yuan and integer fen amounts, where 100 fen make one yuan.
 * parseFen strips the currency sign and spaces and yields 0 for any input it cannot parse.
 * formatMoney renders fen with an optional unit, space and two decimals. The other formatters are
 * fixed argument combinations of formatMoney.
 */
package com.ellerio.quan.utils;

import android.annotation.SuppressLint;

import com.ellerio.quan.App;
import com.ellerio.quan.R;

import org.apache.commons.lang3.StringUtils;

public class PriceFormatter {

    public static long parseFen(String s) {
        s = StringUtils.remove(s, "¥");
        s = StringUtils.remove(s, " ");

        // Null, empty, multi-dot and non-numeric input all map to 0, so a result of 0 does not
        // tell bad input apart from a zero price.
        if (StringUtils.isEmpty(s)) {
            return 0;
        }

        if (StringUtils.countMatches(s, ".") >= 2) {
            return 0;
        }

        double priceYuan;

        try {
            priceYuan = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }

        // round to avoid floating point truncation, e.g. 0.29 * 100 = 28.999...
        return Math.round(priceYuan * 100);
    }

    @SuppressLint("DefaultLocale")
    public static String formatMoney(long fen, boolean showUnit, boolean showDecimal, boolean addSpace, boolean addCurrencySymbol) {
        if (fen < 0) {
            fen = 0;
        }


        StringBuilder sb = new StringBuilder();

        // In this branch the number comes first and the coin_unit string follows it, while the
        // other branch puts ¥ before the number.
        if (addCurrencySymbol) {
            if (!showDecimal && fen % 100 == 0) {
                sb.append(fen / 100);
            } else {
                sb.append(String.format("%.2f", (fen / 100.0)));
            }

            if (addSpace) {
                sb.append(" ");
            }
            if (showUnit) {
                sb.append(App.getAppContext().getString(R.string.coin_unit));
            }
        } else {
            if (showUnit) {
                sb.append("¥");
            }

            if (addSpace) {
                sb.append(" ");
            }

            // With showDecimal false, 1200 fen prints 12 but 1250 prints 12.50, because the
            // whole-yuan form is used only for exact multiples of 100.
            if (!showDecimal && fen % 100 == 0) {
                sb.append(fen / 100);
            } else {
                sb.append(String.format("%.2f", (fen / 100.0)));
            }
        }

        return sb.toString();
    }

    public static String formatAmount(long amount) {
        return formatMoney(amount, false, true, true, false);
    }

    @SuppressLint("DefaultLocale")
    public static String formatMoneyWithSpace(long price, boolean hideUnitFit) {
        // hideUnitFit drives both the unit and the space, so 1250 fen gives "¥ 12.50" when it is
        // true and "12.50" when it is false.
        return formatMoney(price, hideUnitFit, true, hideUnitFit, false);
    }

    public static String formatMoneyOptional(long price, boolean withUnit, boolean withSpace) {
        return formatMoney(price, withUnit, true, withSpace, false);
    }

    public static String formatMoneyPlain(long price) {
        return formatMoney(price, false, false, true, false);
    }

    public static String formatMoneyNoSymbol(long price, boolean withSpace) {
        return formatMoney(price, withSpace, false, true, false);
    }

    @SuppressLint("DefaultLocale")
    public static String formatMoneyYuan(long fee) {
        return formatMoney(fee, true, true, true, false);
    }

}
