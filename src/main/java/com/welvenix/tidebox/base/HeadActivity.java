/*
 * Wraps every subclass layout in a shared frame that holds an ActionBar title bar and a content
 * slot, and the subclass layout goes into that slot.
 */
package com.welvenix.tidebox.base;

import android.view.View;
import android.view.ViewGroup;

import com.welvenix.tidebox.R;
import com.welvenix.tidebox.widget.ActionBar;

/**
 * Screen with the shared title bar above its own layout; the bar's left side goes back.
 */
public abstract class HeadActivity extends BaseActivity {

    protected ActionBar mActionBar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_head);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.mHeadContent), true);
        mActionBar = findViewById(R.id.mActionBar);
        mActionBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Lays the title bar out below the status bar and uses dark status bar text over it.
        mImmersionBar.titleBar(mActionBar).statusBarDarkFont(true).init();
    }
}
