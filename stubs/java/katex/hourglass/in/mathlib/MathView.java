// Stand-in for katex.hourglass.in.mathlib.MathView: shows the given text as plain text.
package katex.hourglass.in.mathlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Extends TextView, while the library's MathView is a WebView that renders with KaTeX.
 */
public class MathView extends TextView {
    private String displayText;

    public MathView(Context context) {
        super(context);
    }

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayText(String formulaText) {
        displayText = formulaText;
        setText(formulaText);
    }

    public String getDisplayText() {
        return displayText;
    }
}
