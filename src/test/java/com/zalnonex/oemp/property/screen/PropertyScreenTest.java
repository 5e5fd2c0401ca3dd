/*
 * Robolectric tests for the asset filter screen and the result list it opens. setUp builds
 * PropertyScreenActivity, waits until its two condition sections exist and lays it out. The tests
 * then click grid cells by index or by label (through box()). commit() presses the commit button
 * and returns the intent it started. Several tests build PropertyScreenResultActivity from that
 * intent and check its rows, its tag strip and the "sort" extra. The screen field is shared by
 * every helper and test, so setUp must run first.
 */
package com.zalnonex.oemp.property.screen;

import static com.zalnonex.oemp.StandIn.layout;
import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.failOnceThenLoadAgain;
import static com.zalnonex.oemp.project.ProjectListActivityTest.loadMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;
import com.zalnonex.oemp.property.screen.result.PropertyScreenResultActivity;
import com.zalnonex.oemp.util.SPUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PropertyScreenTest {

    private StubServer server;
    /**
     * The filter activity built in setUp; box() and commit() both read it.
     */
    private PropertyScreenActivity screen;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        screen = Robolectric.buildActivity(PropertyScreenActivity.class).setup().get();
        ViewGroup sections = screen.findViewById(R.id.ll_container_project_filter);
        // The two condition sections are added after a load, so the test waits for them before
        // layout(screen) and before any grid is searched by child index.
        StandIn.waitFor(() -> sections.getChildCount() == 2);
        layout(screen);
    }

    /**
     * Searches only the state grid's existing child views, matching the checkbox label exactly. An
     * unknown label throws an AssertionError carrying that label.
     */
    private CheckBox box(String name) {
        GridView states = screen.findViewById(R.id.gv_state_property_screen);
        for (int i = 0; i < states.getChildCount(); i++) {
            CheckBox box = states.getChildAt(i).findViewById(R.id.cb_filter_item);
            if (name.equals(box.getText().toString())) {
                return box;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so calling commit() twice gives two
     * separate intents, one for each press.
     */
    private Intent commit() {
        screen.findViewById(R.id.btn_commit_property_screen).performClick();
        StandIn.waitFor(() -> true);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Filtering by one state and one class gives two assets, and the result page shows three tags
     * in a fixed order.
     */
    @Test
    public void findsTheAssetsOutOfStockInAClassAndItsSubclasses() {
        box("已出库").performClick();
        // Checking a specific state clears the "all" box.
        assertTrue(!box("全部").isChecked());
        GridView classes = screen.findViewById(R.id.gv_classify_property_screen);
        // The first class cell opens the class picker, whose reply is faked with a single class of
        // id "1".
        classes.getChildAt(0).findViewById(R.id.tv_name_property_screen_classify).performClick();
        PropertyClassifyBean devices = new PropertyClassifyBean();
        devices.setId("1");
        devices.setName("电子设备");
        ArrayList<PropertyClassifyBean> chosen = new ArrayList<>();
        chosen.add(devices);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("classifyList", chosen));

        Intent intent = commit();
        // With no sort chosen, the result intent asks for "propertyDate".
        assertEquals("propertyDate", intent.getStringExtra("sort"));
        PropertyScreenResultActivity result = Robolectric.buildActivity(PropertyScreenResultActivity.class, intent).setup().get();
        RecyclerView rows = result.findViewById(R.id.xrv_property_screen_result);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        layout(result);
        assertEquals("资产名称：戴尔显示器", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title_property_list_common)).getText().toString());
        assertEquals("领用日期：2024-01-10", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_time_property_list_common)).getText().toString());
        ViewGroup tags = result.findViewById(R.id.gv_property_screen_result);
        // The tags come in order: the state, then the sort's label, then the class.
        assertEquals(3, tags.getChildCount());
        assertEquals("已出库", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("入库时间", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals("电子设备", ((TextView) tags.getChildAt(2)).getText().toString());
    }

    /**
     * A chosen sort, state and holder all go away on reset: the sort is back to "propertyDate",
     * all six assets are found, and only the sort tag leads the strip.
     */
    @Test
    public void resetReturnsToTheDefaultSort() {
        ViewGroup sort = screen.findViewById(R.id.rg_task_search_popup);
        sort.findViewById(R.id.rb_task_search_popup_sort_end).performClick();
        box("已报废").performClick();
        GridView holders = screen.findViewById(R.id.gv_member_property_screen);
        // The first holder cell opens the people picker, answered with one User under the "people"
        // extra.
        holders.getChildAt(0).findViewById(R.id.iv_item_carbon_copy_photo).performClick();
        User wang = new User();
        wang.setUserId("1003");
        wang.setName("王强");
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("people", new ArrayList<>(Collections.singletonList(wang))));
        // The end-time sort button sends "updatedAt".
        assertEquals("updatedAt", commit().getStringExtra("sort"));

        screen.findViewById(R.id.btn_reset_property_screen).performClick();
        StandIn.waitFor(() -> true);
        // Reset re-checks the "all" state box.
        assertTrue(box("全部").isChecked());
        Intent intent = commit();
        assertEquals("propertyDate", intent.getStringExtra("sort"));
        PropertyScreenResultActivity result = Robolectric.buildActivity(PropertyScreenResultActivity.class, intent).setup().get();
        RecyclerView rows = result.findViewById(R.id.xrv_property_screen_result);
        // Six rows means that no state or holder condition survived the reset.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 6);
        ViewGroup tags = result.findViewById(R.id.gv_property_screen_result);
        assertEquals("入库时间", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    /**
     * The nature section's condition starts as the single value "all" and is replaced, not
     * extended, by the first real choice.
     */
    @Test
    public void aCheckedNatureIsTheWholeNatureConditionAfterAnEmptyOneWasRead() {
        assertEquals("[all]", screen.adapterType.getCondition().toString());
        ViewGroup sections = screen.findViewById(R.id.ll_container_project_filter);
        ViewGroup natures = sections.getChildAt(0).findViewById(R.id.gv_item_form_filter_layout);
        // The two sections can come back in either order, so the test picks the nature grid by its
        // title.
        if (!"资产性质".equals(text(sections.getChildAt(0), R.id.tv_item_form_filter_title))) {
            natures = sections.getChildAt(1).findViewById(R.id.gv_item_form_filter_layout);
        }
        // Cell 1 is the first nature after the "all" cell.
        CheckBox fixed = natures.getChildAt(1).findViewById(R.id.cb_filter_item);
        assertEquals("固定资产", fixed.getText().toString());
        fixed.performClick();
        assertEquals("[固定资产]", screen.adapterType.getCondition().toString());
    }

    /**
     * A failed page of search results is asked for again: ten rows, then sixteen after the retry,
     * so the retried page added six.
     */
    @Test
    public void aPageOfFoundAssetsThatFailedIsAskedForAgain() throws Exception {
        // Adds a page to the "properties" collection before the search, so that results run past
        // the first ten.
        StandIn.addPage("properties", "1", "2");
        PropertyScreenResultActivity result = Robolectric.buildActivity(PropertyScreenResultActivity.class, commit()).setup().get();
        RecyclerView rows = result.findViewById(R.id.xrv_property_screen_result);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        failOnceThenLoadAgain(server, () -> loadMore(rows));
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 16);
    }

    @Test
    public void resetWorksWhenTheConditionsCouldNotBeLoaded() {
        // The network drops: nothing answers on the server's address any more.
        SPUtils.getInstance("serviceConfig").put("serverPort", "1");
        // Called after the port is stored so that the changed address is in effect before the
        // activity below sends its first request.
        URLs.refresh();
        PropertyScreenActivity offline = Robolectric.buildActivity(PropertyScreenActivity.class).setup().get();
        StandIn.waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        offline.findViewById(R.id.btn_reset_property_screen).performClick();
        // Reset must still work without conditions loaded: it does not close the screen.
        assertFalse(offline.isFinishing());
    }
}
