/*
 * Dialog for a question's explanation. The constructor only stores the values, and onCreate builds
 * the layout, showing exactly one of the plain text view or the MathView. The hint image is loaded
 * with Picasso when named and hidden otherwise. The close button dismisses the dialog.
 */
package app.practice.result;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import katex.hourglass.in.mathlib.MathView;

/**
 * Shows a question's explanation: as a formula when isFormula is set, else as HTML text, with the
 * hint image when there is one.
 */
public class HintDialog extends Dialog {

    public final String description, hintImage;
    public final boolean isFormula;

    /**
     * Nothing is drawn until show() triggers onCreate, so the fields must be set here.
     */
    public HintDialog(Context context, String description, String hintImage, boolean isFormula) {
        super(context);
        this.description = description;
        this.hintImage = hintImage;
        this.isFormula = isFormula;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android throws when a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hint_dialog);
        TextView hintText = findViewById(R.id.hintText);
        MathView hintMath = findViewById(R.id.hintMath);
        ImageView image = findViewById(R.id.hintImage);
        // A null description becomes an empty string, so neither MathView nor Html.fromHtml
        // receives null.
        String text = description == null ? "" : description;
        if (isFormula) {
            hintText.setVisibility(View.GONE);
            hintMath.setDisplayText(text);
        } else {
            hintMath.setVisibility(View.GONE);
            hintText.setText(Html.fromHtml(text));
        }
        // An image is loaded only for a non-null, non-empty name; otherwise the image view is
        // hidden so it takes no space.
        if (hintImage != null && hintImage.length() > 0) {
            Picasso.get().load("https://media.example/my/uploads/hint/" + hintImage).into(image, null);
        } else {
            image.setVisibility(View.GONE);
        }
        findViewById(R.id.hintClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
