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

/**
 * Area (district) list for the address picker; highlights the selected row with gradient text.
 */
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {
    List<CityInfoBean> dataList;
    private Context mContext;
    onItemClick itemClick;
    int selection = -1;

    public interface onItemClick {
        void onClick(int position, String name);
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

    public AreaAdapter(List<CityInfoBean> dataList, Context context) {
        this.dataList = dataList;
        this.mContext = context;
    }

    public void setOnItemListener(onItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onClick(position, dataList.get(position).getName());
            }
        });
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
