/*
 * Shows the user's warehouse as three tabs that swap fragments in the maincontent container: two
 * MyWarehouseFragment instances created with 1 and 2, and a MyWarehouseFragment_TideBox. The
 * intent supplies the starting tab and the back behaviour. init adds the first fragment, selects
 * the starting tab and requests a count from the server; the reply arrives in showResult and fills
 * the coin text. Each tab layout's selected state records which fragment is showing, and
 * setFragmentTab skips a tab that is already selected.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mvp.view.fragment.FragmentManagerOperator;
import com.welvenix.tidebox.mvp.view.fragment.MyWarehouseFragment;
import com.welvenix.tidebox.mvp.view.fragment.MyWarehouseFragment_TideBox;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.widget.GradientTextView;

import java.util.HashMap;

public class MyWarehouseActivity extends HeadActivity {
    @BindView(R.id.mMyTideCoin)
    TextView mMyTideCoin;
    @BindView(R.id.mTab_Product)
    GradientTextView mTabProduct;
    @BindView(R.id.mLine_Product)
    ImageView mLineProduct;
    @BindView(R.id.mTab_Fragment)
    GradientTextView mTabFragment;
    @BindView(R.id.mLine_Fragment)
    ImageView mLineFragment;
    @BindView(R.id.mLine_TideBox)
    ImageView mLineTideBox;
    @BindView(R.id.mLayout_Product)
    RelativeLayout mLayoutProduct;
    @BindView(R.id.mLayout_Fragment)
    RelativeLayout mLayoutFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mywarehouse;
    }

    /**
     * The second and third fragments are created on the first selection of their tab and reused
     * afterwards; mFragment_All is created in init.
     */
    private MyWarehouseFragment mFragment_All;
    private MyWarehouseFragment mFragment_Hu;
    private MyWarehouseFragment_TideBox mFragment_TideBox;
    private FragmentManagerOperator mFragmentManagerOperator;
    /**
     * Starting tab as accepted by setFragmentTab (0, 1 or 2); 0 when the intent has no "index".
     */
    private int index = 0;
    @BindView(R.id.mLayout_ChooseTideBox)
    RelativeLayout mLayoutChooseTideBox;
    @BindView(R.id.mTab_TideBox)
    GradientTextView mTabTideBox;
    private boolean isBackHome = false;

    @Override
    protected void init() {
        mFragmentManagerOperator = new FragmentManagerOperator(getSupportFragmentManager(), R.id.maincontent);
        mFragment_All = MyWarehouseFragment.newInstance(1);
        mFragmentManagerOperator.add(mFragment_All);
        // The add is carried out now, so a later tab switch finds and hides this fragment.
        getSupportFragmentManager().executePendingTransactions();
        // For tab 0 the fragment is already added, so only the selected state and underlines are
        // set here and the tab colors are left as laid out; other starting tabs go through
        // setFragmentTab, which switches the fragment and the styling together.
        if (index == 0) {
            mLayoutProduct.setSelected(true);
            mLineProduct.setVisibility(View.VISIBLE);
            mLineFragment.setVisibility(View.GONE);
        } else {
            setFragmentTab(index);
        }
        new HttpsPresenter(this, this).request(new HashMap(), "app/index/get/count", false);
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("我的仓库");
        index = getIntent().getIntExtra("index", 0);
        isBackHome = getIntent().getBooleanExtra("isBackHome", false);
    }

    /**
     * Each branch follows the same steps. It creates the tab's fragment if needed. Then, only if
     * that tab is not already selected, it shows the fragment through changeFragment, marks the
     * tab selected and shows its underline. It gives that tab the start_color/end_color gradient
     * and the other tabs clor333. Any value other than 0, 1 or 2 does nothing.
     */
    public void setFragmentTab(int index) {
        if (index == 2) {
            if (mFragment_TideBox == null) {
                mFragment_TideBox = MyWarehouseFragment_TideBox.newInstance();
            }
            // The selected-state check keeps a repeat click on the current tab from calling
            // changeFragment again.
            if (!mLayoutChooseTideBox.isSelected()) {
                mFragmentManagerOperator.changeFragment(mFragment_TideBox);
                mLayoutProduct.setSelected(false);
                mLayoutFragment.setSelected(false);
                mLayoutChooseTideBox.setSelected(true);
                mLineProduct.setVisibility(View.GONE);
                mLineFragment.setVisibility(View.GONE);
                mLineTideBox.setVisibility(View.VISIBLE);

                mTabProduct.setColor(getResources().getColor(R.color.clor333), getResources().getColor(R.color.clor333));
                mTabFragment.setColor(getResources().getColor(R.color.clor333), getResources().getColor(R.color.clor333));
                mTabTideBox.setColor(getResources().getColor(R.color.start_color), getResources().getColor(R.color.end_color));
            }
        } else if (index == 1) {
            if (mFragment_Hu == null) {
                mFragment_Hu = MyWarehouseFragment.newInstance(2);
            }
            if (!mLayoutFragment.isSelected()) {
                mFragmentManagerOperator.changeFragment(mFragment_Hu);
                mLayoutProduct.setSelected(false);
                mLayoutFragment.setSelected(true);
                mLayoutChooseTideBox.setSelected(false);
                mLineProduct.setVisibility(View.GONE);
                mLineFragment.setVisibility(View.VISIBLE);
                mLineTideBox.setVisibility(View.GONE);

                mTabProduct.setColor(getResources().getColor(R.color.clor333), getResources().getColor(R.color.clor333));
                mTabFragment.setColor(getResources().getColor(R.color.start_color), getResources().getColor(R.color.end_color));
                mTabTideBox.setColor(getResources().getColor(R.color.clor333), getResources().getColor(R.color.clor333));
            }
        } else if (index == 0) {
            if (mFragment_All == null) {
                mFragment_All = MyWarehouseFragment.newInstance(1);
            }
            if (!mLayoutProduct.isSelected()) {
                mFragmentManagerOperator.changeFragment(mFragment_All);
                mLayoutProduct.setSelected(true);
                mLayoutFragment.setSelected(false);
                mLayoutChooseTideBox.setSelected(false);
                mLineProduct.setVisibility(View.VISIBLE);
                mLineFragment.setVisibility(View.GONE);
                mLineTideBox.setVisibility(View.GONE);

                mTabProduct.setColor(getResources().getColor(R.color.start_color), getResources().getColor(R.color.end_color));
                mTabFragment.setColor(getResources().getColor(R.color.clor333), getResources().getColor(R.color.clor333));
                mTabTideBox.setColor(getResources().getColor(R.color.clor333), getResources().getColor(R.color.clor333));
            }
        }
    }

    @Override
    public void showResult(String code, String data, String tag) {
        // The path in tag tells this reply apart from others; data holds the JSON body when code
        // is "0".
        if (code.equals("0")) {
            if (tag.equals("app/index/get/count")) {
                if (!Common.empty(data)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    // fbCount is read with getString, so it is shown as text whatever its JSON
                    // type; without the key, the text keeps its previous value.
                    if (jsonObject.containsKey("fbCount")) {
                        mMyTideCoin.setText("我的潮币：" + jsonObject.getString("fbCount"));
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When isBackHome is true, back starts MainActivity and closes this screen instead of the
        // normal back.
        if (isBackHome) {
            Common.openActivity(this, MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.mLayout_ChooseTideBox, R.id.mLayout_Fragment, R.id.mLayout_Product})
    public void onClick(View view) {
        // Maps each tab layout's id to the tab number setFragmentTab expects.
        switch (view.getId()) {
            case R.id.mLayout_Product:
                setFragmentTab(0);
                break;
            case R.id.mLayout_Fragment:
                setFragmentTab(1);
                break;
            case R.id.mLayout_ChooseTideBox:
                setFragmentTab(2);
                break;
        }
    }
}
