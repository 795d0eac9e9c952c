// Stand-in for the PassGuard security keyboard input (bank keyboard SDK, not served): a plain EditText.
package cn.passguard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PassGuardEdit extends AppCompatEditText {
    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PassGuardEdit(Context context) {
        this(context, null);
    }

    /** The typed text (no key material here, so nothing is enciphered). */
    public String getSM2SM4Ciphertext() {
        return String.valueOf(getText());
    }

    public String getOutput0() {
        return String.valueOf(getText());
    }

    /** [0]: how many kinds of characters (digits, letters, others) the text mixes; [1]: its length. */
    public int[] getPassLevel() {
        String s = String.valueOf(getText());
        boolean digit = false, letter = false, other = false;
        for (char c : s.toCharArray()) {
            if (Character.isDigit(c)) digit = true;
            else if (Character.isLetter(c)) letter = true;
            else other = true;
        }
        return new int[]{(digit ? 1 : 0) + (letter ? 1 : 0) + (other ? 1 : 0), s.length()};
    }

    /** Digits-only keyboard: here the input type. */
    public void useNumberPad(boolean numberPad) {
        setInputType(numberPad ? android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void clear() {
        setText("");
    }
}
