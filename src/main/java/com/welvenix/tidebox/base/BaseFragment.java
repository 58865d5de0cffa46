/*
 * Base of the app's fragments: onCreateView inflates the subclass layout, binds its views and
 * calls initView, and onDestroyView releases the bindings.
 */
package com.welvenix.tidebox.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so they must not be touched between
        // onDestroyView and the next onCreateView.
        mUnbinder.unbind();
    }

    /**
     * Transparent status bar over this page; dark selects dark status bar text.
     */
    protected void isTransparentStatusAndTextColor(boolean dark) {
        ImmersionBar.with(getActivity()).statusBarDarkFont(dark).init();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initView();
}
