/*
 * Binds trip records into RecyclerView rows and groups consecutive rows under a date header. Each
 * row shows the plate, the public or private type, the status, the start and end places and times,
 * and a summary of distance and elapsed time. The owning screen feeds pages through setData, which
 * either replaces or appends them. Tapping a row opens the certificate screen for that trip. Rows
 * are created non-recyclable, so each bound holder starts from the inflated layout and never from
 * another row's leftover state.
 */
package com.zalnonex.oemp.carmanage.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.carmanage.cert.CarCertActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarManageListInnerAdapter extends RecyclerView.Adapter<CarManageListInnerAdapter.ManageHolder> {

    /**
     * Backing rows; setData may swap this for the caller's own list, so later appends write into
     * that list.
     */
    List<RouteBean> list = new ArrayList<>();
    String dateIndex = "";
    public Context context;
    RequestOptions options;

    public CarManageListInnerAdapter(Context context) {
        this.context = context;
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    /**
     * Does not notify the adapter, so the caller must refresh it before the change appears. With
     * isLoadMore false the given list becomes the backing list itself; with true its items are
     * appended after the current ones.
     */
    public void setData(List<RouteBean> data, boolean isLoadMore) {
        dateIndex = "";
        if (isLoadMore) {
            list.addAll(data);
        } else {
            list = data;
        }
    }

    public List<RouteBean> getData() {
        return list;
    }

    @NonNull
    @Override
    public ManageHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_manage_list_inner, viewGroup, false);
        ManageHolder holder = new ManageHolder(view);
        // Turning recycling off keeps a holder from being rebound to another position, which
        // matters because binding sets some views only in some branches, for example tvEndTime
        // only for finished trips and no colour for status 1.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ManageHolder holder, int position) {
        RouteBean bean = list.get(position);

        String date = bean.getDate();
        // A header is shown on the first row and wherever the date differs from the previous row:
        // dates A, A, B put headers on rows 0 and 2 only, so grouping relies on the list being
        // ordered by date.
        if (position == 0) {
            holder.ivTop.setVisibility(View.VISIBLE);
            holder.tvTop.setVisibility(View.VISIBLE);
            holder.tvTop.setText(date);
        } else {
            if (date.equals(list.get(position - 1).getDate())) {
                holder.ivTop.setVisibility(View.GONE);
                holder.tvTop.setVisibility(View.GONE);
            } else {
                holder.ivTop.setVisibility(View.VISIBLE);
                holder.tvTop.setVisibility(View.VISIBLE);
                holder.tvTop.setText(date);
            }
        }
        //标题
        holder.tvTitle.setText(bean.getLicensePlateNumber());
        //类型（公/私）
        if ("use".equals(bean.getCarType())) {
            holder.tvType.setText("公车");
        } else {
            holder.tvType.setText("私车");
        }
        //状态
        switch (bean.getStatus()) {
            case 0:
                holder.tvState.setText("进行中");
                holder.tvState.setTextColor(Color.parseColor("#FE8D0D"));
                holder.tvState.setBackgroundResource(R.drawable.shape_common_round_orange4);
                break;
            case 1:
                holder.tvState.setText("已完成");
                break;
            case 2:
                holder.tvState.setText("已关闭");
                holder.tvState.setTextColor(Color.parseColor("#BBBBBB"));
                holder.tvState.setBackgroundResource(R.drawable.shape_common_round_gray4);
                break;
        }
        //出发地址
        if (bean.getStartPlace() == null) {
            holder.tvStart.setText("未知地点");
        } else {
            holder.tvStart.setText(bean.getStartPlace().getAddressAbbreviation());
        }
        //出发时间
        String startTime = bean.getStartTime();
        if (startTime != null) {
            // Expects "date time" separated by a space; the first five characters after it give
            // HH:mm, e.g. "... 08:30:15" shows "08:30".
            holder.tvStartTime.setText(startTime.split(" ")[1].substring(0, 5));
        }

        // The listener captures this row's bean; coordinates are sent only when a start place
        // exists, the id always.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CarCertActivity.class);
                if (bean.getStartPlace() != null) {
                    intent.putExtra("lai", bean.getStartPlace().getLatitude());
                    intent.putExtra("lon", bean.getStartPlace().getLongitude());
                }
                intent.putExtra("certId", bean.getId());
                context.startActivity(intent);
            }
        });
        //目的地址
        if (bean.getStatus() != 1) {
            if (bean.getEndPlace() == null) {
                holder.tvEnd.setText("未知地点");
            } else {
                holder.tvEnd.setText(bean.getEndPlace().getAddressAbbreviation());
            }
        } else {
            if (bean.getActualEndPlace() == null) {
                holder.tvEnd.setText("未知地点");
            } else {
                holder.tvEnd.setText(bean.getActualEndPlace().getAddressAbbreviation());
            }
            //到达时间
            String endTime = bean.getActualEndTime();
            if (endTime != null) {
                holder.tvEndTime.setText(endTime.split(" ")[1].substring(0, 5));
            }
        }

        //主要信息
        StringBuffer buffer = new StringBuffer();
        // Distance is in metres, shown in kilometres with up to two decimals: 1500 becomes "1.5"
        // and 2000 becomes "2".
        float mile = ((float) bean.getActualEstimatedDistance()) / 1000f;
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        buffer.append("里程：" + decimalFormat.format(mile) + "公里");

        // Duration is appended only when both times are present and parse; a parse failure just
        // drops this part.
        if (!TextUtils.isEmpty(bean.getStartTime()) && !TextUtils.isEmpty(bean.getActualEndTime())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date start = null;
            Date end = null;
            try {
                start = sdf.parse(bean.getStartTime());
                end = sdf.parse(bean.getActualEndTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (start != null && end != null) {
                long a = start.getTime();
                long b = end.getTime();
                // Millisecond difference divided down to whole seconds.
                buffer.append("，时间" + formatDuration((b - a) / 1000));
            }
        }

        holder.tvSummary.setText(buffer.toString());
    }

    /**
     * Turns seconds into hours and minutes, dropping leftover seconds and omitting zero minutes
     * after an hour: 3900 gives 1 hour 5 minutes, 3600 gives just 1 hour, and anything under 60,
     * negatives included, gives 0 minutes.
     */
    private String formatDuration(long time) {
        String str = "";
        long hour = time / 3600;
        if (hour >= 1) {
            str = hour + "小时";
            long minute = (time - hour * 3600) / 60;
            if (minute >= 1) {
                str = str + minute + "分钟";
            }
        } else {
            long minute = (time - hour * 3600) / 60;
            if (minute >= 1) {
                str = minute + "分钟";
            } else {
                str = "0分钟";
            }
        }
        return str;
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to setData.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up each row view once at creation so binding does not search the layout again.
     */
    public static class ManageHolder extends RecyclerView.ViewHolder {
        TextView tvTop, tvTitle, tvType, tvState, tvStart, tvStartTime, tvEnd, tvEndTime, tvSummary;
        ImageView ivTop;

        public ManageHolder(View itemView) {
            super(itemView);
            tvTop = itemView.findViewById(R.id.tv_top_item_car_manage_list_inner);
            ivTop = itemView.findViewById(R.id.iv_top_item_car_manage_list_inner);
            tvTitle = itemView.findViewById(R.id.tv_code_item_car_manage_list_inner);
            tvType = itemView.findViewById(R.id.tv_type_item_car_manage_list_inner);
            tvState = itemView.findViewById(R.id.tv_state_item_car_manage_list_inner);
            tvStart = itemView.findViewById(R.id.tv_start_item_car_manage_list_inner);
            tvStartTime = itemView.findViewById(R.id.tv_start_time_item_car_manage_list_inner);
            tvEnd = itemView.findViewById(R.id.tv_end_item_car_manage_list_inner);
            tvEndTime = itemView.findViewById(R.id.tv_end_time_item_car_manage_list_inner);
            tvSummary = itemView.findViewById(R.id.tv_summary_item_car_manage_list_inner);
        }
    }

}
