package app.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Collections;

/*
 * Keeps the EditText content in the form of a pattern and notifies a listener
 * whether the pattern has been filled.
 */
class PatternTextWatcher implements TextWatcher {

    /* Length or pattern. */
    private final int maxLength;

    /* Pattern separator. */
    private final String separator;

    /* List of prefixes. */
    private final String[] prefixes;

    /* Edit text instance. */
    private final EditText editText;

    /* Pattern editor listener. */
    private final Listener listener;

    /**
     * Initialize TextWatcher.
     *
     * @param editText  edit text instance that this watcher is attached to
     * @param maxLength length of the pattern
     * @param separator separation token inside pattern
     * @param listener  pattern editor listener
     */
    public PatternTextWatcher(EditText editText, int maxLength, String separator, Listener listener) {
        this.editText = editText;
        this.maxLength = maxLength;
        this.prefixes = buildPrefixes(separator, maxLength);
        this.listener = listener;
        this.separator = separator;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Calculate cursor position.
        String value = s.toString().replaceAll(" ", "");
        // Spaces are stripped first. The first separator marks how many characters have been
        // typed. Without a separator, every character counts, capped at maxLength.
        int length = value.indexOf(separator);
        if (length == -1) {
            length = value.length();
            length = Math.min(length, this.maxLength);
        }

        String prefix = value.substring(0, length);
        // Pads back to full length with separators. Example: maxLength 6, separator "-" and typed
        // "12" give "12----".
        String suffix = prefixes[maxLength - length];
        value = prefix + suffix;

        // Detach this watcher while the text is replaced.
        editText.removeTextChangedListener(this);
        // If the watcher stayed attached, this setText would re-enter onTextChanged.
        editText.setText(value);
        // Places the cursor right after the typed characters, before the padding.
        editText.setSelection(length);

        // Attach it again.
        editText.addTextChangedListener(this);

        // If we have fulfilled the pattern, proceed.
        if (length == this.maxLength && listener != null) {
            listener.onComplete();
        } else if (listener != null) {
            listener.onIncomplete();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Builds the list of different prefixes, based on the separator and desired length.
     *
     * @param separator separation token inside pattern
     * @param maxLength length of the pattern
     * @return list of available prefixes for position caclulation
     */
    private String[] buildPrefixes(CharSequence separator, int maxLength) {
        // prefixes[i] holds i separators for i from 0 to maxLength, so any padding count is a
        // single lookup.
        final String[] prefixes = new String[maxLength + 1];

        for (int i = 0; i <= maxLength; i++) {
            prefixes[i] = TextUtils.join("", Collections.nCopies(i, separator));
        }

        return prefixes;
    }

    interface Listener {
        /**
         * Called when edit text has reached end of pattern.
         */
        void onComplete();

        /**
         * Called when edit text has not reached end of pattern.
         */
        void onIncomplete();
    }
}
