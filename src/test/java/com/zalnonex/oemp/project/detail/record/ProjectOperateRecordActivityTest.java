package com.zalnonex.oemp.project.detail.record;

import static com.zalnonex.oemp.project.ProjectListActivityTest.row;
import static com.zalnonex.oemp.project.ProjectListActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProjectOperateRecordActivityTest {

    @Test
    public void listsWhatWasDoneNewestFirst() throws Exception {
        StandIn.start();
        StandIn.signIn("13900000001");
        ProjectOperateRecordActivity records = Robolectric.buildActivity(ProjectOperateRecordActivity.class,
                new Intent().putExtra("projectId", "p101")).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_project_operate_record);
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("张伟 添加了成员李娜", text(row(list, 0), R.id.tv_item_project_operate_record_title));
        assertEquals("2024-11-02 10:30", text(row(list, 0), R.id.tv_item_project_operate_record_date));
        assertEquals("张伟 创建了项目", text(row(list, 1), R.id.tv_item_project_operate_record_title));
    }
}
