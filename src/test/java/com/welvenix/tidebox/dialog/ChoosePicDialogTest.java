/*
 * Checks that ChoosePicDialog reports code 0 for the camera button and 1 for the album button, and
 * that either button closes it. Each round builds a fresh dialog on an ExtractSuccessActivity,
 * taps one button and records the code the listener gets.
 */
package com.welvenix.tidebox.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mvp.view.activity.ExtractSuccessActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ChoosePicDialogTest extends AppTestBase {

    @Test
    public void cameraReportsZeroAlbumOneAndEachCloses() {
        ExtractSuccessActivity a = launch(ExtractSuccessActivity.class, null);
        List<Integer> codes = new ArrayList<>();
        int[] buttons = {R.id.mCamera, R.id.mAlbum};
        for (int button : buttons) {
            ChoosePicDialog d = new ChoosePicDialog(a);
            d.setOnCameraClick((view, code) -> codes.add(code));
            d.show();
            settle();
            assertTrue(d.isShowing());
            // tap first idles past the fast-click guard, so the second round's click is not
            // dropped.
            tap(d.findViewById(button));
            assertFalse(d.isShowing());
        }
        assertEquals(List.of(0, 1), codes);
    }
}
