package com.welvenix.tidebox.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenix.tidebox.R;

/**
 * @Description 自定义titlebar
 *
 * Custom title bar inflated from widget_actionbar; every setter returns this so calls can be
 * chained, and setters that fill a slot also make its container visible.
 */
public class ActionBar extends RelativeLayout {
    private Context mContext;
    @BindView(R.id.layout_actionbar)
    RelativeLayout mBarView;
    @BindView(R.id.commonui_actionbar_title)
    TextView mTitle;
    @BindView(R.id.commonui_actionbar_search)
    public TextView mSearch;
    @BindView(R.id.commonui_actionbar_search_et)
    public EditText mEtSearch;
    @BindView(R.id.commonui_actionbar_title_image)
    ImageView mTitleImage;
    @BindView(R.id.commonui_actionbar_left_image)
    ImageView mLeftImage;
    @BindView(R.id.commonui_actionbar_right_image)
    ImageView mRightImage;
 @BindView(R.id.commonui_actionbar_right_image2)
    ImageView mRightImage2;
    @BindView(R.id.commonui_actionbar_left_text)
    public TextView mLeftText;
    @BindView(R.id.commonui_actionbar_right_text)
    TextView mRightText;

    @BindView(R.id.commonui_actionbar_left_container)
    public LinearLayout mLeftContainer;
    @BindView(R.id.commonui_actionbar_title_container)
    RelativeLayout mTitleContainer;
    @BindView(R.id.commonui_actionbar_right_container)
    LinearLayout mRightContainer;

    private boolean isShowStatusBar = true;

    /**
     * Only the XML-inflation constructor exists, so this view is created from layouts rather than
     * with new ActionBar(context).
     */
    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init(){
        // Inflation must come before ButterKnife.bind, because binding looks the child ids up in
        // the inflated tree and throws if any is missing.
        inflate(mContext, R.layout.widget_actionbar,this);
        ButterKnife.bind(this);

    }

    /**
     * set Title text color
     * @param colorId
     * @return
     */
    public ActionBar setTiltColor(final int colorId){
        mTitle.setTextColor(ContextCompat.getColor(mContext,colorId));
        return this;
    }

    /**
     * set left container color
     * @param colorId
     * @return
     */
    public ActionBar setLeftColor(final int colorId) {
        mLeftText.setTextColor(ContextCompat.getColor(mContext, colorId));
        return this;
    }

    /**
     * get left image
     * @return
     */
    public ImageView getLeftImage(){
        return mLeftImage;
    }
    /**
     * set left and right text color
     * @param colorId
     * @return
     */
    public ActionBar setArrowColor(final int colorId){
        int color = ContextCompat.getColor(mContext,colorId);
        mLeftText.setTextColor(color);
        mRightText.setTextColor(color);
        return this;
    }

    /**
     * set left container
     * @param text string content
     * @param textId string resource id
     * @param iconId drawable resource id
     * @return
     */
    public ActionBar setLeftContainer(String text,int textId,int iconId){
        // A text counts as absent only when textId is 0 and the string is null or empty; then the
        // icon decides whether the whole container shows.
        if(textId == 0 && TextUtils.isEmpty(text)) {
            mLeftText.setVisibility(GONE);
            // With neither text nor icon the container is hidden, so a left click listener cannot
            // fire.
            if (iconId == 0) {
                mLeftContainer.setVisibility(GONE);
            }else{
                mLeftContainer.setVisibility(VISIBLE);
                mLeftImage.setVisibility(VISIBLE);
                mLeftImage.setImageResource(iconId);
            }
        }else{
            mLeftContainer.setVisibility(VISIBLE);
            mLeftImage.setVisibility(GONE);
            // textId wins over text when both are given; if only text is set, the string is used.
            if(textId != 0){
                mLeftText.setText(textId);
            }else if(!TextUtils.isEmpty(text)){
                mLeftText.setText(text);
            }
            mLeftText.setVisibility(VISIBLE);
            // In text mode the icon is drawn at the start of the text, while mLeftImage stays
            // hidden; an earlier compound drawable is kept when iconId is 0.
            if(iconId != 0) {
                Drawable d = ContextCompat.getDrawable(mContext,iconId);
                mLeftText.setCompoundDrawablesWithIntrinsicBounds(d,null,null,null);
            }
        }
        return this;
    }

    /**
     * mark the status bar as not shown
     */
    public void cancelStatusBar(){
        // Only stores the flag; nothing in this class reads isShowStatusBar.
        isShowStatusBar = false;
    }

    /**
     * set the image resource id of left container
     * @param resId
     * @return
     */
    public ActionBar setLeftImage(final int resId) {
        // Switches the left slot to image mode by hiding the text, so text and image do not show
        // at once.
        mLeftContainer.setVisibility(View.VISIBLE);
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setImageResource(resId);
        mLeftText.setVisibility(View.GONE);
        return this;
    }

    /**
     * set left container gone
     * @return
     */
    public ActionBar hideLeftContainer(){
        mLeftContainer.setVisibility(View.GONE);
        return this;
    }

    /**
     * set left container visible
     * @return
     */
    public ActionBar showLeftContainer(){
        mLeftContainer.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionBar hideRightContainer() {
        mRightContainer.setVisibility(View.GONE);
        return this;
    }

    public ActionBar showRightContainer() {
        mRightContainer.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * set the image resourece id of right container
     *
     * @param resId
     * @return
     */
    public ActionBar setRightImage(final int resId) {
        // Unlike setLeftImage, this leaves mRightText as it is, so the right text and image can
        // show together.
        mRightContainer.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(resId);
        return this;
    }
    public ActionBar setRightImage2(final int resId) {
        mRightContainer.setVisibility(View.VISIBLE);
        mRightImage2.setVisibility(View.VISIBLE);
        mRightImage2.setImageResource(resId);
        return this;
    }

    /**
     * set the content of the TextView in right container
     * @param text
     * @return
     */
    public ActionBar setRightText(String text) {
        mRightContainer.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(text);
        return this;
    }

    /**
     * drawable is a resource id, shown at the end side of the right text with a dp_6 gap.
     */
    public ActionBar setRightDrawable(int drawable) {
        mRightContainer.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        // 给图片设置位置
        mRightText.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_6));
        // Below API 17 the padding is applied but no drawable is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mRightText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                    null,
                    getResources().getDrawable(drawable),
                    null);
        }
        return this;
    }

    /**
     * set left textview content
     * @param text
     * @return
     */
    public ActionBar setLeftText(String text) {
        // Unlike setLeftText(int), this does not hide mLeftImage, so an earlier icon stays visible
        // beside the text.
        mLeftContainer.setVisibility(View.VISIBLE);
        mLeftText.setVisibility(View.VISIBLE);
        mLeftText.setText(text);
        return this;
    }

    /**
     * set left textview content
     *
     * @param textId
     * @return
     */
    public ActionBar setLeftText(int textId) {
        mLeftContainer.setVisibility(View.VISIBLE);
        mLeftText.setVisibility(View.VISIBLE);
        mLeftImage.setVisibility(View.GONE);
        mLeftText.setText(textId);
        return this;
    }

    /**
     * set right textview conent
     *
     * @param textId
     * @return
     */
    public ActionBar setRightText(int textId) {
        mRightContainer.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(textId);
        return this;
    }
    /**
     * enable or disable right textview
     *
     * @param enable
     * @return
     */
    public ActionBar setRightTextEnable(boolean enable) {
        // Also forces the right text visible, even when only its enabled state is changed.
        mRightContainer.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setEnabled(enable);
        return this;
    }
    /**
     * set the color of right text
     * @param color
     * @return
     */
    public ActionBar setRightTextColor(int color) {
        // color is a resolved color value, not a resource id like the other color setters take.
        mRightText.setTextColor(color);
        return this;
    }

    /**
     * set the size of right text
     * @param size
     * @return
     */
    public ActionBar setRightTextSize(float size) {
        // size is in raw pixels, so callers must convert sp or dp themselves.
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
        return this;
    }

    /**
     * set the bkg of right text
     * @param resId
     * @return
     */
    public ActionBar setRightTextBg(int resId) {
        mRightText.setBackgroundResource(resId);
        // Padding is in raw pixels, so it looks different across screen densities; it replaces any
        // padding from the layout.
        mRightText.setPadding(40,10,40,10);
        return this;
    }

    /**
     * set title textview content
     * @param title
     * @return
     */
    public ActionBar setTitle(CharSequence title) {
        mTitleContainer.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * set title imageview content
     * @param resId
     * @return
     */
    public ActionBar setTitleImage(int resId) {
        mTitleContainer.setVisibility(View.VISIBLE);
        mTitleImage.setImageResource(resId);
        mTitleImage.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionBar setTitle(int resId) {
        mTitleContainer.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(resId);
        return this;
    }
    /**
     * set left container click listener
     * @param listener
     * @return
     */
    public ActionBar setOnLeftClickListener(final View.OnClickListener listener) {
        // A null listener is ignored, so an existing listener cannot be cleared through this
        // method.
        if (listener == null) {
            return this;
        }
        mLeftContainer.setOnClickListener(listener);
        return this;
    }

    /**
     * right container click listener
     *
     * @param listener
     * @return
     */
    public ActionBar setOnRightClickListener(final View.OnClickListener listener) {
        if (listener == null) {
            return this;
        }
        mRightContainer.setOnClickListener(listener);
        return this;
    }

    public LinearLayout getRightView() {
        return mRightContainer;
    }

    /**
     * Hides the title and the edit field and shows the tappable search text; showEtSearchView is
     * the editable counterpart.
     */
    public void showSearchView() {
        mEtSearch.setVisibility(GONE);
        mSearch.setVisibility(VISIBLE);
        mTitle.setVisibility(GONE);
    }

    public void showEtSearchView() {
        mEtSearch.setVisibility(VISIBLE);
        mSearch.setVisibility(GONE);
        mTitle.setVisibility(GONE);
    }
}
