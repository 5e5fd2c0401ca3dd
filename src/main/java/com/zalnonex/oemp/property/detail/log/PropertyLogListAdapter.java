/*
 * Turns a list of asset change-log records into cards in a RecyclerView. Each card gets a header
 * with the changer's avatar, name and change date. A block then depends on the change-type string:
 * warehouse entry, handing out, stock-taking, scrapping, lending or return. After it come shared
 * rows for state, department, previous and new holder, and photos. The Context and one Glide
 * RequestOptions are shared by every row. A "more" button on rows with over three photos opens
 * ApproveGalleryListActivity with the full photo list under the "gallery" extra.
 */
package com.zalnonex.oemp.property.detail.log;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.form.ApproveGalleryListActivity;
import com.zalnonex.oemp.myproprety.details.PropertyScrapImageAdapter;
import com.zalnonex.oemp.view.MatchGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows are CommonHolder instances. All display decisions happen in onBindViewHolder
 * by reading the DataBean at the bound position.
 */
public class PropertyLogListAdapter extends RecyclerView.Adapter<PropertyLogListAdapter.CommonHolder> {

    public Context context;
    /**
     * The empty list here is always replaced by the constructor's argument, so it only matters if
     * a subclass skips that constructor.
     */
    List<DataBean> bean = new ArrayList<>();
    RequestOptions options;
    /**
     * Reassigned on every bind that has photos, so it refers only to the grid adapter of the most
     * recently bound photo row.
     */
    private PropertyScrapImageAdapter scrapImageAdapter;

    /**
     * Keeps the caller's list object itself rather than a copy, so getItemCount and binding always
     * read its current contents. The Glide options show icon_head both while an avatar loads and
     * when the load fails.
     */
    public PropertyLogListAdapter(Context context, List<DataBean> bean) {
        this.context = context;
        this.bean = bean;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_property_log_list, parent, false);
        return new CommonHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        // Many branches below only switch views to VISIBLE and never back to GONE. Marking the
        // holder non-recyclable keeps such leftovers from one record appearing on another row, at
        // the cost of inflating new holders while scrolling.
        holder.setIsRecyclable(false);
        //变更人头像
        Glide.with(context).applyDefaultRequestOptions(options).load(bean.get(position).getChangeUserObj().getAvatarUrl()).into(holder.ivChangePhoto);
        //变更人
        holder.tvChangeName.setText("变更人：" + bean.get(position).getChangeUserObj().getName());
        //变更日期
        holder.tvChangeDate.setText("变更日期：" + bean.get(position).getChangeTime());
        // The label shows the raw change-type string. The same string then picks the label colour
        // and the type-specific block.
        holder.tvPropertyTypeChange.setText(bean.get(position).getChangeTypeStr());
        String changeTypeStr = bean.get(position).getChangeTypeStr();
        // A switch on a String throws NullPointerException when changeTypeStr is null. A value
        // matching no case leaves the label and the type-specific views as the layout inflated
        // them.
        switch (changeTypeStr) {
            case "资产入库":
                holder.rlPropertyTypeChange.setBackgroundResource(R.drawable.shape_label_blue_hollow);
                holder.tvPropertyTypeChange.setTextColor(Color.parseColor("#4C88FF"));
                // The warehouse row appears only for a non-empty warehouse name, since
                // TextUtils.isEmpty treats null and "" alike.
                if (!TextUtils.isEmpty(bean.get(position).getWareHouse())) {
                    holder.tv_property_wa.setVisibility(View.VISIBLE);
                    holder.rl_property_wa.setVisibility(View.VISIBLE);
                    holder.tv_property_wa_blue.setText(bean.get(position).getWareHouse());
                }
                // For warehouse entry the time row reads left "无" and right the entry time. For
                // example, entry time "2020-05-01" is shown under the "[资产入库日期]" heading.
                if (!TextUtils.isEmpty(bean.get(position).getWareHouseInTime())) {
                    holder.propertyTime.setVisibility(View.VISIBLE);
                    holder.tvPropertyBorrowDate.setVisibility(View.VISIBLE);
                    holder.rlPropertyTime.setVisibility(View.VISIBLE);
                    holder.tvPropertyReturnDate.setText("[资产入库日期]");
                    holder.tvPropertyBorrowTime.setText("无");
                    holder.tvPropertyReturnTime.setText(bean.get(position).getWareHouseInTime());
                }
                break;
            case "资产领用":
                holder.rlPropertyTypeChange.setBackgroundResource(R.drawable.shape_label_blue_hollow);
                holder.tvPropertyTypeChange.setTextColor(Color.parseColor("#4C88FF"));
                // Handing out never shows the time row. Its comment row is shown with the "[领用备注]"
                // heading only when a comment is present.
                holder.propertyTime.setVisibility(View.GONE);
                holder.rlPropertyTime.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(bean.get(position).getComment())) {
                    holder.tv_property_comment.setVisibility(View.VISIBLE);
                    holder.tv_pro_comment.setVisibility(View.VISIBLE);
                    holder.tv_property_comment.setText("[领用备注]");
                    holder.tv_pro_comment.setText(bean.get(position).getComment());
                }
                break;
            case "资产盘点":
                holder.rlPropertyTypeChange.setBackgroundResource(R.drawable.shape_label_blue_hollow);
                holder.tvPropertyTypeChange.setTextColor(Color.parseColor("#4C88FF"));
                // Both the stock-taking time row and the comment row are shown only when their
                // text is non-empty.
                if (!TextUtils.isEmpty(bean.get(position).getInventoryTime())) {
                    holder.tv_pro_time.setVisibility(View.VISIBLE);
                    holder.rl_pro_pan.setVisibility(View.VISIBLE);
                    holder.tv_pro_time_text.setText(bean.get(position).getInventoryTime());
                }
                if (!TextUtils.isEmpty(bean.get(position).getComment())) {
                    holder.tv_property_comment.setVisibility(View.VISIBLE);
                    holder.tv_pro_comment.setVisibility(View.VISIBLE);
                    holder.tv_property_comment.setText("[资产备注]");
                    holder.tv_pro_comment.setText(bean.get(position).getComment());
                }
                // Only the exact result "loss" shows "盘亏"; any other non-null value shows "已盘点". A
                // null inventoryResult throws here, because equals is called on it.
                if (bean.get(position).getInventoryResult().equals("loss")) {
                    holder.rl_pro_done.setVisibility(View.VISIBLE);
                    holder.tv_pro_done.setVisibility(View.VISIBLE);
                    holder.tv_pro_done_text.setText("盘亏");
                } else {
                    holder.rl_pro_done.setVisibility(View.VISIBLE);
                    holder.tv_pro_done.setVisibility(View.VISIBLE);
                    holder.tv_pro_done_text.setText("已盘点");
                }
                break;
            case "资产报废":
                holder.rlPropertyTypeChange.setBackgroundResource(R.drawable.shape_label_grey_hollow);
                holder.tvPropertyTypeChange.setTextColor(Color.parseColor("#AAAAAA"));
                // These GONE calls are overridden a few lines later, because scrapping always
                // shows the time row.
                holder.propertyTime.setVisibility(View.GONE);
                holder.rlPropertyTime.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(bean.get(position).getComment())) {
                    holder.tv_property_comment.setVisibility(View.VISIBLE);
                    holder.tv_pro_comment.setVisibility(View.VISIBLE);
                    holder.tv_property_comment.setText("[报废备注]");
                    holder.tv_pro_comment.setText(bean.get(position).getComment());
                }
                // The scrap time row always shows the scrap date on the right. The left side
                // prefers the warehouse-entry time and falls back to the hold date when that is
                // empty. For example, entry time "" and hold date "2020-03-02" gives "[资产领用日期]
                // 2020-03-02".
                holder.propertyTime.setVisibility(View.VISIBLE);
                holder.rlPropertyTime.setVisibility(View.VISIBLE);
                holder.tvPropertyBorrowDate.setVisibility(View.VISIBLE);
                holder.tvPropertyReturnDate.setText("[资产报废日期]");
                holder.tvPropertyReturnTime.setText(bean.get(position).getScrapDate());
                if (!TextUtils.isEmpty(bean.get(position).getWareHouseInTime())) {
                    holder.tvPropertyBorrowDate.setText("[资产入库日期]");
                    holder.tvPropertyBorrowTime.setText(bean.get(position).getWareHouseInTime());
                } else {
                    holder.tvPropertyBorrowDate.setText("[资产领用日期]");
                    holder.tvPropertyBorrowTime.setText(bean.get(position).getHoldDate());
                }
                break;
            case "资产借出":
                holder.rlPropertyTypeChange.setBackgroundResource(R.drawable.shape_label_yellow_hollow);
                holder.tvPropertyTypeChange.setTextColor(Color.parseColor("#FE8D0D"));
                // Lending checks for null rather than emptiness, so an empty planned return time
                // still shows the time row with blank text. The left side shows applyTime; the
                // left heading is not set here and keeps its layout text.
                if (bean.get(position).getPlanReturnTime() == null) {
                    holder.propertyTime.setVisibility(View.GONE);
                    holder.rlPropertyTime.setVisibility(View.GONE);
                } else {
                    holder.propertyTime.setVisibility(View.VISIBLE);
                    holder.rlPropertyTime.setVisibility(View.VISIBLE);
                    holder.tvPropertyBorrowTime.setText(bean.get(position).getApplyTime());
                    holder.tvPropertyReturnDate.setText("[预计归还日期]");
                    holder.tvPropertyReturnTime.setText(bean.get(position).getPlanReturnTime());
                }
                if (!TextUtils.isEmpty(bean.get(position).getComment())) {
                    holder.tv_property_comment.setVisibility(View.VISIBLE);
                    holder.tv_pro_comment.setVisibility(View.VISIBLE);
                    holder.tv_property_comment.setText("[借用备注]");
                    holder.tv_pro_comment.setText(bean.get(position).getComment());
                }
                break;
            case "资产归还":
                holder.rlPropertyTypeChange.setBackgroundResource(R.drawable.shape_label_property_green_solid);
                holder.tvPropertyTypeChange.setTextColor(Color.parseColor("#24B266"));
                // Return follows the same pattern: the row appears only for a non-null return
                // time, with applyTime on the left and returnTime on the right.
                if (bean.get(position).getReturnTime() == null) {
                    holder.propertyTime.setVisibility(View.GONE);
                    holder.rlPropertyTime.setVisibility(View.GONE);
                } else {
                    holder.propertyTime.setVisibility(View.VISIBLE);
                    holder.rlPropertyTime.setVisibility(View.VISIBLE);
                    holder.tvPropertyReturnDate.setText("[资产归还日期]");
                    holder.tvPropertyBorrowTime.setText(bean.get(position).getApplyTime());
                    holder.tvPropertyReturnTime.setText(bean.get(position).getReturnTime());
                }
                break;
        }
        //卡片底层部分
        //状态
        if (!(bean.get(position).getOldStateStr() == null && bean.get(position).getNewStateStr() == null)) {
            holder.rlPropertyState.setVisibility(View.VISIBLE);
            holder.tvPropertyState.setVisibility(View.VISIBLE);
            // Colour overrides apply only to these two exact values. Other states keep the
            // layout's default colours, which is reliable only because holders are never reused.
            if ("已出库".equals(bean.get(position).getOldStateStr())) {
                holder.tvPropertyType.setTextColor(Color.parseColor("#4C88FF"));
                holder.rlProStetaOld.setBackgroundResource(R.drawable.shape_tv_blue_taskdetail);
            }
            if ("已报废".equals(bean.get(position).getNewStateStr())) {
                holder.tvPropertyTypeBlue.setTextColor(Color.parseColor("#AAAAAA"));
                holder.rlProStetaNew.setBackgroundResource(R.drawable.shape_myproperty_log_gray2);
            }
            holder.tvPropertyType.setText(bean.get(position).getOldStateStr());
            holder.tvPropertyTypeBlue.setText(bean.get(position).getNewStateStr());
        } else {
            holder.rlPropertyState.setVisibility(View.GONE);
            holder.tvPropertyState.setVisibility(View.GONE);
        }
        //部门
        if (TextUtils.isEmpty(bean.get(position).getOldDepStr()) && TextUtils.isEmpty(bean.get(position).getNewDepStr())) {
            holder.rlPropertyDep.setVisibility(View.GONE);
            holder.tvPropertyDep.setVisibility(View.GONE);
        } else {
            holder.rlPropertyDep.setVisibility(View.VISIBLE);
            holder.tvPropertyDep.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.get(position).getOldDepStr())) {
                holder.tvPropertyDepartment.setText("无");
                holder.tvPropertyDepartmentBlue.setText(bean.get(position).getNewDepStr());
            } else {
                holder.tvPropertyDepartment.setText(bean.get(position).getOldDepStr());
                holder.tvPropertyDepartmentBlue.setText(bean.get(position).getNewDepStr());
            }
        }
        // 资产使用者 入库不用展示
        if (bean.get(position).getOldHoldUserObj() == null) {
            holder.llnoe.setVisibility(View.VISIBLE);
            switch (bean.get(position).getChangeTypeStr()) {
                case "资产借出":
                    holder.tvPropertyHead.setText("[资产使用者]");
                    break;
                case "资产领用":
                    holder.tvPropertyHead.setText("[资产持有者]");
                    break;
                case "资产归还":
                    holder.tvPropertyHead.setText("[资产使用者]");
                    break;
            }
        } else {
            // With a previous holder, the placeholder is hidden and the avatar, name and alias of
            // that holder are filled in with the same Glide options as the header.
            holder.llnoe.setVisibility(View.GONE);
            holder.llOldHoldUser.setVisibility(View.VISIBLE);
            switch (bean.get(position).getChangeTypeStr()) {
                case "资产借出":
                    holder.tvPropertyHead.setText("[资产使用者]");
                    break;
                case "资产领用":
                    holder.tvPropertyHead.setText("[资产持有者]");
                    break;
                case "资产归还":
                    holder.tvPropertyHead.setText("[资产使用者]");
                    break;
            }
            Glide.with(context).applyDefaultRequestOptions(options).load(bean.get(position).getOldHoldUserObj().getAvatarUrl()).into(holder.civOldIcon);
            holder.tvOldName.setText(bean.get(position).getOldHoldUserObj().getName());
            holder.tvOldTitle.setText(bean.get(position).getOldHoldUserObj().getAlias());
        }
        // A missing new holder hides the whole holder block, including the tvPropertyHead heading
        // set just above, so the heading shows only when a new holder exists.
        if (bean.get(position).getNewHoldUserObj() == null) {
            holder.rlPropertyHead.setVisibility(View.GONE);
            holder.tvPropertyHead.setVisibility(View.GONE);
        } else {
            switch (bean.get(position).getChangeTypeStr()) {
                case "资产借出":
                    holder.tvPropertyHead.setText("[资产使用者]");
                    break;
                case "资产领用":
                    holder.tvPropertyHead.setText("[资产持有者]");
                    break;
                case "资产归还":
                    holder.tvPropertyHead.setText("[资产使用者]");
                    break;
            }
            Glide.with(context).applyDefaultRequestOptions(options).load(bean.get(position).getNewHoldUserObj().getAvatarUrl()).into(holder.civNewIcon);
            holder.tvNewName.setText(bean.get(position).getNewHoldUserObj().getName());
            holder.tvNewTitle.setText(bean.get(position).getNewHoldUserObj().getAlias());
        }
        //图片
        if (bean.get(position).getChangeTypeStr().equals("资产盘点")) {
            holder.ll_scrap_pic.setVisibility(View.VISIBLE);
            holder.tv_pro_log_pic.setVisibility(View.VISIBLE);
            holder.tv_pro_log_pic.setText("[资产盘点图片]");
        }
        //图片
        if (bean.get(position).getChangeTypeStr().equals("资产报废")) {
            holder.ll_scrap_pic.setVisibility(View.VISIBLE);
            holder.tv_pro_log_pic.setVisibility(View.VISIBLE);
            holder.tv_pro_log_pic.setText("[资产报废图片]");
        }
        // A null or empty photo list swaps the photo area for the ll_pic_none placeholder.
        // Otherwise a three-column grid is filled from a fresh adapter for this row.
        if ((bean.get(position).getPhotosUrlArr() == null || bean.get(position).getPhotosUrlArr().size() == 0) || bean.get(position).getPhotosUrlArr().equals("")) {
            holder.rl_pro_srcap_pic.setVisibility(View.GONE);
            holder.ll_pic_none.setVisibility(View.VISIBLE);
        } else {
            holder.rl_pro_srcap_pic.setVisibility(View.VISIBLE);
            holder.ll_pic_none.setVisibility(View.GONE);
            //图片
            scrapImageAdapter = new PropertyScrapImageAdapter(context);
            holder.gv_property_srcap_pics.setAdapter(scrapImageAdapter);
            holder.gv_property_srcap_pics.setNumColumns(3);
            //队列图片
            List<String> arrayList = bean.get(position).getPhotosUrlArr();
            // The URLs are copied into an ArrayList because putStringArrayListExtra needs that
            // type. It is final so the click listener below can capture it.
            final ArrayList<String> prints = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); ++i) {
                prints.add(arrayList.get(i));
            }
            if (arrayList.size() == 0 || arrayList.equals("")) {
                holder.gv_property_srcap_pics.setVisibility(View.GONE);
                holder.gv_property_srcap_pics.setVisibility(View.GONE);
            }
            // The "more" button appears only when there are over three photos, the width of one
            // grid row. With five photos, tapping it starts the gallery activity holding all five
            // URLs.
            if (arrayList.size() > 3) {
                holder.iv_srcap_pic_more.setVisibility(View.VISIBLE);
                holder.iv_srcap_pic_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ApproveGalleryListActivity.class);
                        intent.putStringArrayListExtra("gallery", prints);
                        context.startActivity(intent);
                    }
                });
            }
            // Data is handed to the grid adapter after it is attached and the column count is set.
            // This adapter is private to the row's grid, so every row keeps its own photo list.
            scrapImageAdapter.addData(prints);
        }
    }

    /**
     * Reads the size of the list given to the constructor on each call, so it tracks later changes
     * to that list.
     */
    @Override
    public int getItemCount() {
        return bean.size();
    }

    /**
     * Looks up every view of item_property_log_list once per inflated row. onBindViewHolder then
     * only sets text, visibility and styling on these cached references.
     */
    public static class CommonHolder extends RecyclerView.ViewHolder {
        CircleImageView ivChangePhoto;//变更人头像
        CircleImageView civOldIcon;
        CircleImageView civNewIcon;
        TextView tvChangeName;//变更人姓名
        TextView tvOldName;
        TextView tvNewName;
        TextView tvOldTitle;
        TextView tvNewTitle;
        LinearLayout llOldHoldUser;
        TextView tvChangeDate;//变更时间
        TextView tvPropertyTypeChange;//资产变更类型
        RelativeLayout rlPropertyTypeChange;
        TextView tvPropertyType;//状态变更类型
        TextView tvPropertyTypeBlue;
        TextView tvPropertyDepartment;//部门
        TextView tvPropertyDepartmentBlue;
        TextView tvPropertyState;//状态
        RelativeLayout rlPropertyState;
        TextView tvPropertyDep;//部门
        RelativeLayout rlPropertyDep;
        TextView tvPropertyHead;//持有人
        RelativeLayout rlPropertyHead;
        TextView tvPropertyBorrowTime;
        TextView tvPropertyReturnTime;
        TextView tvPropertyBorrowDate;
        TextView tvPropertyReturnDate;
        /**
         * propertyTime and rlPropertyTime are always shown or hidden together by the binder. They
         * form the two-sided time row whose headings change per record type.
         */
        RelativeLayout propertyTime;
        RelativeLayout rlPropertyTime;
        RelativeLayout rlProStetaOld;//状态旧
        RelativeLayout rlProStetaNew;//状态新
        /**
         * Placeholder shown in place of the previous holder's details when the record has none.
         */
        LinearLayout llnoe;//持有人
        TextView tv_pro_time;//盘点时间
        TextView tv_pro_time_text;
        LinearLayout ll_scrap_pic;//图片盘点图片
        TextView tv_pro_log_pic;
        RelativeLayout rl_pro_srcap_pic;//图片

        /**
         * Grid of photo thumbnails, given three columns at bind time.
         */
        MatchGridView gv_property_srcap_pics;
        /**
         * Opens the full gallery. It is made visible and given a click listener only for rows with
         * more than three photos.
         */
        ImageView iv_srcap_pic_more;
        LinearLayout ll_pic_none;
        TextView tv_property_comment;//资产备注
        TextView tv_pro_comment;
        TextView tv_property_wa;//仓库
        RelativeLayout rl_property_wa;
        RelativeLayout rl_pro_wa_old;
        TextView tv_property_wa_old;
        RelativeLayout rl_pro_wa_new;
        TextView tv_property_wa_blue;
        ImageView iv_state; //状态图标
        RelativeLayout rl_pro_pan;//盘点时间
        TextView tv_pro_done;//盘点结果
        RelativeLayout rl_pro_done;//盘点结果
        TextView tv_pro_done_text;

        /**
         * Any id not present in the inflated layout would leave its field null, and the binder
         * would then fail when it touches that view.
         */
        public CommonHolder(View view) {
            super(view);
            ivChangePhoto = (CircleImageView) view.findViewById(R.id.iv_change_photo);
            civOldIcon = (CircleImageView) view.findViewById(R.id.civ_old_icon);
            civNewIcon = (CircleImageView) view.findViewById(R.id.civ_new_icon);
            tvChangeName = (TextView) view.findViewById(R.id.tv_change_name);
            tvOldName = (TextView) view.findViewById(R.id.tv_old_name);
            tvNewName = (TextView) view.findViewById(R.id.tv_new_name);
            tvOldTitle = (TextView) view.findViewById(R.id.tv_old_title);
            tvNewTitle = (TextView) view.findViewById(R.id.tv_new_title);
            llOldHoldUser = (LinearLayout) view.findViewById(R.id.ll_old_hold_user);
            tvChangeDate = (TextView) view.findViewById(R.id.tv_change_date);
            tvPropertyTypeChange = (TextView) view.findViewById(R.id.tv_property_type_change);
            rlPropertyTypeChange = (RelativeLayout) view.findViewById(R.id.rl_property_type_change);
            tvPropertyType = (TextView) view.findViewById(R.id.tv_property_type);
            tvPropertyTypeBlue = (TextView) view.findViewById(R.id.tv_property_type_blue);
            tvPropertyDepartment = (TextView) view.findViewById(R.id.tv_property_department);
            tvPropertyDepartmentBlue = (TextView) view.findViewById(R.id.tv_property_department_blue);
            tvPropertyState = (TextView) view.findViewById(R.id.tv_property_state);
            rlPropertyState = (RelativeLayout) view.findViewById(R.id.rl_property_state);
            tvPropertyDep = (TextView) view.findViewById(R.id.tv_property_dep);
            rlPropertyDep = (RelativeLayout) view.findViewById(R.id.rl_property_dep);
            tvPropertyHead = (TextView) view.findViewById(R.id.tv_property_head);
            rlPropertyHead = (RelativeLayout) view.findViewById(R.id.rl_property_head);
            tvPropertyBorrowTime = (TextView) view.findViewById(R.id.tv_property_borrow_time);
            tvPropertyReturnTime = (TextView) view.findViewById(R.id.tv_property_return_time);
            tvPropertyBorrowDate = (TextView) view.findViewById(R.id.tv_property_borrow_date);
            tvPropertyReturnDate = (TextView) view.findViewById(R.id.tv_property_return_date);
            propertyTime = (RelativeLayout) view.findViewById(R.id.property_time);
            // This field is bound to the view with id rl_property_borrow_date despite its name.
            // The binder treats it as the second half of the time row alongside propertyTime.
            rlPropertyTime = (RelativeLayout) view.findViewById(R.id.rl_property_borrow_date);
            rlProStetaOld = (RelativeLayout) view.findViewById(R.id.rl_pro_state_old);
            rlProStetaNew = (RelativeLayout) view.findViewById(R.id.rl_pro_state_new);
            // llnoe is the ll_old_hold_user_none view, the placeholder shown when a record has no
            // previous holder.
            llnoe = (LinearLayout) view.findViewById(R.id.ll_old_hold_user_none);
            tv_pro_time = (TextView) view.findViewById(R.id.tv_pro_time);
            tv_pro_time_text = (TextView) view.findViewById(R.id.tv_pro_time_text);
            ll_scrap_pic = (LinearLayout) view.findViewById(R.id.ll_scrap_pic);
            tv_pro_log_pic = (TextView) view.findViewById(R.id.tv_pro_log_pic);
            rl_pro_srcap_pic = (RelativeLayout) view.findViewById(R.id.rl_pro_srcap_pic);
            // The cast must match the view class declared in the layout for this id, or the lookup
            // throws ClassCastException when the row is created.
            gv_property_srcap_pics = (MatchGridView) view.findViewById(R.id.gv_property_srcap_pics);
            iv_srcap_pic_more = (ImageView) view.findViewById(R.id.iv_srcap_pic_more);
            ll_pic_none = (LinearLayout) view.findViewById(R.id.ll_pic_none);
            tv_property_comment = (TextView) view.findViewById(R.id.tv_property_comment);
            tv_pro_comment = (TextView) view.findViewById(R.id.tv_pro_comment);
            tv_property_wa = (TextView) view.findViewById(R.id.tv_property_wa);
            rl_property_wa = (RelativeLayout) view.findViewById(R.id.rl_property_wa);
            rl_pro_wa_old = (RelativeLayout) view.findViewById(R.id.rl_pro_wa_old);
            tv_property_wa_old = (TextView) view.findViewById(R.id.tv_property_wa_old);
            rl_pro_wa_new = (RelativeLayout) view.findViewById(R.id.rl_pro_wa_new);
            tv_property_wa_blue = (TextView) view.findViewById(R.id.tv_property_wa_blue);
            iv_state = (ImageView) view.findViewById(R.id.iv_state);
            // Stock-taking rows: rl_pro_pan holds the stock-taking time, and rl_pro_done with
            // tv_pro_done_text shows the result text chosen during binding.
            rl_pro_pan = (RelativeLayout) view.findViewById(R.id.rl_pro_pan);
            tv_pro_done = (TextView) view.findViewById(R.id.tv_pro_done);
            rl_pro_done = (RelativeLayout) view.findViewById(R.id.rl_pro_done);
            tv_pro_done_text = (TextView) view.findViewById(R.id.tv_pro_done_text);
        }
    }

}
