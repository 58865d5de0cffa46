/*
 * Shows one row per region in the list it is given. The row at the stored selection index is drawn
 * with a start-to-end gradient, and every other row uses one flat colour. A tap reports its
 * position and name to the registered onItemClick listener. The adapter never changes the
 * selection itself, so the listener has to call setSelection and notifyDataSetChanged, as the
 * picker does.
 */
package com.welvenix.tidebox.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.tidebox.R;
import com.welvenix.tidebox.widget.GradientTextView;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {

    onItemClick itemClick;
    /**
     * Held by reference, not copied, so changes the owner makes to this list show up after a
     * notify call.
     */
    List<CityInfoBean> dataList;
    /**
     * A value of -1 matches no position, so no row is highlighted until setSelection is called.
     */
    int selection = -1;
    private Context mContext;

    public ProvinceAdapter(List<CityInfoBean> list, Context context) {
        dataList = list;
        mContext = context;
    }

    public void setOnItemListener(onItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_picker, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.mTvName.setText(dataList.get(position).getName());
        if (selection == position) {
            //选中后的样式初始化
            holder.mTvName.setColor(mContext.getResources().getColor(R.color.start_color), mContext.getResources().getColor(R.color.end_color));
        } else {
            // Passing the same colour twice turns the gradient into plain text colour.
            holder.mTvName.setColor(mContext.getResources().getColor(R.color.clor333), mContext.getResources().getColor(R.color.clor333));
        }
        // The listener captures the position at bind time, and notifyDataSetChanged rebinds the
        // rows so those positions stay current. itemClick must be set before the first tap, or
        // this throws NullPointerException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onClick(position, dataList.get(position).getName());
            }
        });
    }

    public void setSelection(int select) {
        selection = select;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        GradientTextView mTvName;
        ImageView mImgCheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = (GradientTextView) itemView.findViewById(R.id.name);
            mImgCheck = (ImageView) itemView.findViewById(R.id.img_check);
        }
    }

    public interface onItemClick {
        void onClick(int position, String name);
    }
}
