package com.alsavia.pscpegasus.Help;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alsavia.pscpegasus.Home.SideMenu.TermsAndPrivacy;

/**
 * The accept / later bar of the help layout, which Help and TermsAndPrivacy share: it shows only
 * in TermsAndPrivacy, the screen that has its click handlers.
 */
public class TermsButtons extends LinearLayout {

    public TermsButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context may be a wrapper, such as a themed one, around the activity. Unwrap until
        // TermsAndPrivacy is found or the chain ends.
        while (context instanceof ContextWrapper && !(context instanceof TermsAndPrivacy)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper that is its own base would otherwise loop forever.
            if (base == context) {
                break;
            }
            context = base;
        }
        setVisibility(context instanceof TermsAndPrivacy ? VISIBLE : GONE);
    }
}
