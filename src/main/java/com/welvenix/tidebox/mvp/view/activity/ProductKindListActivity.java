/*
 * Two-pane category browser: the left list holds top-level KindModel categories and the right grid
 * shows the selected category's sub-types. init wires both adapters over the shared lists and
 * requests the category tree. showResult fills mList_Left and preselects the category whose id
 * equals typeId, copying its sub-types into mList_Right. Tapping a left item moves the check mark
 * and swaps the right list. Tapping a right item opens ProductListActivity with that sub-type's
 * id.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.adapter.ServiceListAdapter_Left;
import com.welvenix.tidebox.adapter.ServiceListAdapter_Right;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.mvp.model.KindModel;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mvp.view.iface.IBaseView;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商城分类
 * <p>
 * ProductKindListActivity
 */
public class ProductKindListActivity extends HeadActivity implements IBaseView {
    @BindView(R.id.mRecyclerView_Right)
    RecyclerView mRecyclerViewRight;
    @BindView(R.id.mRecyclerView_Left)
    RecyclerView mRecyclerViewLeft;
    /**
     * Both lists are passed to the adapters, and the code always changes them in place with clear
     * and addAll before notifying; it never reassigns them.
     */
    List<KindModel> mList_Left = new ArrayList<>();
    List<KindModel> mList_Right = new ArrayList<>();
    private ServiceListAdapter_Left mAdapter_Left;
    private ServiceListAdapter_Right mAdapter_Right;
    private String typeId = "";
    /**
     * When true, back first opens MainActivity and then does the normal back handling.
     */
    private boolean isJumpHome = false;

    @Override
    public void onBackPressed() {
        if (isJumpHome) {
            Common.openActivity(ProductKindListActivity.this, MainActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
        }
        super.onBackPressed();
    }

    @Override
    protected void init() {
        //初始化左边列表
        final LinearLayoutManager linearManager = new LinearLayoutManager(ProductKindListActivity.this);
        // 设置item始终在顶部，默认false
        linearManager.setStackFromEnd(false);
        mRecyclerViewLeft.setLayoutManager(linearManager);
        mRecyclerViewLeft.setItemAnimator(new DefaultItemAnimator());
        mAdapter_Left = new ServiceListAdapter_Left(mList_Left);
        mRecyclerViewLeft.setAdapter(mAdapter_Left);
        mAdapter_Left.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one item ends up checked. For example, tapping position 2 of 5 checks
                // item 2, unchecks 0, 1, 3 and 4, and refills the right list with item 2's sun
                // types.
                int size = mList_Left.size();
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        mList_Left.get(i).setCheck(true);
                        mList_Right.clear();
                        if (!Common.empty(mList_Left.get(i).getSunTypes())) {
                            mList_Right.addAll(mList_Left.get(i).getSunTypes());
                        }
                        // Swaps the loading placeholder for the no-data layout when the chosen
                        // category has no sub-types.
                        if (mList_Right.size() == 0) {
                            mAdapter_Right.setEmptyView(R.layout.not_has_data);
                        }
                        mAdapter_Right.notifyDataSetChanged();
                    } else {
                        mList_Left.get(i).setCheck(false);
                    }
                }
                mAdapter_Left.notifyDataSetChanged();
            }
        });
        //初始化右边列表
        GridLayoutManager layoutManager1 = new GridLayoutManager(ProductKindListActivity.this, 3);
        layoutManager1.setStackFromEnd(false);
        mRecyclerViewRight.setLayoutManager(layoutManager1);
        GridItemDecoration gridItemDecoration = new GridItemDecoration.Builder(mContext)
                .setColorResource(R.color.white)
                .setHorizontalSpan(R.dimen.dp_0)
                .setVerticalSpan(R.dimen.dp_5)
                .setShowLastLine(true)
                .build();
        // Guards against stacking a second decoration if init runs again on the same RecyclerView.
        if (mRecyclerViewRight.getItemDecorationCount() == 0) {
            mRecyclerViewRight.addItemDecoration(gridItemDecoration);
        }
        mRecyclerViewRight.setItemAnimator(new DefaultItemAnimator());
        mAdapter_Right = new ServiceListAdapter_Right(mList_Right);
        mRecyclerViewRight.setAdapter(mAdapter_Right);
        // Binding comes first because the layout-id form of setEmptyView inflates against the
        // bound RecyclerView. The refreshing layout then shows until the category list arrives.
        mAdapter_Right.bindToRecyclerView(mRecyclerViewRight);
        mAdapter_Right.setEmptyView(R.layout.include_refreshing);
        mAdapter_Right.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes mList_Right, the list this adapter displays.
                bundle.putString("typeId", mList_Right.get(position).getId());
                Common.openActivity(ProductKindListActivity.this, ProductListActivity.class, bundle);
            }
        });
        HashMap<String, String> map = new HashMap<String, String>();
        //获取商品分类（一二级分类）
        new HttpsPresenter(ProductKindListActivity.this, ProductKindListActivity.this).request(map, "app/mall/get/type/list");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_productkindlist;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("分类");
        // A non-empty "typeId" extra chooses which category is preselected when the list loads.
        if (!Common.empty(getIntent().getStringExtra("typeId"))) {
            typeId = getIntent().getStringExtra("typeId");
        }
    }

    @Override
    public void showResult(String status, String data, String url) {
        if (status.equals("0")) {
            if (url.equals("app/mall/get/type/list")) {
                // The left list is always rebuilt from the response. An empty response leaves it
                // empty.
                mList_Left.clear();
                if (!Common.empty(data)) {
                    mList_Left.addAll(JSON.parseArray(data, KindModel.class));
                }
                if (mList_Left.size() > 0) {
                    int size = mList_Left.size();
                    for (int i = 0; i < size; i++) {
                        // If no id matches, for example when typeId is "", nothing is checked.
                        // mList_Right then keeps its earlier contents, which start empty, so the
                        // no-data view shows.
                        if (mList_Left.get(i).getId().equals(typeId)) {
                            mList_Left.get(i).setCheck(true);
                            mList_Right.clear();
                            if (!Common.empty(mList_Left.get(i).getSunTypes())) {
                                mList_Right.addAll(mList_Left.get(i).getSunTypes());
                            }
                        } else {
                            mList_Left.get(i).setCheck(false);
                        }
                    }
                }
                mAdapter_Left.notifyDataSetChanged();
                if (mList_Right.size() == 0) {
                    mAdapter_Right.setEmptyView(R.layout.not_has_data);
                }
                mAdapter_Right.notifyDataSetChanged();
            }
        }
    }
}
