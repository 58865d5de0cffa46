/*
 * Shows the list of common questions. init wires a vertical list to an adapter over mList, shows a
 * loading layout as the empty view and requests the question list with no parameters. showResult
 * refills mList from the JSON array reply and refreshes the adapter, switching to a no-data layout
 * when the list comes back empty.
 */
package com.welvenix.tidebox.mvp.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.adapter.CommonProblemAdapter;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.mvp.model.CommonProblemModel;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.utils.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 常见问题
 */

public class CommonProblemActivity extends HeadActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    /**
     * Shared with the adapter, which reads this same list, so it is changed in place and never
     * replaced.
     */
    private List<CommonProblemModel> mList = new ArrayList<>();
    private CommonProblemAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.include_recyclerview_white;
    }

    @Override
    protected void init() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CommonProblemAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.include_refreshing);

        new HttpsPresenter(this, this).request(new HashMap<String, String>(), "app/center/get/problem/list");

    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("常见问题");

    }

    @Override
    public void showResult(String code, String data, String path) {
        if (code.equals("0")) {
            if (path.equals("app/center/get/problem/list")) {
                // Clearing first means a repeated reply replaces the rows rather than adding
                // duplicates; a reply whose code is not "0" never reaches here and the loading
                // view stays.
                mList.clear();
                if (!Common.empty(data)) {
                    mList.addAll(JSON.parseArray(data, CommonProblemModel.class));

                }

                if (mList.size() == 0) {
                    mAdapter.setEmptyView(R.layout.not_has_data);
                }

                mAdapter.notifyDataSetChanged();
            }

        }
    }

}
