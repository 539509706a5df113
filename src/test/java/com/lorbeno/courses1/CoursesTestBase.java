package com.lorbeno.courses1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.AppTestBase;
import com.lorbeno.Lorbeno;

import java.util.ArrayList;
import java.util.List;

/** Asha's password login (+91 9876543210 / asha1234), stored as the app does, and the rows of a list. */
abstract class CoursesTestBase extends AppTestBase {

    protected void login() throws Exception {
        login("9876543210", "asha1234");
    }

    protected static Lorbeno app() {
        return Lorbeno.getInstance();
    }

    /** The list laid out tall enough for all its rows. */
    protected static RecyclerView laidOut(RecyclerView list) {
        // A second pass lays out the rows that the first one's data change added.
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 6000);
        }
        return list;
    }

    /** Each row's visible texts, joined by "|". */
    protected static List<String> rows(RecyclerView list) {
        laidOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collect(list.getChildAt(i), texts);
            rows.add(texts.toString());
        }
        return rows;
    }

    private static void collect(View v, StringBuilder texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.append(texts.length() > 0 ? "|" : "").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
