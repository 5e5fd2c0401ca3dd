/*
 * Turns an HrEmployeeBean into styled text for the sections of an employee profile. Every packageX
 * method reads one fixed entry of the bean's nested data list by group and item index. When that
 * entry reports empty, the method shows a placeholder and hides the second view passed in.
 * Otherwise it chains setSection calls on one SpanBuilder, adding a separatorIfAny blank-line
 * break between fields only when a later field has text, and shows the result in the first
 * TextView. The bean given to the constructor must hold every group and item index a caller
 * reaches, since get throws on a missing one.
 */
package com.zalnonex.oemp.hr.employee;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.hr.employee.HrEmployeeBean.DataBean;
import com.zalnonex.oemp.util.SpanUtils;

import static com.zalnonex.oemp.util.SpanUtils.create;

public class HrEmployeeHelper {

    /**
     * Used only by setSection, which passes it to insertImage to load icons.
     */
    Context context;

    public HrEmployeeHelper(Context context, HrEmployeeBean dataBean) {
        this.context = context;
        this.dataBean = dataBean;
    }

    /**
     * The parsed employee record, assigned in the constructor and read by every packageX call.
     */
    HrEmployeeBean dataBean;

    /**
     * Null-safe length: null and empty both give 0, so a builder with no text yet, whether
     * getString returns null or empty, yields 0.
     */
    private int getRealLength(String target) {
        return TextUtils.isEmpty(target) ? 0 : target.length();
    }

    /**
     * Appends one field to builder with an optional label, icon, colour, size and style, and
     * returns the builder so calls can chain. An empty msg returns builder untouched, so a skipped
     * field adds nothing. colorRes, size and iconRes use 0 for unset, while flags uses 99 for
     * unset.
     */
    private SpanUtils.SpanBuilder setSection(String msg, String prefix,
                                             int iconRes, int colorRes,
                                             int size, int flags,
                                             SpanUtils.SpanBuilder builder) {
        if (TextUtils.isEmpty(msg)) {
            return builder;
        }
        // Measured before appending, so this is the offset where this field's text begins; the
        // icon is inserted at this offset further down.
        int length = getRealLength(builder.getString());
        // With a prefix the text becomes two spaces, the prefix, a full-width colon and msg:
        // prefix 性别 with msg x gives "  性别：x". Without a prefix, the two spaces are added only
        // when an icon is set, so plain sections keep their text unchanged.
        msg = TextUtils.isEmpty(prefix) ? (iconRes != 0 ? "  " + msg : msg)
                : "  " + prefix + "：" + msg;
        // The four size and colour tests are mutually exclusive, so exactly one way of appending
        // msg runs. For example, colorRes 0xff333333 with size 16 takes the third branch, which
        // colours the text and then sets its size.
        if (size != 0 && colorRes == 0) {
            builder = builder.addAbsSizeSection(msg, size);
        }
        if (colorRes != 0 && size == 0) {
            builder = builder.addForeColorSection(msg, colorRes);
        }
        if (colorRes != 0 && size != 0) {
            builder = builder.addForeColorSection(msg, colorRes).setAbsSize(msg, size);
        }
        if (colorRes == 0 && size == 0) {
            builder = builder.addSection(msg);
        }
        // 99 means no style; any other value, such as Typeface.BOLD, goes to setStyle for this
        // field.
        if (flags != 99) {
            builder = builder.setStyle(flags);
        }
        if (iconRes != 0) {
            builder = builder.insertImage(context, iconRes, length);
        }
        return builder;
    }

    /**
     * Returns the "\n\n" separator only when at least one of the later fields is non-empty, so no
     * blank lines trail the last shown piece. For example, separatorIfAny(null, "", "x") gives
     * "\n\n", while separatorIfAny(null, "") gives "".
     */
    private String separatorIfAny(String... args) {
        String append = "";
        // The concatenation only tests whether any argument has text; the combined string itself
        // is discarded.
        for (int i = 0; i < args.length; i++) {
            append += TextUtils.isEmpty(args[i]) ? "" : args[i];
        }
        return TextUtils.isEmpty(append) ? "" : "\n\n";
    }

    /**
     * Group 0, item 0. Each field is followed by a separator only when a later field will be
     * shown, which is why the argument lists passed to separatorIfAny shrink.
     */
    public void packagePersonInfo(TextView textView, TextView textView2) {
        HrEmployeeBean.DataBean data = dataBean.getData().get(0).get(0);
        DataBean.DetailsBean msg = data.getDetails();
        // An empty entry gets a fixed placeholder here instead of the group-name message the other
        // sections use, and the second view is hidden.
        if (data.isEmpty()) {
            textView.setText("暂未输入个人信息");
            textView2.setVisibility(View.GONE);
        } else {
            String gender = msg.getGender(), birth = msg.getBirthday(),
                    age = msg.getAge(), workTime = msg.getWorkTime();
            // Each field carries its own label and icon but no colour, size or style (0, 0, 99).
            // If gender is empty but a later field has text, the text starts with the separator,
            // because setSection skips only the field and not the break added after it.
            SpanUtils.SpanBuilder builder = setSection(gender, "性别",
                    R.mipmap.hrm_icon_personal_gender,
                    0, 0, 99, create());
            builder.addSection(separatorIfAny(birth, age, workTime));
            SpanUtils.SpanBuilder builder2 = setSection(birth, "出生日期",
                    R.mipmap.hrm_icon_personal_birth,
                    0, 0, 99, builder);
            builder2.addSection(separatorIfAny(age, workTime));
            SpanUtils.SpanBuilder builder3 = setSection(age, "年龄",
                    R.mipmap.hrm_icon_personal_age,
                    0, 0, 99, builder2);
            builder3.addSection(separatorIfAny(workTime));
            setSection(workTime, "参加工作时间",
                    R.mipmap.hrm_icon_personal_worktime,
                    0, 0, 99, builder3).showIn(textView);
        }
    }

    /**
     * Group 0 item 1: a dark size-16 name with the education icon, then a lighter size-13 date,
     * then a mid-grey remark at default size. Any empty field is omitted along with its break.
     */
    public void packageEdu(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(0).get(1);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String name = msg.getName(), date = msg.getDate();
            // Trimmed so that a whitespace-only remark counts as empty and is skipped by both
            // setSection and separatorIfAny. getMsgString() must not return null here.
            String remark = msg.getMsgString().trim();
            // Colours are passed as ARGB literals such as 0xff333333 in the colorRes slot.
            // Together with size 16, this sends the name through setSection's colour-then-size
            // branch.
            SpanUtils.SpanBuilder builder = setSection(name, "",
                    R.mipmap.hrm_icon_personal_education,
                    0xff333333, 16, 99, create());
            builder.addSection(separatorIfAny(date, remark));
            SpanUtils.SpanBuilder builder2 = setSection(date, "",
                    0, 0xff999999, 13, 99, builder);
            builder2.addSection(separatorIfAny(remark));
            setSection(remark, "", 0, 0xff666666,
                    0, 99, builder2).showIn(textView);
        }
    }

    /**
     * Group 0 item 2: laid out like packageEdu, but the name is bold at size 16 with no colour,
     * which takes setSection's size-only branch, and the date uses 0xffaaaaaa.
     */
    public void packageWorkHis(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(0).get(2);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String name = msg.getName(), date = msg.getDate();
            String remark = msg.getMsgString().trim();
            SpanUtils.SpanBuilder builder = setSection(name, "",
                    R.mipmap.hrm_icon_personal_work,
                    0, 16, Typeface.BOLD, create());
            builder.addSection(separatorIfAny(date, remark));
            SpanUtils.SpanBuilder builder2 = setSection(date, "",
                    0, 0xffaaaaaa, 13, 99, builder);
            builder2.addSection(separatorIfAny(remark));
            setSection(remark, "", 0, 0xff666666,
                    0, 99, builder2).showIn(textView);
        }
    }

    /**
     * Group 0 item 3: only name and date. The name is dark, size 16 and bold; the date is mid-grey
     * at default size. No remark is read.
     */
    public void packageLanguage(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(0).get(3);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String name = msg.getName(), date = msg.getDate();
            SpanUtils.SpanBuilder builder = setSection(name, "",
                    R.mipmap.hrm_icon_personal_language,
                    0xff333333, 16, Typeface.BOLD, create());
            // Only the date follows, so the break appears only when the date has text.
            builder.addSection(separatorIfAny(date));
            setSection(date, "", 0, 0xff666666,
                    0, 99, builder).showIn(textView);
        }
    }

    /**
     * Group 0 item 4, styled exactly like packageLanguage but with the skill icon.
     */
    public void packageWorkSkills(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(0).get(4);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String name = msg.getName(), date = msg.getDate();
            SpanUtils.SpanBuilder builder = setSection(name, "",
                    R.mipmap.hrm_icon_personal_skill,
                    0xff333333, 16, Typeface.BOLD, create());
            builder.addSection(separatorIfAny(date));
            setSection(date, "", 0, 0xff666666,
                    0, 99, builder).showIn(textView);
        }
    }

    /**
     * Group 0 item 5: a bold dark name with the title icon, then a size-13 date in 0xffaaaaaa.
     */
    public void packageWorkLevel(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(0).get(5);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String name = msg.getName(), date = msg.getDate();
            SpanUtils.SpanBuilder builder = setSection(name, "",
                    R.mipmap.hrm_icon_personal_title,
                    0xff333333, 16, Typeface.BOLD, create());
            builder.addSection(separatorIfAny(date));
            setSection(date, "", 0, 0xffaaaaaa,
                    13, 99, builder).showIn(textView);
        }
    }

    /**
     * Group 0 item 6, styled the same as packageWorkLevel but with the certificate icon.
     */
    public void packageCert(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(0).get(6);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String name = msg.getName(), date = msg.getDate();
            SpanUtils.SpanBuilder builder = setSection(name, "",
                    R.mipmap.hrm_icon_personal_certificate,
                    0xff333333, 16, Typeface.BOLD, create());
            builder.addSection(separatorIfAny(date));
            setSection(date, "", 0, 0xffaaaaaa,
                    13, 99, builder).showIn(textView);
        }
    }

    /**
     * Group 0 item 7: like packageCert, except the name is not bold (flags 99) and it uses the
     * train icon.
     */
    public void packageTrainHis(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(0).get(7);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String name = msg.getName(), date = msg.getDate();
            SpanUtils.SpanBuilder builder = setSection(name, "",
                    R.mipmap.hrm_icon_personal_train,
                    0xff333333, 16, 99, create());
            builder.addSection(separatorIfAny(date));
            setSection(date, "", 0, 0xffaaaaaa,
                    13, 99, builder).showIn(textView);
        }
    }

    /**
     * Group 1 item 0: the trimmed message string as one plain section with no label, icon, colour
     * or size. A blank message leaves the freshly created builder without text when it is shown.
     */
    public void packageWorkerInfo(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(1).get(0);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String content = msg.getMsgString().trim();
            setSection(content, "", 0, 0, 0,
                    99, create()).showIn(textView);
        }
    }

    /**
     * Group 1 item 1, rendered the same plain way as packageWorkerInfo.
     */
    public void packageWorkerStatus(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(1).get(1);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String content = msg.getMsgString().trim();
            setSection(content, "", 0, 0, 0,
                    99, create()).showIn(textView);
        }
    }

    /**
     * Group 1 item 2, plain single-section text like packageWorkerInfo.
     */
    public void packageReword(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(1).get(2);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String content = msg.getMsgString().trim();
            setSection(content, "", 0, 0, 0,
                    99, create()).showIn(textView);
        }
    }

    /**
     * Group 2 item 0, plain single-section text.
     */
    public void packageConnect(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(2).get(0);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String contact = msg.getMsgString().trim();
            setSection(contact, "", 0, 0, 0,
                    99, create()).showIn(textView);
        }
    }

    /**
     * Group 2 item 1: a bold dark name with the contact icon, then the trimmed message in
     * 0xff666666 at default size.
     */
    public void packageUgent(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(2).get(1);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String name = msg.getName(), date = msg.getDate();
            String contact = msg.getMsgString().trim();
            SpanUtils.SpanBuilder builder = setSection(name, "",
                    R.mipmap.hrm_icon_personal_contact,
                    0xff333333, 16, Typeface.BOLD, create());
            // With only two fields, the break depends on the message alone. An empty name still
            // leaves the break ahead of a non-empty message.
            builder.addSection(separatorIfAny(contact));
            setSection(contact, "", 0, 0xff666666,
                    0, 99, builder).showIn(textView);
        }
    }

    /**
     * Group 2 item 2: a bold dark name with the contact icon, then the message as unstyled text
     * after a blank-line break.
     */
    public void packageFamily(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(2).get(2);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String name = msg.getName();
            String contact = msg.getMsgString().trim();
            SpanUtils.SpanBuilder builder = setSection(name, "",
                    R.mipmap.hrm_icon_personal_contact,
                    0xff333333, 16, Typeface.BOLD, create());
            builder.addSection(separatorIfAny(contact));
            setSection(contact, "", 0,
                    0, 0, 99, builder).showIn(textView);
        }
    }

    /**
     * Group 3 item 0, the same layout as packageFamily but with the card icon.
     */
    public void packagePayCard(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(3).get(0);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String name = msg.getName();
            String contact = msg.getMsgString().trim();
            SpanUtils.SpanBuilder builder = setSection(name, "",
                    R.mipmap.hrm_icon_personal_card,
                    0xff333333, 16, Typeface.BOLD, create());
            builder.addSection(separatorIfAny(contact));
            setSection(contact, "", 0,
                    0, 0, 99, builder).showIn(textView);
        }
    }

    /**
     * Group 3 item 1, plain single-section text.
     */
    public void packageIns(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(3).get(1);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String contact = msg.getMsgString().trim();
            setSection(contact, "", 0, 0, 0,
                    99, create()).showIn(textView);
        }
    }

    /**
     * Group 3 item 2, plain single-section text.
     */
    public void packageHourse(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(3).get(2);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String contact = msg.getMsgString().trim().trim();
            setSection(contact, "", 0, 0, 0,
                    99, create()).showIn(textView);
        }
    }

    /**
     * Group 4 item 0, plain single-section text.
     */
    public void packageContact(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(4).get(0);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String contact = msg.getMsgString().trim();
            setSection(contact, "", 0, 0, 0,
                    99, create()).showIn(textView);
        }
    }

    /**
     * Group 5 item 0, plain single-section text; it is the only entry read from group 5.
     */
    public void packageFile(TextView textView, TextView textViewGroupName) {
        DataBean data = dataBean.getData().get(5).get(0);
        DataBean.DetailsBean msg = data.getDetails();
        if (data.isEmpty()) {
            textView.setText("暂未输入" + data.getGroupName());
            textViewGroupName.setVisibility(View.GONE);
        } else {
            String contact = msg.getMsgString().trim().trim();
            setSection(contact, "", 0, 0, 0,
                    99, create()).showIn(textView);
        }
    }
}
