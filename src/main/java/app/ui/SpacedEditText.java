package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lannonix.blaan2.R;

/**
 * EditText which inserts spaces between characters.
 */
public class SpacedEditText extends EditText {

    private float spacingProportion;
    private SpannableStringBuilder spannedText;

    /**
     * Unlike the two-argument constructor, this skips initAttributes, so spacingProportion stays
     * 0.
     */
    public SpacedEditText(Context context) {
        super(context);
    }

    public SpacedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The super constructor has set the layout's text before the attributes were read.
        final CharSequence text = spannedText;
        initAttributes(context, attrs);
        setText(text);
    }

    void initAttributes(Context context, AttributeSet attrs) {
        spannedText = new SpannableStringBuilder("");
        final TypedArray attribs = context.obtainStyledAttributes(attrs, R.styleable.SpacedEditText);
        // The default of 1 leaves the inserted spaces at normal width.
        spacingProportion = attribs.getFloat(R.styleable.SpacedEditText_spacingProportion, 1);
        attribs.recycle();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Keeps the unspaced text for getSpacedText while the view shows the spaced copy.
        spannedText = new SpannableStringBuilder(text);
        super.setText(addLetterSpacing(text), BufferType.SPANNABLE);
    }

    @Override
    public void setSelection(int index) {
        // Maps an index in the unspaced text to the spaced text (n becomes 2n-1). Example: index 3
        // at the end of "abc" becomes 5, the end of "a b c".
        int spacing = index == 0 ? 0 : index - 1;
        super.setSelection(index + spacing);
    }

    /**
     * Create a new SpannableStringBuilder with a space inserted between each
     * character of the original text, each space scaled by a ScaleXSpan.
     * ie. "abc" => "a b c"
     *
     * @param text
     *            the text to be spaced out
     * @return the SpannableStringBuilder containing the new text
     */
    private SpannableStringBuilder addLetterSpacing(CharSequence text) {
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        final int len = text.length();
        // Spaces sit at odd indices 1, 3, 5 and so on; startIndex points at the space just
        // appended.
        int startIndex = -1;
        for (int i = 0; i < len - 1; i++) {
            builder.append(text.charAt(i));
            builder.append(" ");
            startIndex += 2;
            builder.setSpan(new ScaleXSpan(spacingProportion), startIndex, startIndex + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The last character gets no trailing space, and empty text yields an empty builder.
        if (len != 0) {
            builder.append(text.charAt(len - 1));
        }
        return builder;
    }

    /**
     * Returns the original string with no spaces.
     *
     * @return the original string
     */
    public Editable getSpacedText() {
        return spannedText;
    }
}
