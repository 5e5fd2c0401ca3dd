/*
 * Tests the asset list screen, whose tabs each show a count in a custom tab view and a list held
 * by a fragment. open() signs in with a phone number and builds the activity. count() reads a
 * tab's number, and tab() lays out that tab's list through list(), which is public and static so
 * other tests can use it. The tests browse the three tabs and the toolbar's links, check that a
 * user who keeps no warehouse is told so, and switch warehouses through the picker screen.
 */
package com.zalnonex.oemp.property;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.property.check.PropertyGroupListActivity;
import com.zalnonex.oemp.property.create.PropertyCreateActivity;
import com.zalnonex.oemp.property.detail.PropertyDetailActivity;
import com.zalnonex.oemp.property.screen.PropertyScreenActivity;
import com.zalnonex.oemp.property.warehouse.PropertyWarehouseListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PropertyListTest {

    private PropertyListActivity activity;

    @Before
    public void setUp() throws Exception {
        // Sign-in is left to each test, because the tests use different users.
        StandIn.start();
    }

    private PropertyListActivity open(String phone) {
        StandIn.signIn(phone);
        activity = Robolectric.buildActivity(PropertyListActivity.class).setup().get();
        return activity;
    }

    /** The list of a tab's page, laid out. */
    public static RecyclerView list(View page, int id) {
        RecyclerView list = page.findViewById(id);
        // A fixed size of 480 by 3000 pixels, measured EXACTLY, makes the list tall, so rows below
        // the first are laid out and getChildAt can reach them by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list;
    }

    private String count(int tab) {
        // The number is read from the tab's custom view, not from the tab's own text.
        return text(activity.tlPropertyList.getTabAt(tab).getCustomView(), R.id.tv_number_property_tab);
    }

    private RecyclerView tab(int index) {
        return list(activity.fragments.get(index).getView(), R.id.xrv_property_list);
    }

    @Test
    public void browsesStockOutAndScrappedAssetsWithTheirPendingRequests() {
        open("13900000001");
        // The tabs count 2, 2 and 1, yet the stock list below holds 3 items. Its child 0 is a
        // request row naming a person, and only children 1 and 2 are the counted assets; the out
        // tab is built the same way.
        StandIn.waitFor(() -> "2".equals(count(0)) && "2".equals(count(1)) && "1".equals(count(2)));

        RecyclerView stock = tab(0);
        assertEquals(3, stock.getAdapter().getItemCount());
        assertEquals("李娜(领用)", text(stock.getChildAt(0), R.id.tv_name_property_stock_top));
        assertEquals("投影仪待确认", text(stock.getChildAt(0), R.id.tv_state_property_stock_top));
        assertEquals("资产名称：投影仪", text(stock.getChildAt(1), R.id.tv_title_property_list_common));
        assertEquals("资产编号：ZC-0001", text(stock.getChildAt(2), R.id.tv_code_property_list_common));
        assertEquals("入库日期：2024-03-01", text(stock.getChildAt(2), R.id.tv_time_property_list_common));

        RecyclerView out = tab(1);
        assertEquals("李娜(归还)", text(out.getChildAt(0), R.id.tv_name_property_stock_top));
        assertEquals("持有人 · 王强-会计", text(out.getChildAt(1), R.id.tv_name_property_list_common));
        assertEquals("领用日期：2024-03-10", text(out.getChildAt(2), R.id.tv_time_property_list_common));

        RecyclerView scrapped = tab(2);
        assertEquals(1, scrapped.getAdapter().getItemCount());
        assertEquals("报废日期：2024-05-20", text(scrapped.getChildAt(0), R.id.tv_time_property_list_common));

        // The third stock row, asset ZC-0001, opens its detail with propertyId 1.
        stock.getChildAt(2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PropertyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("propertyId"));

        // The toolbar leads to the inventory groups, the search and the register form.
        activity.findViewById(R.id.iv_more_property_list).performClick();
        StandIn.waitFor(() -> true);
        // toolbarMorePopup is read straight from the activity. The grid's first cell is made
        // through the adapter's getView instead of being found on screen.
        GridView menu = activity.toolbarMorePopup.findViewById(R.id.gv_toolbar_more_operation);
        View check = menu.getAdapter().getView(0, null, menu);
        assertEquals("资产盘点", text(check, R.id.tv_item_form_toolbar_more_title));
        check.findViewById(R.id.cv_item_form_toolbar_more).performClick();
        assertEquals(PropertyGroupListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_search_property_list).performClick();
        StandIn.waitFor(() -> true);
        assertEquals(PropertyScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.fab_property_list).performClick();
        assertEquals(PropertyCreateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whoKeepsNoWarehouseIsTold() {
        // This user keeps no warehouse: a toast says so, and the stock count stays at 0.
        open("13900000002");
        StandIn.waitFor(() -> "您不是仓库管理员！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", count(0));
    }

    @Test
    public void switchesToAnotherWarehouse() {
        open("13900000001");
        StandIn.waitFor(() -> "2".equals(count(0)));
        activity.findViewById(R.id.iv_warehouse_property_list).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The picker is started with the current warehouse's id, 1, and shows that warehouse
        // checked as its first row.
        assertEquals("1", intent.getStringExtra("chooseId"));

        PropertyWarehouseListActivity picker = Robolectric.buildActivity(PropertyWarehouseListActivity.class, intent).setup().get();
        XRecyclerView houses = picker.findViewById(R.id.xrv_property_warehouse_list);
        StandIn.waitFor(() -> houses.getAdapter().getItemCount() == 2);
        list(picker.getWindow().getDecorView(), R.id.xrv_property_warehouse_list);
        assertTrue(((CheckBox) houses.getChildAt(0).findViewById(R.id.box_checked_warehouse_property)).isChecked());
        assertEquals("研发楼二层", text(houses.getChildAt(1), R.id.tv_address_warehouse_property));
        // Past the last page there is no more.
        houses.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        StandIn.waitFor(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));

        // Picking the second warehouse finishes the picker and reloads the list. The counts become
        // 1 and 0, and the first stock row is a different asset.
        houses.getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        StandIn.waitFor(() -> "1".equals(count(0)) && "0".equals(count(1)));
        assertEquals("资产名称：华为笔记本", text(tab(0).getChildAt(0), R.id.tv_title_property_list_common));
    }
}
