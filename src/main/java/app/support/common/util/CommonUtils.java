/*
 * Inflates a layout with the inflater of a given view's context, and starts a StringBuilder from
 * given text; neither keeps state.
 */
package app.support.common.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row inflation and text building for the list adapters.
 */
public class CommonUtils {

    public static View inflateView(View view, int layout, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(view.getContext()).inflate(layout, parent, attach);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
