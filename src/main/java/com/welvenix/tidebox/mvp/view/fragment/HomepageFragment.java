/*
 * Runs the home tab: a horizontal strip of boxes loaded from the server, a price and icon area for
 * the selected box, three counters, and up to nine goods icons that fly outward in a repeating
 * animation. Every network call goes through HttpsPresenter with this fragment as the view, and
 * showResult picks what to do from the request path string it gets back. The selected index
 * curPosition is shared by the strip's click handler, the animation end listeners, the button
 * handlers and the visibility callbacks, and it decides which price, icon and goods icons are
 * shown. initView builds the nine AnimatorSets in initListener before it sends the first box list
 * request, because playAnimation uses those sets as soon as a list arrives.
 */
package com.welvenix.tidebox.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.adapter.KindAdapter_Homepage;
import com.welvenix.tidebox.base.BaseFragment;
import com.welvenix.tidebox.database.AppConfigManager;
import com.welvenix.tidebox.dialog.BuyTideBoxDialog;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.TideboxListModel_HomePage;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mvp.view.activity.BoxPreviewActivity;
import com.welvenix.tidebox.mvp.view.activity.MainActivity;
import com.welvenix.tidebox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.tidebox.mvp.view.activity.PayActivity;
import com.welvenix.tidebox.mvp.view.activity.WebViewActivity;
import com.welvenix.tidebox.mvp.view.iface.IBaseView;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.ToastUtil;
import com.welvenix.tidebox.widget.TipView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the IBaseView that receives every HttpsPresenter reply through showResult, and as the
 * pull-to-refresh listener of mSwipeContainer.
 */
public class HomepageFragment extends BaseFragment implements IBaseView,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Box counter, filled from boxCount in the count reply; getBoxNum reads it back.
     */
    @BindView(R.id.mNumTideBox)
    TipView mNumTideBox;
    /**
     * Coin counter, filled from fbCount in the count reply.
     */
    @BindView(R.id.mNumTideCoin)
    TipView mNumTideCoin;
    /**
     * Fragment counter, filled from fragmentCount in the count reply.
     */
    @BindView(R.id.mNumFragment)
    TipView mNumFragment;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mUnit)
    TextView mUnit;
    @BindView(R.id.mLayout_TideBox)
    LinearLayout mLayoutTideBox;
    @BindView(R.id.mLayout_TideCoin)
    LinearLayout mLayoutTideCoin;
    @BindView(R.id.mLayout_Fragment)
    LinearLayout mLayoutFragment;
    /**
     * Shows the selected box's icon; a tap on it reaches an empty case in onViewClicked.
     */
    @BindView(R.id.btnBuyTidebox)
    SimpleDraweeView btnBuyTidebox;
    @BindView(R.id.mLayout_Price)
    LinearLayout mLayoutPrice;
    /**
     * Opens the purchase dialog for the selected box.
     */
    @BindView(R.id.btnOpenTideBox)
    ImageView btnOpenTideBox;
    @BindView(R.id.btnLookRule)
    LinearLayout btnLookRule;
    /**
     * First of nine icon slots. Slot k is animated by the k-th AnimatorSet (set, set2 … set9) and
     * shows the k-th goods icon of the selected box.
     */
    @BindView(R.id.mImage1)
    SimpleDraweeView mImage1;
    @BindView(R.id.mImage2)
    SimpleDraweeView mImage2;
    @BindView(R.id.mImage3)
    SimpleDraweeView mImage3;
    @BindView(R.id.mImage4)
    SimpleDraweeView mImage4;
    @BindView(R.id.mImage5)
    SimpleDraweeView mImage5;
    @BindView(R.id.mImage6)
    SimpleDraweeView mImage6;
    @BindView(R.id.mImage7)
    SimpleDraweeView mImage7;
    @BindView(R.id.mImage8)
    SimpleDraweeView mImage8;
    @BindView(R.id.mImage9)
    SimpleDraweeView mImage9;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.btnPreview)
    TextView btnPreview;

    /**
     * Built once in initView over mList.
     */
    private KindAdapter_Homepage mAdapter;
    /**
     * List handed to the adapter and changed in place, so the adapter has to be notified after
     * every change.
     */
    private List<TideboxListModel_HomePage> mList = new ArrayList<>();
    /**
     * Index of the selected box in mList, -1 until the first non-empty list arrives. An empty
     * reload leaves it unchanged, so every reader also checks it against mList.size().
     */
    private int curPosition = -1;

    /**
     * Attaches an empty argument Bundle; no arguments are read back in this class.
     */
    public static HomepageFragment newInstance() {
        Bundle args = new Bundle();
        HomepageFragment fragment = new HomepageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initView() {
        // A pull calls onRefresh, which reloads the counters and the box list.
        mSwipeContainer.setOnRefreshListener(this);
        // The spinner scales in and comes to rest at the dp_120 offset from the top.
        mSwipeContainer.setProgressViewEndTarget(true, getResources().getDimensionPixelSize(R.dimen.dp_120));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new KindAdapter_Homepage(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored first, because the animation end listeners read curPosition to decide
                // whether to loop.
                curPosition = position;
                int size = mList.size();
                // Exactly one item ends up checked: for four boxes and position 2 the flags become
                // false, false, true, false.
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        mList.get(i).setCheck(true);
                    } else {
                        mList.get(i).setCheck(false);
                    }
                }
                // Redraws every row so the old selection loses its checked look.
                mAdapter.notifyDataSetChanged();

                FrescoUtil.display(btnBuyTidebox,mList.get(position).getIcon());
                mPrice.setText(mList.get(position).getPrice());

                // Switches the flying icons to this box's goods and restarts every slot it uses
                // from the beginning.
                playAnimation(mList.get(position).getGoodsIcons());
            }
        });

        // Must run before any playAnimation call, since playAnimation calls set to set9 without a
        // null check; the box list request below is what first leads to playAnimation.
        initListener();

        HashMap<String, String> params = new HashMap<>();
        // The Activity is cast to MainActivity, so this fragment has to be hosted there. The reply
        // comes back in showResult under the same path string.
        HttpsPresenter presenter = new HttpsPresenter(this, (MainActivity) getActivity());
        presenter.request(params, "app/index/get/box/list");
    }


    /**
     * One set per icon slot, built once in initListener and restarted by playAnimation.
     */
    private AnimatorSet set, set2, set3, set4, set5, set6, set7, set8, set9;

    // Each set restarts the whole animation when it is the last visible icon of the current box
    private void initListener() {
        // Slot 1 grows from 60% to full size while it moves left by dp_30 and up by dp_102 over
        // 4.5 s.
        ObjectAnimator scaleX_item1 = ObjectAnimator.ofFloat(mImage1, "scaleX", 0.6f, 1.0f);
        scaleX_item1.setDuration(4500);
        ObjectAnimator scaleY_item1 = ObjectAnimator.ofFloat(mImage1, "scaleY", 0.6f, 1.0f);
        scaleY_item1.setDuration(4500);

        ObjectAnimator translationX_item1 = ObjectAnimator.ofFloat(mImage1, "translationX", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_30));
        translationX_item1.setDuration(4500);
        ObjectAnimator translationY_item1 = ObjectAnimator.ofFloat(mImage1, "translationY", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_102));
        translationY_item1.setDuration(4500);

        // A single-value ofFloat animates from the view's current alpha to 1, so a slot faded out
        // by the previous pass turns opaque again as the new pass starts; it runs for the default
        // duration.
        ObjectAnimator alpha_start1 = ObjectAnimator.ofFloat(mImage1, "alpha", 1f);
        ObjectAnimator alpha_end1 = ObjectAnimator.ofFloat(mImage1, "alpha", 1f, 0f);
        alpha_end1.setDuration(800);

        set = new AnimatorSet();
        // before() ties the fade to the play() animator, scaleX, so the fade starts at 4500 ms and
        // set ends at 4500 + 800 = 5300 ms.
        set.play(scaleX_item1).with(scaleY_item1).with(translationY_item1).with(translationX_item1).with(alpha_start1).before(alpha_end1);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the set of the last used slot loops. With one icon, only set is running,
                // and its end starts the next pass; the bounds check covers a list that has been
                // reloaded shorter.
                if (curPosition != -1 && (curPosition < mList.size()) && mList.get(curPosition).getGoodsIcons().size() == 1) {
                    playAnimation(mList.get(curPosition).getGoodsIcons());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // Slot 2 moves right by dp_30 and up by dp_65; its 1000 ms fade makes set2 end at 5500 ms.
        ObjectAnimator scaleX_item2 = ObjectAnimator.ofFloat(mImage2, "scaleX", 0.6f, 1.0f);
        scaleX_item2.setDuration(4500);
        ObjectAnimator scaleY_item2 = ObjectAnimator.ofFloat(mImage2, "scaleY", 0.6f, 1.0f);
        scaleY_item2.setDuration(4500);
        ObjectAnimator translationX_item2 = ObjectAnimator.ofFloat(mImage2, "translationX", 0, getResources().getDimensionPixelSize(R.dimen.dp_30));
        translationX_item2.setDuration(4500);
        ObjectAnimator translationY_item2 = ObjectAnimator.ofFloat(mImage2, "translationY", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_65));
        translationY_item2.setDuration(4500);

        ObjectAnimator alpha_start2 = ObjectAnimator.ofFloat(mImage2, "alpha", 1f);
        ObjectAnimator alpha_end2 = ObjectAnimator.ofFloat(mImage2, "alpha", 1f, 0f);
        alpha_end2.setDuration(1000);

        set2 = new AnimatorSet();
        set2.play(scaleX_item2).with(scaleY_item2).with(translationY_item2).with(translationX_item2).with(alpha_start2).before(alpha_end2);
        set2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // With exactly two icons, the next pass starts at 5500 ms, after set has already
                // finished at 5300 ms.
                if (curPosition != -1 && (curPosition < mList.size()) && mList.get(curPosition).getGoodsIcons().size() == 2) {
                    playAnimation(mList.get(curPosition).getGoodsIcons());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Slot 3 moves right by dp_50 and up by dp_85; its 1400 ms fade makes set3 end at 5900 ms.
        ObjectAnimator scaleX_item3 = ObjectAnimator.ofFloat(mImage3, "scaleX", 0.6f, 1.0f);
        scaleX_item3.setDuration(4500);
        ObjectAnimator scaleY_item3 = ObjectAnimator.ofFloat(mImage3, "scaleY", 0.6f, 1.0f);
        scaleY_item3.setDuration(4500);
        ObjectAnimator translationX_item3 = ObjectAnimator.ofFloat(mImage3, "translationX", 0, getResources().getDimensionPixelSize(R.dimen.dp_50));
        translationX_item3.setDuration(4500);
        ObjectAnimator translationY_item3 = ObjectAnimator.ofFloat(mImage3, "translationY", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_85));
        translationY_item3.setDuration(4500);

        ObjectAnimator alpha_start3 = ObjectAnimator.ofFloat(mImage3, "alpha", 1f);
        ObjectAnimator alpha_end3 = ObjectAnimator.ofFloat(mImage3, "alpha", 1f, 0f);
        alpha_end3.setDuration(1400);

        set3 = new AnimatorSet();
        set3.play(scaleX_item3).with(scaleY_item3).with(translationY_item3).with(translationX_item3).with(alpha_start3).before(alpha_end3);
        set3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // With three icons, the pass restarts at 5900 ms, the latest end among set, set2
                // and set3.
                if (curPosition != -1 && (curPosition < mList.size()) && mList.get(curPosition).getGoodsIcons().size() == 3) {
                    playAnimation(mList.get(curPosition).getGoodsIcons());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Slot 4 moves right by dp_85 and up by dp_30; its 1600 ms fade makes set4 end at 6100 ms.
        ObjectAnimator scaleX_item4 = ObjectAnimator.ofFloat(mImage4, "scaleX", 0.6f, 1.0f);
        scaleX_item4.setDuration(4500);
        ObjectAnimator scaleY_item4 = ObjectAnimator.ofFloat(mImage4, "scaleY", 0.6f, 1.0f);
        scaleY_item4.setDuration(4500);
        ObjectAnimator translationX_item4 = ObjectAnimator.ofFloat(mImage4, "translationX", 0, getResources().getDimensionPixelSize(R.dimen.dp_85));
        translationX_item4.setDuration(4500);
        ObjectAnimator translationY_item4 = ObjectAnimator.ofFloat(mImage4, "translationY", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_30));
        translationY_item4.setDuration(4500);

        ObjectAnimator alpha_start4 = ObjectAnimator.ofFloat(mImage4, "alpha", 1f);
        ObjectAnimator alpha_end4 = ObjectAnimator.ofFloat(mImage4, "alpha", 1f, 0f);
        alpha_end4.setDuration(1600);

        set4 = new AnimatorSet();
        set4.play(scaleX_item4).with(scaleY_item4).with(translationY_item4).with(translationX_item4).with(alpha_start4).before(alpha_end4);
        set4.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (curPosition != -1 && (curPosition < mList.size()) && mList.get(curPosition).getGoodsIcons().size() == 4) {
                    playAnimation(mList.get(curPosition).getGoodsIcons());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // Slot 5 moves right by dp_90 and down by dp_50; its 1000 ms fade makes set5 end at 5500
        // ms.
        ObjectAnimator scaleX_item5 = ObjectAnimator.ofFloat(mImage5, "scaleX", 0.6f, 1.0f);
        scaleX_item5.setDuration(4500);
        ObjectAnimator scaleY_item5 = ObjectAnimator.ofFloat(mImage5, "scaleY", 0.6f, 1.0f);
        scaleY_item5.setDuration(4500);
        ObjectAnimator translationX_item5 = ObjectAnimator.ofFloat(mImage5, "translationX", 0, getResources().getDimensionPixelSize(R.dimen.dp_90));
        translationX_item5.setDuration(4500);
        ObjectAnimator translationY_item5 = ObjectAnimator.ofFloat(mImage5, "translationY", 0, getResources().getDimensionPixelSize(R.dimen.dp_50));
        translationY_item5.setDuration(4500);

        ObjectAnimator alpha_start5 = ObjectAnimator.ofFloat(mImage5, "alpha", 1f);
        ObjectAnimator alpha_end5 = ObjectAnimator.ofFloat(mImage5, "alpha", 1f, 0f);
        alpha_end5.setDuration(1000);

        set5 = new AnimatorSet();
        set5.play(scaleX_item5).with(scaleY_item5).with(translationY_item5).with(translationX_item5).with(alpha_start5).before(alpha_end5);
        set5.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // With five icons, the pass restarts at 5500 ms while set4 (ending at 6100 ms) and
                // set3 (5900 ms) are still running; playAnimation cancels and restarts them.
                if (curPosition != -1 && (curPosition < mList.size()) && mList.get(curPosition).getGoodsIcons().size() == 5) {
                    playAnimation(mList.get(curPosition).getGoodsIcons());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // translationX goes from 0 to 0, so slot 6 only moves straight down by dp_80; its 900 ms
        // fade makes set6 end at 5400 ms.
        ObjectAnimator scaleX_item6 = ObjectAnimator.ofFloat(mImage6, "scaleX", 0.6f, 1.0f);
        scaleX_item6.setDuration(4500);
        ObjectAnimator scaleY_item6 = ObjectAnimator.ofFloat(mImage6, "scaleY", 0.6f, 1.0f);
        scaleY_item6.setDuration(4500);
        ObjectAnimator translationX_item6 = ObjectAnimator.ofFloat(mImage6, "translationX", 0, 0f);
        translationX_item6.setDuration(4500);
        ObjectAnimator translationY_item6 = ObjectAnimator.ofFloat(mImage6, "translationY", 0, getResources().getDimensionPixelSize(R.dimen.dp_80));
        translationY_item6.setDuration(4500);

        ObjectAnimator alpha_start6 = ObjectAnimator.ofFloat(mImage6, "alpha", 1f);
        ObjectAnimator alpha_end6 = ObjectAnimator.ofFloat(mImage6, "alpha", 1f, 0f);
        alpha_end6.setDuration(900);

        set6 = new AnimatorSet();
        set6.play(scaleX_item6).with(scaleY_item6).with(translationY_item6).with(translationX_item6).with(alpha_start6).before(alpha_end6);
        set6.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (curPosition != -1 && (curPosition < mList.size()) && mList.get(curPosition).getGoodsIcons().size() == 6) {
                    playAnimation(mList.get(curPosition).getGoodsIcons());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // Slot 7 moves left by dp_100 and down by dp_50; its 1500 ms fade makes set7 end at 6000
        // ms.
        ObjectAnimator scaleX_item7 = ObjectAnimator.ofFloat(mImage7, "scaleX", 0.6f, 1.0f);
        scaleX_item7.setDuration(4500);
        ObjectAnimator scaleY_item7 = ObjectAnimator.ofFloat(mImage7, "scaleY", 0.6f, 1.0f);
        scaleY_item7.setDuration(4500);
        ObjectAnimator translationX_item7 = ObjectAnimator.ofFloat(mImage7, "translationX", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_100));
        translationX_item7.setDuration(4500);
        ObjectAnimator translationY_item7 = ObjectAnimator.ofFloat(mImage7, "translationY", 0, getResources().getDimensionPixelSize(R.dimen.dp_50));
        translationY_item7.setDuration(4500);

        ObjectAnimator alpha_start7 = ObjectAnimator.ofFloat(mImage7, "alpha", 1f);
        ObjectAnimator alpha_end7 = ObjectAnimator.ofFloat(mImage7, "alpha", 1f, 0f);
        alpha_end7.setDuration(1500);

        set7 = new AnimatorSet();
        set7.play(scaleX_item7).with(scaleY_item7).with(translationY_item7).with(translationX_item7).with(alpha_start7).before(alpha_end7);
        set7.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (curPosition != -1 && (curPosition < mList.size()) && mList.get(curPosition).getGoodsIcons().size() == 7) {
                    playAnimation(mList.get(curPosition).getGoodsIcons());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // Slot 8 moves left by dp_80 and down by dp_20; its 1200 ms fade makes set8 end at 5700
        // ms.
        ObjectAnimator scaleX_item8 = ObjectAnimator.ofFloat(mImage8, "scaleX", 0.6f, 1.0f);
        scaleX_item8.setDuration(4500);
        ObjectAnimator scaleY_item8 = ObjectAnimator.ofFloat(mImage8, "scaleY", 0.6f, 1.0f);
        scaleY_item8.setDuration(4500);
        ObjectAnimator translationX_item8 = ObjectAnimator.ofFloat(mImage8, "translationX", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_80));
        translationX_item8.setDuration(4500);
        ObjectAnimator translationY_item8 = ObjectAnimator.ofFloat(mImage8, "translationY", 0, getResources().getDimensionPixelSize(R.dimen.dp_20));
        translationY_item8.setDuration(4500);

        ObjectAnimator alpha_start8 = ObjectAnimator.ofFloat(mImage8, "alpha", 1f);
        ObjectAnimator alpha_end8 = ObjectAnimator.ofFloat(mImage8, "alpha", 1f, 0f);
        alpha_end8.setDuration(1200);

        set8 = new AnimatorSet();
        set8.play(scaleX_item8).with(scaleY_item8).with(translationY_item8).with(translationX_item8).with(alpha_start8).before(alpha_end8);
        set8.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (curPosition != -1 && (curPosition < mList.size()) && mList.get(curPosition).getGoodsIcons().size() == 8) {
                    playAnimation(mList.get(curPosition).getGoodsIcons());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // Slot 9 moves left by dp_80 and up by dp_50; its 2000 ms fade makes set9 end at 6500 ms,
        // the longest of the nine.
        ObjectAnimator scaleX_item9 = ObjectAnimator.ofFloat(mImage9, "scaleX", 0.6f, 1.0f);
        scaleX_item9.setDuration(4500);
        ObjectAnimator scaleY_item9 = ObjectAnimator.ofFloat(mImage9, "scaleY", 0.6f, 1.0f);
        scaleY_item9.setDuration(4500);
        ObjectAnimator translationX_item9 = ObjectAnimator.ofFloat(mImage9, "translationX", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_80));
        translationX_item9.setDuration(4500);
        ObjectAnimator translationY_item9 = ObjectAnimator.ofFloat(mImage9, "translationY", 0, 0 - getResources().getDimensionPixelSize(R.dimen.dp_50));
        translationY_item9.setDuration(4500);

        ObjectAnimator alpha_start9 = ObjectAnimator.ofFloat(mImage9, "alpha", 1f);
        ObjectAnimator alpha_end9 = ObjectAnimator.ofFloat(mImage9, "alpha", 1f, 0f);
        alpha_end9.setDuration(2000);

        set9 = new AnimatorSet();
        set9.play(scaleX_item9).with(scaleY_item9).with(translationY_item9).with(translationX_item9).with(alpha_start9).before(alpha_end9);
        set9.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Nine is the highest count any listener matches, and icons past the ninth are
                // never shown; a box with ten or more icons plays one pass with no restart.
                if (curPosition != -1 && (curPosition < mList.size()) && mList.get(curPosition).getGoodsIcons().size() == 9) {
                    playAnimation(mList.get(curPosition).getGoodsIcons());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Hides all nine slots, then shows and restarts one slot per icon in order. For three icons,
     * slots 1 to 3 become visible and set, set2 and set3 start together.
     */
    private void playAnimation(List<String> icons) {
        // While hidden, no pass starts. The end listeners also come through here, so a running
        // loop stops after its current pass, and onHiddenChanged starts it again.
        if (isHidden()) {
            return;
        }
        // Skips all work when any bound slot view is not set.
        if (mImage1 == null || mImage2 == null || mImage3 == null || mImage4 == null || mImage5 == null || mImage6 == null || mImage7 == null || mImage8 == null || mImage9 == null) {
            return;
        }
        // Hiding every slot first keeps slots from a previous box with more icons from staying on
        // screen.
        mImage1.setVisibility(View.GONE);
        mImage2.setVisibility(View.GONE);
        mImage3.setVisibility(View.GONE);
        mImage4.setVisibility(View.GONE);
        mImage5.setVisibility(View.GONE);
        mImage6.setVisibility(View.GONE);
        mImage7.setVisibility(View.GONE);
        mImage8.setVisibility(View.GONE);
        mImage9.setVisibility(View.GONE);

        if (icons.size() > 0) {
            mImage1.setVisibility(View.VISIBLE);
            FrescoUtil.display(mImage1, icons.get(0), true);
            // Cancelling a running set before start makes the slot begin again from its 60% scale
            // and starting position instead of carrying on.
            if (set.isRunning()) {
                set.cancel();
            }
            set.start();
        }
        if (icons.size() > 1) {
            mImage2.setVisibility(View.VISIBLE);
            FrescoUtil.display(mImage2, icons.get(1), true);
            if (set2.isRunning()) {
                set2.cancel();
            }
            set2.start();
        }
        if (icons.size() > 2) {
            mImage3.setVisibility(View.VISIBLE);
            FrescoUtil.display(mImage3, icons.get(2), true);
            if (set3.isRunning()) {
                set3.cancel();
            }
            set3.start();
        }
        if (icons.size() > 3) {
            mImage4.setVisibility(View.VISIBLE);
            FrescoUtil.display(mImage4, icons.get(3), true);
            if (set4.isRunning()) {
                set4.cancel();
            }
            set4.start();
        }
        if (icons.size() > 4) {
            mImage5.setVisibility(View.VISIBLE);
            FrescoUtil.display(mImage5, icons.get(4), true);
            if (set5.isRunning()) {
                set5.cancel();
            }
            set5.start();
        }
        if (icons.size() > 5) {
            mImage6.setVisibility(View.VISIBLE);
            FrescoUtil.display(mImage6, icons.get(5), true);
            if (set6.isRunning()) {
                set6.cancel();
            }
            set6.start();
        }
        if (icons.size() > 6) {
            mImage7.setVisibility(View.VISIBLE);
            FrescoUtil.display(mImage7, icons.get(6), true);
            if (set7.isRunning()) {
                set7.cancel();
            }
            set7.start();
        }
        if (icons.size() > 7) {
            mImage8.setVisibility(View.VISIBLE);
            FrescoUtil.display(mImage8, icons.get(7), true);
            if (set8.isRunning()) {
                set8.cancel();
            }
            set8.start();
        }
        if (icons.size() > 8) {
            mImage9.setVisibility(View.VISIBLE);
            FrescoUtil.display(mImage9, icons.get(8), true);
            if (set9.isRunning()) {
                set9.cancel();
            }
            set9.start();
        }
    }

    /**
     * Only retcode "0" is acted on; other codes leave the screen as it was, except for the
     * spinner.
     */
    @Override
    public void showResult(String retcode, String data, String url) {
        // Any reply stops the pull-to-refresh spinner, so in onRefresh the first of the two
        // replies ends it.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        if (retcode.equals("0")) {
            if (url.equals("app/index/get/count")) {
                // Each counter is set only when its key is present, so a partial reply leaves the
                // other counters at their old values.
                if (!Common.empty(data)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    if (jsonObject.containsKey("boxCount")) {
                        mNumTideBox.setText(jsonObject.getIntValue("boxCount"));
                    }
                    if (jsonObject.containsKey("fbCount")) {
                        mNumTideCoin.setText(jsonObject.getIntValue("fbCount"));
                    }
                    if (jsonObject.containsKey("fragmentCount")) {
                        mNumFragment.setText(jsonObject.getIntValue("fragmentCount"));
                    }
                }
            } else if (url.equals("app/index/save/box/order")) {
                // An empty order reply opens nothing; otherwise the order fields go to
                // PayActivity.
                if (!Common.empty(data)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    Bundle bundle = new Bundle();
                    if (jsonObject.containsKey("id")) {
                        bundle.putString("orderId", jsonObject.getString("id"));
                    }
                    if (jsonObject.containsKey("boxId")) {
                        bundle.putString("boxId", jsonObject.getString("boxId"));
                    }
                    // orderType is fixed to "1" for orders placed here. Missing id, boxId or
                    // orderPrice keys are simply left out of the Bundle.
                    bundle.putString("orderType", "1");
                    if (jsonObject.containsKey("orderPrice")) {
                        bundle.putString("orderPrice", jsonObject.getString("orderPrice"));
                    }
                    Common.openActivity(getActivity(), PayActivity.class, bundle);
                }
            } else if (url.equals("app/index/get/box/list")) {
                // Cleared even when data is empty, so an empty reply empties the strip.
                mList.clear();
                if (!Common.empty(data)) {
                    mList.addAll(JSON.parseArray(data, TideboxListModel_HomePage.class));
                }
                // The first box becomes the selection after every load, replacing an earlier
                // choice such as index 3.
                if (mList.size() > 0) {
                    mList.get(0).setCheck(true);
                    curPosition = 0;

                    FrescoUtil.display(btnBuyTidebox,mList.get(0).getIcon());
                    mPrice.setText(mList.get(0).getPrice());

                    playAnimation(mList.get(0).getGoodsIcons());
                }
                // Runs after both the clear and the add, including when the list ends up empty.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * One handler for all the bound views listed above. A tap is dropped when Common.isFastClick()
     * reports true.
     */
    @OnClick({R.id.btnBuyTidebox, R.id.btnLookRule, R.id.mImage1, R.id.mImage2, R.id.mImage3, R.id.mImage4, R.id.mImage5, R.id.mImage6, R.id.mImage7, R.id.mImage8, R.id.mImage9, R.id.mLayout_TideBox, R.id.mLayout_TideCoin, R.id.mLayout_Fragment,
            R.id.btnOpenTideBox, R.id.btnPreview})
    public void onViewClicked(View view) {
        if (Common.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // No action for the selected box's icon.
            case R.id.btnBuyTidebox:
                break;
            case R.id.btnOpenTideBox:
                // Nothing to buy until a box list has loaded with a selection.
                if (curPosition == -1 || curPosition >= mList.size()) {
                    break;
                }
                // The dialog gets the selected model, and its callback reports the chosen quantity
                // as a string.
                BuyTideBoxDialog dialog = new BuyTideBoxDialog(getActivity(), mList.get(curPosition));
                dialog.setOnBuyTideboxClick(new BuyTideBoxDialog.OnBuyTideboxClick() {
                    @Override
                    public void onBuyTideboxClick(String num) {
                        Map<String, String> params = new HashMap<>();
                        // curPosition is read when the purchase is confirmed, not when the dialog
                        // opened. The reply reaches showResult and opens PayActivity.
                        params.put("boxId", mList.get(curPosition).getId());
                        params.put("count", num);
                        HttpsPresenter presenter = new HttpsPresenter(HomepageFragment.this, (MainActivity) getActivity());
                        presenter.request(params, "app/index/save/box/order");
                    }
                });
                dialog.show();
                break;
            case R.id.btnPreview:
                // Same guard as the purchase button: a preview needs a loaded selection.
                if (curPosition == -1 || curPosition >= mList.size()) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("boxId", mList.get(curPosition).getId());
                Common.openActivity(getActivity(), BoxPreviewActivity.class, bundle);
                break;
            case R.id.btnLookRule:
                // Opens the rules page in WebViewActivity, picked by the type key lookRule.
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "查看规则");
                bundle1.putString("type", "lookRule");
                Common.openActivity(getActivity(), WebViewActivity.class, bundle1);
                break;
            case R.id.mLayout_TideBox:
                // Reuses the bundle variable declared in the btnPreview case. All cases share one
                // switch scope, so it must be assigned here before use.
                bundle = new Bundle();
                // MyWarehouseActivity gets index 2 from the box counter, 0 from the coin counter
                // and 1 from the fragment counter.
                bundle.putInt("index", 2);
                Common.openActivity(getActivity(), MyWarehouseActivity.class, bundle);
                break;
            case R.id.mLayout_TideCoin:
                bundle = new Bundle();
                bundle.putInt("index", 0);
                Common.openActivity(getActivity(), MyWarehouseActivity.class, bundle);
                break;
            case R.id.mLayout_Fragment:
                bundle = new Bundle();
                bundle.putInt("index", 1);
                Common.openActivity(getActivity(), MyWarehouseActivity.class, bundle);
                break;
            // Each icon slot shows a fixed short toast with its slot number.
            case R.id.mImage1:
                ToastUtil.showShort("产品1");
                break;
            case R.id.mImage2:
                ToastUtil.showShort("产品2");

                break;
            case R.id.mImage3:
                ToastUtil.showShort("产品3");

                break;
            case R.id.mImage4:
                ToastUtil.showShort("产品4");

                break;
            case R.id.mImage5:
                ToastUtil.showShort("产品5");

                break;
            case R.id.mImage6:
                ToastUtil.showShort("产品6");

                break;
            case R.id.mImage7:
                ToastUtil.showShort("产品7");

                break;
            case R.id.mImage8:
                ToastUtil.showShort("产品8");

                break;
            case R.id.mImage9:
                ToastUtil.showShort("产品9");

                break;
        }
    }

    /**
     * Called when a show or hide toggles this fragment. On becoming visible it reloads the
     * counters, sets the status bar and restarts the animation loop that stopped while hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            HashMap<String, String> params = new HashMap<>();
            // Counters are requested only when AppConfigManager holds a non-empty token.
            if (!Common.empty(AppConfigManager.getInitedAppConfig().getToken())) {
                HttpsPresenter presenter = new HttpsPresenter(this, (MainActivity) getActivity());
                presenter.request(params, "app/index/get/count", false);
            }
            isTransparentStatusAndTextColor(false);

            // Restarts the current box's icons; the bounds check covers a selection left behind by
            // an empty reload.
            if (curPosition != -1 && (curPosition < mList.size())) {
                playAnimation(mList.get(curPosition).getGoodsIcons());
            }
        }
    }

    /**
     * Returns the box count last shown in mNumTideBox, read back through TipView.getText.
     */
    public int getBoxNum() {
        return mNumTideBox.getText();
    }

    /**
     * Runs on every resume, such as coming back from PayActivity. The isHidden check keeps a
     * hidden tab from requesting counters; onHiddenChanged does that when the tab is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            isTransparentStatusAndTextColor(false);
            HashMap<String, String> params = new HashMap<>();
            // Without a token, the counters keep their previous values.
            if (!Common.empty(AppConfigManager.getInitedAppConfig().getToken())) {
                HttpsPresenter presenter = new HttpsPresenter(this, (MainActivity) getActivity());
                presenter.request(params, "app/index/get/count", false);
            }
        }
    }

    /**
     * Reloads the counters, only with a token, and always the box list; the same empty params map
     * serves both requests.
     */
    @Override
    public void onRefresh() {
        HashMap<String, String> params = new HashMap<>();
        if (!Common.empty(AppConfigManager.getInitedAppConfig().getToken())) {
            HttpsPresenter presenter = new HttpsPresenter(this, (MainActivity) getActivity());
            presenter.request(params, "app/index/get/count", false);
        }

        // The box list reply resets the selection to the first box and restarts its animation.
        HttpsPresenter presenter = new HttpsPresenter(this, (MainActivity) getActivity());
        presenter.request(params,"app/index/get/box/list",false);
    }

}
