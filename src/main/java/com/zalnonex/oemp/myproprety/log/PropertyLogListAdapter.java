/*
 * Renders a list of asset change-log entries (DataBean) as RecyclerView rows built from
 * item_property_log_list. onCreateViewHolder inflates a row and CommonHolder looks up its views
 * once, then onBindViewHolder reads the entry at the position and, driven mainly by
 * getChangeTypeStr(), styles the change-type label and fills the date, comment, state, department,
 * holder and photo sections. Photos go to a per-row PropertyScrapImageAdapter in a three-column
 * grid, and a "more" control opens ApproveGalleryListActivity with all paths. The list passed to
 * the constructor is kept by reference and is what getItemCount measures.
 */
package com.zalnonex.oemp.myproprety.log;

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
 * Each row shows one entry; the display sections are switched between VISIBLE and GONE per entry,
 * so most of the layout is conditional.
 */
public class PropertyLogListAdapter extends RecyclerView.Adapter<PropertyLogListAdapter.CommonHolder> {

    /**
     * Replaced in the constructor by the caller's list, so the empty ArrayList here only exists
     * until construction finishes; the adapter and caller share the same list object afterwards.
     */
    List<DataBean> bean = new ArrayList<>();
    public Context context;
    /**
     * Overwritten on every bind that has photos; each grid keeps its own adapter through
     * setAdapter, so this field only ever points at the most recently created one.
     */
    private PropertyScrapImageAdapter scrapImageAdapter;
    /**
     * Built once and applied to every avatar load so all avatars share the same fallback image.
     */
    RequestOptions options;

    public PropertyLogListAdapter(Context context, List<DataBean> bean) {
        this.context = context;
        this.bean = bean;

        // Placeholder and error are the same head icon, so a slow load and a failed or missing
        // avatar URL look identical.
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    @Override
    public PropertyLogListAdapter.CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving the attach to RecyclerView itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_property_log_list, parent, false);
        CommonHolder commonHolder = new CommonHolder(itemView);
        return commonHolder;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, final int position) {

        // Many branches below only set sections to VISIBLE and never back to GONE; marking the
        // holder non-recyclable keeps a holder bound to one entry from being reused for another
        // that would inherit those visible sections and colors.
        holder.setIsRecyclable(false);

        // getChangeUserObj() is dereferenced without a check, so every entry must carry a change
        // user or binding throws.
        Glide.with(context).applyDefaultRequestOptions(options).load(bean.get(position).getChangeUserObj().getAvatarUrl()).into(holder.ivChangePhoto);
        holder.tvChangeName.setText("变更人：" + bean.get(position).getChangeUserObj().getName());
        holder.tvChangeDate.setText("变更日期：" + bean.get(position).getChangeTime());
        holder.tvPropertyTypeChange.setText(bean.get(position).getChangeTypeStr());
        // A switch on a String throws NullPointerException when the value is null, so every entry
        // needs a non-null change type; a type matching no case leaves the label with its layout
        // styling.
        switch (bean.get(position).getChangeTypeStr()) {
            // Put-into-storage entries: blue outline label, and the warehouse and time rows appear
            // only when their values are non-empty.
            case "资产入库":
                holder.rlPropertyTypeChange.setBackgroundResource(R.drawable.shape_label_blue_hollow);
                holder.tvPropertyTypeChange.setTextColor(Color.parseColor("#4C88FF"));
                if (!TextUtils.isEmpty(bean.get(position).getWareHouse())) {
                    holder.tv_property_wa.setVisibility(View.VISIBLE);
                    holder.rl_property_wa.setVisibility(View.VISIBLE);
                    holder.tv_property_wa_blue.setText(bean.get(position).getWareHouse());
                }
                // The time row is reused here: the first slot shows "无" (none) and the second slot
                // is relabelled to carry the storage date.
                if (!TextUtils.isEmpty(bean.get(position).getWareHouseInTime())) {
                    holder.propertyTime.setVisibility(View.VISIBLE);
                    holder.tvPropertyBorrowDate.setVisibility(View.VISIBLE);
                    holder.rlPropertyTime.setVisibility(View.VISIBLE);
                    holder.tvPropertyReturnDate.setText("[资产入库日期]");
                    holder.tvPropertyBorrowTime.setText("无");
                    holder.tvPropertyReturnTime.setText(bean.get(position).getWareHouseInTime());
                }
                break;
            // Scrap entries: the time row is hidden here but re-shown a few lines later, so it
            // always ends visible for this type.
            case "资产报废":
                holder.rlPropertyTypeChange.setBackgroundResource(R.drawable.shape_label_grey_hollow);
                holder.tvPropertyTypeChange.setTextColor(Color.parseColor("#AAAAAA"));
                holder.propertyTime.setVisibility(View.GONE);
                holder.rlPropertyTime.setVisibility(View.GONE);
                // The comment row appears only for a non-empty comment and is labelled as a scrap
                // note.
                if (!TextUtils.isEmpty(bean.get(position).getComment())) {
                    holder.tv_property_comment.setVisibility(View.VISIBLE);
                    holder.tv_pro_comment.setVisibility(View.VISIBLE);
                    holder.tv_property_comment.setText("[报废备注]");
                    holder.tv_pro_comment.setText(bean.get(position).getComment());
                }
                holder.propertyTime.setVisibility(View.VISIBLE);
                holder.rlPropertyTime.setVisibility(View.VISIBLE);
                holder.tvPropertyBorrowDate.setVisibility(View.VISIBLE);
                holder.tvPropertyReturnDate.setText("[资产报废日期]");
                holder.tvPropertyReturnTime.setText(bean.get(position).getScrapDate());
                // The first date slot prefers the storage date; with no storage date it falls back
                // to the hold date under a "领用" (issue) label, e.g. empty storage time and hold
                // date set shows the hold date.
                if (!TextUtils.isEmpty(bean.get(position).getWareHouseInTime())) {
                    holder.tvPropertyBorrowDate.setText("[资产入库日期]");
                    holder.tvPropertyBorrowTime.setText(bean.get(position).getWareHouseInTime());
                } else {
                    holder.tvPropertyBorrowDate.setText("[资产领用日期]");
                    holder.tvPropertyBorrowTime.setText(bean.get(position).getHoldDate());
                }
                break;
            // Issue entries: blue label and an optional comment; the time row is hidden.
            case "资产领用":
                holder.rlPropertyTypeChange.setBackgroundResource(R.drawable.shape_label_blue_hollow);
                holder.tvPropertyTypeChange.setTextColor(Color.parseColor("#4C88FF"));
                holder.propertyTime.setVisibility(View.GONE);
                holder.rlPropertyTime.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(bean.get(position).getComment())) {
                    holder.tv_property_comment.setVisibility(View.VISIBLE);
                    holder.tv_pro_comment.setVisibility(View.VISIBLE);
                    holder.tv_property_comment.setText("[领用备注]");
                    holder.tv_pro_comment.setText(bean.get(position).getComment());
                }
                break;
            // Return entries: green solid label; only a null return time hides the time row, so an
            // empty-string return time still shows it with blank text.
            case "资产归还":
                holder.rlPropertyTypeChange.setBackgroundResource(R.drawable.shape_label_property_green_solid);
                holder.tvPropertyTypeChange.setTextColor(Color.parseColor("#24B266"));
                if (bean.get(position).getReturnTime() == null) {
                    holder.propertyTime.setVisibility(View.GONE);
                    holder.rlPropertyTime.setVisibility(View.GONE);
                } else {
                    holder.propertyTime.setVisibility(View.VISIBLE);
                    holder.rlPropertyTime.setVisibility(View.VISIBLE);
                    holder.tvPropertyReturnDate.setText("[资产归还日期]");
                    // The first slot gets the apply time while only the second slot's label is set
                    // here.
                    holder.tvPropertyBorrowTime.setText(bean.get(position).getApplyTime());
                    holder.tvPropertyReturnTime.setText(bean.get(position).getReturnTime());
                }
                break;
            // Lent entries: orange outline label; the time row appears only when a planned return
            // time exists, pairing apply time with planned return date.
            case "资产借出":
                holder.rlPropertyTypeChange.setBackgroundResource(R.drawable.shape_label_yellow_hollow);
                holder.tvPropertyTypeChange.setTextColor(Color.parseColor("#FE8D0D"));
                if (bean.get(position).getPlanReturnTime() == null) {
                    holder.propertyTime.setVisibility(View.GONE);
                    holder.rlPropertyTime.setVisibility(View.GONE);
                } else {
                    holder.propertyTime.setVisibility(View.VISIBLE); //借出预计归还日期大项
                    holder.rlPropertyTime.setVisibility(View.VISIBLE);
                    holder.tvPropertyBorrowTime.setText(bean.get(position).getApplyTime());
                    holder.tvPropertyReturnDate.setText("[预计归还日期]");
                    holder.tvPropertyReturnTime.setText(bean.get(position).getPlanReturnTime());
                }
                // The lending note is shown independently of whether the time row is visible.
                if (!TextUtils.isEmpty(bean.get(position).getComment())) {
                    holder.tv_property_comment.setVisibility(View.VISIBLE);
                    holder.tv_pro_comment.setVisibility(View.VISIBLE);
                    holder.tv_property_comment.setText("[借用备注]");
                    holder.tv_pro_comment.setText(bean.get(position).getComment());
                }
                break;
            // Inventory entries: blue label, optional inventory time and comment rows.
            case "资产盘点":
                holder.rlPropertyTypeChange.setBackgroundResource(R.drawable.shape_label_blue_hollow);
                holder.tvPropertyTypeChange.setTextColor(Color.parseColor("#4C88FF"));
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
                // The result row is always shown for inventory; exactly "loss" reads as 盘亏
                // (shortfall) and any other value as 已盘点 (counted). A null result throws here, so
                // inventory entries must carry one.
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
        }

        //资产状态
        if (bean.get(position).getOldStateStr() == null && bean.get(position).getNewStateStr() == null) {
            holder.rlPropertyState.setVisibility(View.GONE);
            holder.tvPropertyState.setVisibility(View.GONE);
        } else {
            holder.rlPropertyState.setVisibility(View.VISIBLE);
            holder.tvPropertyState.setVisibility(View.VISIBLE);
            // Constant-first equals keeps a null state from throwing; only the listed values
            // change colors, others keep the layout's colors.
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
        }

        //资产所属部门
        if (TextUtils.isEmpty(bean.get(position).getOldDepStr()) && TextUtils.isEmpty(bean.get(position).getNewDepStr())) {
            holder.rlPropertyDep.setVisibility(View.GONE);
            holder.tvPropertyDep.setVisibility(View.GONE);
        } else {
            holder.rlPropertyDep.setVisibility(View.VISIBLE);
            holder.tvPropertyDep.setVisibility(View.VISIBLE);
            // A missing old department is shown as "无" while the new one is shown as-is; the two
            // branches otherwise set the same views.
            if (TextUtils.isEmpty(bean.get(position).getOldDepStr())) {
                holder.tvPropertyDepartment.setText("无");
                holder.tvPropertyDepartmentBlue.setText(bean.get(position).getNewDepStr());
            } else {
                holder.tvPropertyDepartment.setText(bean.get(position).getOldDepStr());
                holder.tvPropertyDepartmentBlue.setText(bean.get(position).getNewDepStr());
            }

        }

        //资产持有者
        if (bean.get(position).getOldHoldUserObj() == null) {
            holder.llnoe.setVisibility(View.VISIBLE);
            // The header label depends only on the change type and is set identically in both
            // branches and again for the new holder; types other than issue, lent and return leave
            // it unchanged.
            switch (bean.get(position).getChangeTypeStr()) {
                case "资产领用":
                    holder.tvPropertyHead.setText("[资产持有者]");
                    break;
                case "资产借出":
                    holder.tvPropertyHead.setText("[资产使用者]");
                    break;
                case "资产归还":
                    holder.tvPropertyHead.setText("[资产使用者]");
                    break;
            }
        } else {
            holder.llnoe.setVisibility(View.GONE);
            holder.llOldHoldUser.setVisibility(View.VISIBLE);
            switch (bean.get(position).getChangeTypeStr()) {
                case "资产领用":
                    holder.tvPropertyHead.setText("[资产持有者]");
                    break;
                case "资产借出":
                    holder.tvPropertyHead.setText("[资产使用者]");
                    break;
                case "资产归还":
                    holder.tvPropertyHead.setText("[资产使用者]");
                    break;
            }
            // The old holder's avatar, name and alias are filled only on this branch, where the
            // holder object is known to be non-null.
            Glide.with(context).applyDefaultRequestOptions(options).load(bean.get(position).getOldHoldUserObj().getAvatarUrl()).into(holder.civOldIcon);
            holder.tvOldName.setText(bean.get(position).getOldHoldUserObj().getName());
            holder.tvOldTitle.setText(bean.get(position).getOldHoldUserObj().getAlias());
        }

        // With no new holder both the holder row and its header label are hidden, so the header
        // set above stays hidden for that entry.
        if (bean.get(position).getNewHoldUserObj() == null) {
            holder.rlPropertyHead.setVisibility(View.GONE);
            holder.tvPropertyHead.setVisibility(View.GONE);
        } else {
            switch (bean.get(position).getChangeTypeStr()) {
                case "资产领用":
                    holder.tvPropertyHead.setText("[资产持有者]");
                    break;
                case "资产借出":
                    holder.tvPropertyHead.setText("[资产使用者]");
                    break;
                case "资产归还":
                    holder.tvPropertyHead.setText("[资产使用者]");
                    break;
            }
            // The new holder's avatar uses the same shared options, so a missing URL shows the
            // default head icon.
            Glide.with(context).applyDefaultRequestOptions(options).load(bean.get(position).getNewHoldUserObj().getAvatarUrl()).into(holder.civNewIcon);
            holder.tvNewName.setText(bean.get(position).getNewHoldUserObj().getName());
            holder.tvNewTitle.setText(bean.get(position).getNewHoldUserObj().getAlias());
        }

        //资产盘点/资产报废图片标题
        if (bean.get(position).getChangeTypeStr().equals("资产盘点")) {
            holder.ll_scrap_pic.setVisibility(View.VISIBLE);
            holder.tv_pro_log_pic.setVisibility(View.VISIBLE);
            holder.tv_pro_log_pic.setText("[资产盘点图片]");
        }
        if (bean.get(position).getChangeTypeStr().equals("资产报废")) {
            holder.ll_scrap_pic.setVisibility(View.VISIBLE);
            holder.tv_pro_log_pic.setVisibility(View.VISIBLE);
            holder.tv_pro_log_pic.setText("[资产报废图片]");
        }

        //资产盘点图片 || 资产报废图片
        if (bean.get(position).getPhotosUrlArr() == null || bean.get(position).getPhotosUrlArr().size() == 0 || bean.get(position).getPhotosUrlArr().equals("")) {
            holder.rl_pro_srcap_pic.setVisibility(View.GONE);
            holder.ll_pic_none.setVisibility(View.VISIBLE);
        } else {


            holder.rl_pro_srcap_pic.setVisibility(View.VISIBLE);
            holder.ll_pic_none.setVisibility(View.GONE);

            // A fresh image adapter is created per bind so each row's grid shows only its own
            // entry's photos.
            scrapImageAdapter = new PropertyScrapImageAdapter(context);
            holder.gv_property_srcap_pics.setAdapter(scrapImageAdapter);
            holder.gv_property_srcap_pics.setNumColumns(3);
            final List<String> way = bean.get(position).getPhotosUrlArr();
            // The URLs are copied into an ArrayList because putStringArrayListExtra requires that
            // type; the copy is final so the click listener can capture it.
            final ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < way.size(); i++) {
                paths.add(way.get(i));
            }
            if (way.size() == 0 || way.equals("")) {
                holder.gv_property_srcap_pics.setVisibility(View.GONE);
                holder.gv_property_srcap_pics.setVisibility(View.GONE);
            }
            // More than three photos shows the "more" control; e.g. five photos show the control
            // and the gallery receives all five paths, while exactly three do not show it.
            if (way.size() > 3) {
                holder.iv_srcap_pic_more.setVisibility(View.VISIBLE);
                holder.iv_srcap_pic_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery is started from the adapter's context under the extra key
                        // "gallery", which the target activity must read by that name.
                        Intent intent = new Intent(context, ApproveGalleryListActivity.class);
                        intent.putStringArrayListExtra("gallery", paths);
                        context.startActivity(intent);
                    }
                });
            }
            // Data is added after the adapter is attached to the grid, so the grid is populated
            // through the adapter's own update path.
            scrapImageAdapter.addData(paths);
        }
    }

    /**
     * Looks up every row view once at creation so binding only sets text, images and visibility.
     */
    public static class CommonHolder extends RecyclerView.ViewHolder {
        CircleImageView ivChangePhoto;
        CircleImageView civOldIcon;
        CircleImageView civNewIcon;
        TextView tvChangeName;
        TextView tvOldName;
        TextView tvNewName;
        TextView tvOldTitle;
        TextView tvNewTitle;
        LinearLayout llOldHoldUser;
        TextView tvChangeDate;
        TextView tvPropertyTypeChange;
        RelativeLayout rlPropertyTypeChange;
        TextView tvPropertyType;
        TextView tvPropertyTypeBlue;
        TextView tvPropertyDepartment;
        TextView tvPropertyDepartmentBlue;
        TextView tvPropertyState;
        RelativeLayout rlPropertyState;
        TextView tvPropertyDep;
        RelativeLayout rlPropertyDep;
        TextView tvPropertyHead;
        RelativeLayout rlPropertyHead;
        TextView tvPropertyBorrowTime;
        TextView tvPropertyReturnTime;
        TextView tvPropertyBorrowDate;
        TextView tvPropertyReturnDate;
        RelativeLayout propertyTime;
        RelativeLayout rlPropertyTime;
        RelativeLayout rlProStetaOld;
        RelativeLayout rlProStetaNew;

        LinearLayout llnoe;
        TextView tv_pro_time;
        TextView tv_pro_time_text;
        LinearLayout ll_scrap_pic;
        TextView tv_pro_log_pic;
        RelativeLayout rl_pro_srcap_pic;
        MatchGridView gv_property_srcap_pics;
        ImageView iv_srcap_pic_more;
        LinearLayout ll_pic_none;
        TextView tv_property_comment;
        TextView tv_pro_comment;
        TextView tv_property_wa;
        RelativeLayout rl_property_wa;
        RelativeLayout rl_pro_wa_old;
        TextView tv_property_wa_old;
        RelativeLayout rl_pro_wa_new;
        TextView tv_property_wa_blue;
        ImageView iv_state;
        RelativeLayout rl_pro_pan;
        TextView tv_pro_done;
        RelativeLayout rl_pro_done;
        TextView tv_pro_done_text;

        /**
         * Every lookup uses an id from item_property_log_list; an id missing from that layout
         * leaves its field null and binding that field then throws.
         */
        public CommonHolder(View convertView) {
            super(convertView);
            ivChangePhoto = convertView.findViewById(R.id.iv_change_photo);
            civOldIcon = convertView.findViewById(R.id.civ_old_icon);
            civNewIcon = convertView.findViewById(R.id.civ_new_icon);
            tvChangeName = convertView.findViewById(R.id.tv_change_name);
            tvOldName = convertView.findViewById(R.id.tv_old_name);
            tvNewName = convertView.findViewById(R.id.tv_new_name);
            tvOldTitle = convertView.findViewById(R.id.tv_old_title);
            tvNewTitle = convertView.findViewById(R.id.tv_new_title);
            llOldHoldUser = convertView.findViewById(R.id.ll_old_hold_user);
            tvChangeDate = convertView.findViewById(R.id.tv_change_date);
            tvPropertyTypeChange = convertView.findViewById(R.id.tv_property_type_change);
            rlPropertyTypeChange = convertView.findViewById(R.id.rl_property_type_change);
            tvPropertyType = convertView.findViewById(R.id.tv_property_type);
            tvPropertyTypeBlue = convertView.findViewById(R.id.tv_property_type_blue);
            tvPropertyDepartment = convertView.findViewById(R.id.tv_property_department);
            tvPropertyDepartmentBlue = convertView.findViewById(R.id.tv_property_department_blue);
            tvPropertyState = convertView.findViewById(R.id.tv_property_state);
            rlPropertyState = convertView.findViewById(R.id.rl_property_state);
            tvPropertyDep = convertView.findViewById(R.id.tv_property_dep);
            rlPropertyDep = convertView.findViewById(R.id.rl_property_dep);
            tvPropertyHead = convertView.findViewById(R.id.tv_property_head);
            rlPropertyHead = convertView.findViewById(R.id.rl_property_head);
            tvPropertyBorrowTime = convertView.findViewById(R.id.tv_property_borrow_time);
            tvPropertyReturnTime = convertView.findViewById(R.id.tv_property_return_time);
            tvPropertyBorrowDate = convertView.findViewById(R.id.tv_property_borrow_date);
            tvPropertyReturnDate = convertView.findViewById(R.id.tv_property_return_date);
            propertyTime = convertView.findViewById(R.id.property_time);
            // The field named rlPropertyTime holds the view with id rl_property_borrow_date; it is
            // toggled together with propertyTime in each dated branch.
            rlPropertyTime = convertView.findViewById(R.id.rl_property_borrow_date);
            rlProStetaOld = convertView.findViewById(R.id.rl_pro_state_old);
            rlProStetaNew = convertView.findViewById(R.id.rl_pro_state_new);

            // llnoe holds the placeholder with id ll_old_hold_user_none, shown when an entry has
            // no previous holder.
            llnoe = convertView.findViewById(R.id.ll_old_hold_user_none);
            tv_pro_time = convertView.findViewById(R.id.tv_pro_time);
            tv_pro_time_text = convertView.findViewById(R.id.tv_pro_time_text);
            ll_scrap_pic = convertView.findViewById(R.id.ll_scrap_pic);
            tv_pro_log_pic = convertView.findViewById(R.id.tv_pro_log_pic);
            rl_pro_srcap_pic = convertView.findViewById(R.id.rl_pro_srcap_pic);
            gv_property_srcap_pics = convertView.findViewById(R.id.gv_property_srcap_pics);
            iv_srcap_pic_more = convertView.findViewById(R.id.iv_srcap_pic_more);
            ll_pic_none = convertView.findViewById(R.id.ll_pic_none);
            tv_property_comment = convertView.findViewById(R.id.tv_property_comment);
            tv_pro_comment = convertView.findViewById(R.id.tv_pro_comment);
            tv_property_wa = convertView.findViewById(R.id.tv_property_wa);
            rl_property_wa = convertView.findViewById(R.id.rl_property_wa);
            rl_pro_wa_old = convertView.findViewById(R.id.rl_pro_wa_old);
            tv_property_wa_old = convertView.findViewById(R.id.tv_property_wa_old);
            rl_pro_wa_new = convertView.findViewById(R.id.rl_pro_wa_new);
            tv_property_wa_blue = convertView.findViewById(R.id.tv_property_wa_blue);
            iv_state = convertView.findViewById(R.id.iv_state);
            rl_pro_pan = convertView.findViewById(R.id.rl_pro_pan);
            tv_pro_done = convertView.findViewById(R.id.tv_pro_done);
            rl_pro_done = convertView.findViewById(R.id.rl_pro_done);
            tv_pro_done_text = convertView.findViewById(R.id.tv_pro_done_text);
        }
    }

    /**
     * The count comes from the shared list, so the caller must notify the adapter after changing
     * it for rows to stay in step.
     */
    @Override
    public int getItemCount() {
        return bean.size();
    }
}
