// Stand-in: MPAndroidChart (not served), the formatter that turns an axis value into the label the
// chart draws.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
