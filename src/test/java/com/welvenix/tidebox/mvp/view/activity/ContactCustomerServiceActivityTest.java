/*
 * Launches the customer-service screen with no intent and checks that the hotline and
 * working-hours labels carry the expected text.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;

import org.junit.Test;

public class ContactCustomerServiceActivityTest extends AppTestBase {

    @Test
    public void showsHotlineAndHours() {
        ContactCustomerServiceActivity a = launch(ContactCustomerServiceActivity.class, null);
        TextView phone = a.findViewById(R.id.mPhone);
        // The hotline text is filled after launch, so the test waits for its prefix before
        // comparing the whole string.
        waitFor(() -> phone.getText().toString().startsWith("客服热线："));
        assertEquals("客服热线：400-800-8888", phone.getText().toString());
        assertEquals("客服工作时间：工作日 9:00-18:00", ((TextView) a.findViewById(R.id.mTime)).getText().toString());
    }
}
