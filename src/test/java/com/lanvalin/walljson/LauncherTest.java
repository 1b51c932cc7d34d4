/*
 * Launches the app, prints every text in its window and checks how many rows each of the three
 * lists laid out.
 */
package com.lanvalin.walljson;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fastfreevpn.hokageninjawallpaper.R;

import org.junit.Test;

/**
 * The start: the launcher shows the bundled wallpapers, categories and links; prints what it shows.
 */
public class LauncherTest extends AppTest {

    private static void print(View view) {
        // Walks the tree depth first, printing text views in layout order; views that are neither
        // text nor groups print nothing.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() {
        MainActivity activity = launch();
        print(activity.getWindow().getDecorView());
        // getChildCount counts laid-out rows, so these match the bundled counts only while every
        // row fits the window.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recWall)).getChildCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recCategory)).getChildCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recMore)).getChildCount());
    }
}
