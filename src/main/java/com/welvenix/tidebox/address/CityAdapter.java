/*
 * Lists city names in a RecyclerView, highlights one row by index and reports taps with the row's
 * index and name to a listener. The highlighted index is held in selection and read only while
 * binding, so it is set from outside and takes effect once rows are bound again.
 */
package com.welvenix.tidebox.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.tidebox.R;
import com.welvenix.tidebox.widget.GradientTextView;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference; its size is the item count.
     */
    List<CityInfoBean> dataList;
    private Context mContext;
    onItemClick itemClick;

    /**
     * -1 matches no position, so no row is highlighted until setSelection is called.
     */
    int selection = -1;

    public interface onItemClick {

        void onClick(int index, String name);

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        GradientTextView mTvName;
        ImageView mImgCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = (GradientTextView) itemView.findViewById(R.id.name);
            mImgCheck = (ImageView) itemView.findViewById(R.id.img_check);
        }
    }

    public CityAdapter(List<CityInfoBean> dataList, Context context) {
        this.dataList = dataList;
        this.mContext = context;
    }

    public void setOnItemListener(onItemClick itemClick) {
        this.itemClick = itemClick;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_picker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTvName.setText(dataList.get(position).getName());
        if (selection == position) {
            holder.mTvName.setColor(mContext.getResources().getColor(R.color.start_color), mContext.getResources().getColor(R.color.end_color));
        } else {
            holder.mTvName.setColor(mContext.getResources().getColor(R.color.clor333), mContext.getResources().getColor(R.color.clor333));
        }

        // The listener is set again on every bind and keeps the position as bound; itemClick is
        // called without a null check, so setOnItemListener must run before any row can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onClick(position, dataList.get(position).getName());
            }
        });
    }

    /**
     * Only stores the index and makes no notify call, so the caller must refresh the rows for the
     * highlight to move.
     */
    public void setSelection(int selection) {
        this.selection = selection;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
