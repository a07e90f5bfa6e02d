/*
 * Converts a number between integer unit codes, labelled in the inline comments, using nested
 * switches on the source unit and then the target unit. The arithmetic runs in double and the
 * result is narrowed to float. A separate helper formats a value with a metric or imperial label.
 */
package com.dradatro.android.common.util;

import android.content.Context;

import com.dradatro.android.common.Strings;

public class UnitConverter {

    public static final float convert(double value, int fromUnit, int toUnit) {
        // Stays 0 when no case sets it: an unknown source code, or a Fahrenheit, Celsius or foot
        // source with a target other than its one listed case.
        float result = 0;

        switch (fromUnit) {
            case 1: // m/s
                switch (toUnit) {
                    case 2: // min/km
                        // Pace is 60 minutes divided by km/h. For example, 5 m/s is 18 km/h, and
                        // 60 / 18 ≈ 3.33 min/km. A speed of 0 returns pace 0 instead of dividing.
                        result = value == 0 ? 0 : (float) (60d / (value * 3.5999999046325684));
                        break;
                    case 3: // km/h
                        result = (float) (value * 3.5999999046325684);
                        break;
                    case 9: // mph
                        // Goes through km/h and then divides by km per mile: 10 m/s → 36 km/h →
                        // about 22.37 mph.
                        result = convert(value, 1, 3) / 1.609344f;
                        break;
                    default:
                        // Any other target, including the same unit, returns the value unchanged
                        // apart from the narrowing to float.
                        result = (float) value;
                }
                break;
            case 3: // km/h
                switch (toUnit) {
                    case 1:
                        result = (float) (value / 3.5999999046325684);
                        break;
                    case 2:
                        // Same pace formula without the m/s step: 12 km/h gives 60 / 12 = 5
                        // min/km.
                        result = (float) (60d / value);
                        break;
                    default:
                        result = (float) value;
                }
                break;
            case 4: // m
                switch (toUnit) {
                    case 5: // km
                        result = (float) (value / 1000d);
                        break;
                    case 8: // mi
                        // Metres to kilometres, then kilometres to miles: 1609.344 m gives about 1
                        // mi.
                        result = (float) (0.0010000000474974513 * value / 1.6093440055847168);
                        break;
                    case 10: // ft
                        // Feet per metre: 100 m gives about 328.08 ft.
                        result = (float) (3.2808399200439453 * value);
                        break;
                    default:
                        result = (float) value;
                }
                break;
            case 5: // km
                switch (toUnit) {
                    case 4:
                        result = (float) (value * 1000d);
                        break;
                    case 8:
                        result = (float) (value / 1.6093440055847168);
                        break;
                    default:
                        result = (float) value;
                }
                break;
            case 6: // Fahrenheit
                switch (toUnit) {
                    case 7: // Celsius
                        // For example, 212 °F gives (212 − 32) × 5 / 9 = 100 °C.
                        result = (float) ((value - 32d) * 5d / 9d);
                        break;
                }
                break;
            case 7: // Celsius
                switch (toUnit) {
                    case 6:
                        // For example, 100 °C gives 100 × 9 / 5 + 32 = 212 °F.
                        result = (float) (value * 9d / 5d + 32d);
                        break;
                }
                break;
            case 10: // ft
                switch (toUnit) {
                    case 8:
                        // Miles per foot: 5280 ft gives about 1.0 mi.
                        result = (float) (0.00018939393339678645 * value);
                        break;
                }
                break;
            case 8: // mi
                switch (toUnit) {
                    case 4:
                        // For example, 2 mi gives 2 × 1.609344 × 1000 ≈ 3218.7 m.
                        result = (float) (value * 1.6093440055847168 * 1000d);
                        break;
                    case 5:
                        result = (float) (value * 1.6093440055847168);
                        break;
                    default:
                        result = (float) value;
                }
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Only labels the value and does not convert it. It shows one decimal place, and String.format
     * uses the default locale, so the decimal separator may be a comma.
     */
    public static String formatWithUnit(Context context, float value, boolean isUsingMetrics) {
        return isUsingMetrics ? String.format("%.1f %s", value, context.getString(Strings.metricUnit)) : String.format("%.1f %s", value, context.getString(Strings.imperialUnit));
    }

}
