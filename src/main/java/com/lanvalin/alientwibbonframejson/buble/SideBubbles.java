/*
 * Builds a vertical column in which each addItem call appends one TextView, so a bubble's child
 * index is the order it was added in. Tapping a bubble passes that bubble's name to the listener.
 */
package com.lanvalin.alientwibbonframejson.buble;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The detail screen's side menu: a column of bubbles, each showing its icon and its name, that
 * tells the listener which name was tapped.
 */
public class SideBubbles extends LinearLayout {

    public interface ClickItemListener {
        void onItemClick(String name);
    }

    private ClickItemListener clickItemListener;

    public SideBubbles(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addItem(final String name, int icon, int color) {
        TextView bubble = new TextView(getContext());
        bubble.setText(name);
        bubble.setTextColor(Color.WHITE);
        bubble.setBackgroundColor(color);
        bubble.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        bubble.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so setClickItemListener may come after
                // addItem, but a tap before any listener is set throws a NullPointerException.
                clickItemListener.onItemClick(name);
            }
        });
        addView(bubble);
    }

    public void setClickItemListener(ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }
}
