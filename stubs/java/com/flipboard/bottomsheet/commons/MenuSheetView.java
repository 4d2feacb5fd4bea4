// Stand-in for Flipboard bottomsheet-commons com.flipboard.bottomsheet.commons.MenuSheetView: a titled list of menu items.
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.ArrayList;

public class MenuSheetView extends FrameLayout {

    public enum MenuType {
        LIST, GRID
    }

    public interface OnMenuItemClickListener {
        /**
         * This stub gives a default body that returns false, while in the library this method is
         * abstract and implementers must override it.
         */
        default boolean onMenuItemClick(MenuItem item) {
            return false;
        }
    }

    public static class SheetMenuItem {
        public static final SheetMenuItem SEPARATOR = new SheetMenuItem(null);
        public final MenuItem menuItem;

        public SheetMenuItem(MenuItem item) {
            menuItem = item;
        }

        public boolean isSeparator() {
            return this == SEPARATOR;
        }
    }

    public Menu menu;
    public final MenuType menuType;
    public ArrayList<SheetMenuItem> items = new ArrayList<>();
    private final BaseAdapter adapter;

    /**
     * Always builds a ListView, even for MenuType.GRID, where the library lays the items out in a
     * grid.
     */
    public MenuSheetView(Context context, MenuType menuType, CharSequence title, final OnMenuItemClickListener listener) {
        super(context);
        this.menu = new MenuBuilder(context);
        this.menuType = menuType;
        setBackgroundColor(0xFFFFFFFF);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(pad, pad, pad, pad / 2);
            column.addView(titleView);
        }
        ListView listView = new ListView(context);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public SheetMenuItem getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public boolean isEnabled(int position) {
                return !getItem(position).isSeparator();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SheetMenuItem item = getItem(position);
                if (item.isSeparator()) {
                    View line = new View(parent.getContext());
                    line.setBackgroundColor(0x1F000000);
                    line.setLayoutParams(new ListView.LayoutParams(LayoutParams.MATCH_PARENT, dp(1)));
                    return line;
                }
                TextView row = new TextView(parent.getContext());
                row.setText(item.menuItem.getTitle());
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setPadding(dp(16), dp(12), dp(16), dp(12));
                row.setCompoundDrawablesWithIntrinsicBounds(item.menuItem.getIcon(), null, null, null);
                row.setCompoundDrawablePadding(dp(16));
                row.setEnabled(item.menuItem.isEnabled());
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null)
                    listener.onMenuItemClick(items.get(position).menuItem);
            }
        });
        column.addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column);
    }

    public Menu getMenu() {
        return menu;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        adapter.notifyDataSetChanged();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
