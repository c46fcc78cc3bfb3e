package com.jalrotro.beat.utility;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jalrotro.beat.activity.ChangelogActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Rounding and formatting of amounts, and a few small helpers.
 */
public class AppUtils {

    private AppUtils() {
    }

    /** Rounds v to the given decimals; NaN and infinities are returned as they are. */
    private static double scale(double v, int decimals, RoundingMode mode) {
        if (Double.isNaN(v) || Double.isInfinite(v))
            return v;
        return BigDecimal.valueOf(v).setScale(decimals, mode).doubleValue();
    }

    /** An amount to 2 decimals, half up: 2.675 gives 2.68. */
    public static double round(double v) {
        return scale(v, 2, RoundingMode.HALF_UP);
    }

    public static double roundAmount(double v) {
        return round(v);
    }

    public static double roundValue(double v) {
        return round(v);
    }

    public static double formatCurrency(double v) {
        return round(v);
    }

    /** Down to 2 decimals: 18.519 gives 18.51. */
    public static double roundDown(double v) {
        return scale(v, 2, RoundingMode.DOWN);
    }

    /** A stake to a whole amount, half up: 12.5 gives 13. */
    public static double roundPerfect(double v) {
        return scale(v, 0, RoundingMode.HALF_UP);
    }

    /** A stake to 2 decimals, half up. */
    public static double roundDecimal(double v) {
        return round(v);
    }

    /** v as text with the given decimals, in the device's locale. */
    public static String format(double v, int decimals) {
        return String.format("%." + decimals + "f", v);
    }

    public static String formatAmount(double v) {
        return format(v, 2);
    }

    public static String formatNumber(double v) {
        return format(v, 2);
    }

    public static String formatDecimal(double v) {
        return format(v, 2);
    }

    /** MD5 of s as lower-case hex; null counts as "". */
    public static String encodeString(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest)
                hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static void showChangelog(Activity activity) {
        activity.startActivity(new Intent(activity, ChangelogActivity.class));
    }

    /** The parts of the billing key: the project holds none. */
    public static String[] getBillingKeyData() {
        return new String[0];
    }

    /** The billing key: the parts joined as given. */
    public static String buildBillingKey(String[] data) {
        return TextUtils.join("", data);
    }
}
