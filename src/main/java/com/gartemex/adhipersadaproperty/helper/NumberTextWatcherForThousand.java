/*
 * Reacts only after each edit. It strips the commas, regroups the remaining digits and writes them
 * back into the same field it was built with.
 */
package com.gartemex.adhipersadaproperty.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits typed in the field by thousands ("500000000" shows as "500,000,000").
 */
public class NumberTextWatcherForThousand implements TextWatcher {
    private final EditText editText;

    public NumberTextWatcherForThousand(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replace(",", "");
        // Text such as "12.5" or "-3" is left exactly as typed, because only plain digits are
        // regrouped.
        if (digits.isEmpty() || !digits.matches("\\d+")) {
            return;
        }
        // For example, "1234567" parses to 1234567.0 and comes back as "1,234,567".
        String grouped = Utils.convertFromDoubleToString(Double.parseDouble(digits));
        // Once the text is already grouped, no change is written, so the watcher stops there.
        if (!grouped.equals(s.toString())) {
            // The watcher is detached during setText so that its own edit does not trigger it
            // again.
            editText.removeTextChangedListener(this);
            editText.setText(grouped);
            // After the rewrite the caret goes to the end, where the next digit will be typed.
            editText.setSelection(grouped.length());
            editText.addTextChangedListener(this);
        }
    }
}
