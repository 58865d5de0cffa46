/*
 * Checks that the common-problems list opens with every answer collapsed, that tapping a title
 * expands only that answer and marks the title selected, and that a second tap collapses it again.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;

import org.junit.Test;

public class CommonProblemActivityTest extends AppTestBase {

    @Test
    public void listsProblemsAndATapExpandsTheAnswer() {
        CommonProblemActivity a = launch(CommonProblemActivity.class, null);
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        // Waits for three rows that are bound, not just counted.
        waitFor(() -> list.getChildCount() == 3 && list.getChildAt(0).findViewById(R.id.mTitle) != null);
        TextView title = list.getChildAt(1).findViewById(R.id.mTitle);
        assertEquals("奖品如何提取？", title.getText().toString());
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.mContent).getVisibility());
        }
        tap(title);
        TextView answer = list.getChildAt(1).findViewById(R.id.mContent);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertTrue(answer.getText().toString().startsWith("在我的仓库-商品中点击提取"));
        assertTrue(list.getChildAt(1).findViewById(R.id.mTitle).isSelected());
        // Expanding one row leaves the others collapsed.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.mContent).getVisibility());
        tap(list.getChildAt(1).findViewById(R.id.mTitle));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.mContent).getVisibility());
    }
}
