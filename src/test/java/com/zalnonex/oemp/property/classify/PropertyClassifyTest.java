/*
 * Exercises the asset-class picker, its manage screen and the class edit form under Robolectric,
 * and checks both the screens and the propertyClasses records on the StubServer that setUp starts
 * and signs into. The picker walks a class tree one level at a time through arrow taps, the back
 * button and a breadcrumb route. It passes the id of the level it shows to the manage screen it
 * opens. The manage screen opens the edit form to add or rename a class, and the form itself
 * handles choosing a parent and deleting. Screens opened from another screen are built from the
 * intent taken with getNextStartedActivity, and picker results are delivered with receiveResult.
 */
package com.zalnonex.oemp.property.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.property.classify.edit.PropertyClassifyEditActivity;
import com.zalnonex.oemp.property.classify.editable.PropertyClassifyEditableActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PropertyClassifyTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /**
     * Waits for exactly count items, then measures and lays out the whole window at 480 by 4000
     * pixels rather than just the list, so both the list and the route get child views. The
     * adapter is read without a null check, so the list must already have an adapter when this is
     * called.
     */
    private static RecyclerView rows(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == count);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 4000);
        return list;
    }

    /**
     * Reads the title of a laid-out row; rows or a wait for child views must run first, because
     * getChildAt returns null before layout.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_item_choose_relevance_member_title)).getText().toString();
    }

    /**
     * The two always-true waits around performClick give the click's effects a chance to land
     * before the next line reads them.
     */
    private static void click(Activity activity, int id) {
        StandIn.waitFor(() -> true);
        activity.findViewById(id).performClick();
        StandIn.waitFor(() -> true);
    }

    /**
     * Builds a class bean as the screens pass one. length is the count the edit form checks before
     * deleting: 2 brings up the notice and 0 lets the delete go ahead.
     */
    private static PropertyClassifyBean bean(String id, String name, int length) {
        PropertyClassifyBean bean = new PropertyClassifyBean();
        bean.setId(id);
        bean.setName(name);
        bean.setLength(length);
        return bean;
    }

    /**
     * Builds and fully sets up the edit form from an intent that comes either from the manage
     * screen or from editIntent.
     */
    private static PropertyClassifyEditActivity edit(Intent intent) {
        return Robolectric.buildActivity(PropertyClassifyEditActivity.class, intent).setup().get();
    }

    /**
     * Opens the edit form on an existing class, passed as the bean extra.
     */
    private static Intent editIntent(PropertyClassifyBean bean) {
        return new Intent(RuntimeEnvironment.getApplication(), PropertyClassifyEditActivity.class).putExtra("bean", bean);
    }

    @Test
    public void picksAClassBelowATopClassAndSearches() {
        PropertyClassifyActivity pick = Robolectric.buildActivity(PropertyClassifyActivity.class).setup().get();
        // The top level has two classes and nothing is chosen yet, so commit is disabled.
        RecyclerView list = rows(pick, R.id.xrv_property_classify, 2);
        assertEquals("电子设备", title(list, 0));
        assertFalse(pick.findViewById(R.id.btn_commit_property_classify).isEnabled());
        // The arrow enters a class's children instead of choosing the class, and the route grows
        // to two crumbs.
        list.getChildAt(0).findViewById(R.id.iv_arrow_choose_relevance_member_choose).performClick();
        StandIn.waitFor(() -> "笔记本电脑".equals(title(rows(pick, R.id.xrv_property_classify, 2), 0)));
        assertEquals(2, ((RecyclerView) pick.findViewById(R.id.rv_route_property_classify)).getAdapter().getItemCount());
        // While a lower level is open, back returns to the parent level instead of finishing the
        // picker.
        click(pick, R.id.iv_toolbar_back);
        StandIn.waitFor(() -> "办公家具".equals(title(rows(pick, R.id.xrv_property_classify, 2), 1)));
        assertFalse(pick.isFinishing());
        // the manage screen opens on the level shown, after back and after a tap on the route
        click(pick, R.id.tv_toolbar_operation);
        // At the top level the manage screen is given the id root.
        assertEquals("root", shadowOf(pick).getNextStartedActivity().getStringExtra("id"));
        rows(pick, R.id.xrv_property_classify, 2).getChildAt(0).findViewById(R.id.iv_arrow_choose_relevance_member_choose).performClick();
        StandIn.waitFor(() -> "笔记本电脑".equals(title(rows(pick, R.id.xrv_property_classify, 2), 0)));
        RecyclerView route = pick.findViewById(R.id.rv_route_property_classify);
        assertEquals("全部", ((TextView) route.getChildAt(0).findViewById(R.id.tv_title_common_route)).getText().toString());
        // Tapping the first crumb goes back to the top and trims the route to one crumb; the
        // manage intent then carries root and no parent.
        route.getChildAt(0).performClick();
        StandIn.waitFor(() -> route.getAdapter().getItemCount() == 1);
        click(pick, R.id.tv_toolbar_operation);
        Intent manage = shadowOf(pick).getNextStartedActivity();
        assertEquals("root", manage.getStringExtra("id"));
        assertNull(manage.getSerializableExtra("parent"));

        EditText search = pick.findViewById(R.id.et_search_property_classify);
        search.setText("显示");
        // The IME search action replaces the tree with the single match. Tapping that match's info
        // area selects it, and the button then counts 1 of 1.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        list = rows(pick, R.id.xrv_property_classify, 1);
        list.getChildAt(0).findViewById(R.id.rv_item_choose_relevance_member_info).performClick();
        assertEquals("确定(1/1)", ((TextView) pick.findViewById(R.id.btn_commit_property_classify)).getText().toString());
        click(pick, R.id.btn_commit_property_classify);
        // The picker returns the choice as its classify extra, with id 3 and path 1/3.
        PropertyClassifyBean chosen = (PropertyClassifyBean) shadowOf(pick).getResultIntent().getSerializableExtra("classify");
        assertEquals("3", chosen.getId());
        assertEquals("1/3", chosen.getPath());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void twoLevelsDownTheMiddleCrumbGoesBackToItsLevel() {
        // A third level, class 9 under class 2, is added to the server's list before the picker
        // opens, so the picker's first load already includes it.
        JsonObject thin = new JsonObject();
        thin.addProperty("id", "9");
        thin.addProperty("name", "轻薄本");
        thin.addProperty("parentId", "2");
        server.list("propertyClasses").add(thin);
        PropertyClassifyActivity pick = Robolectric.buildActivity(PropertyClassifyActivity.class).setup().get();
        RecyclerView list = pick.findViewById(R.id.xrv_property_classify);
        RecyclerView route = pick.findViewById(R.id.rv_route_property_classify);
        // Each pass taps the first row's arrow and waits until the new level's first row has the
        // expected name: class 1 shows 笔记本电脑 first, and class 2 shows the added 轻薄本.
        for (String level : new String[]{"笔记本电脑", "轻薄本"}) {
            StandIn.waitFor(() -> list.getChildCount() > 0);
            list.getChildAt(0).findViewById(R.id.iv_arrow_choose_relevance_member_choose).performClick();
            StandIn.waitFor(() -> list.getChildCount() > 0 && level.equals(title(list, 0)));
        }
        // On a phone's screen the three crumbs stand side by side, each as wide as its name.
        StandIn.waitFor(() -> route.getChildCount() == 3);
        TextView middle = route.getChildAt(1).findViewById(R.id.tv_title_common_route);
        assertEquals("电子设备", middle.getText().toString());
        StandIn.tap(middle);
        // Going back through the middle crumb leaves two crumbs and shows class 1's children, so
        // the manage screen then opens on id 1.
        StandIn.waitFor(() -> route.getAdapter().getItemCount() == 2 && "笔记本电脑".equals(title(list, 0)));
        click(pick, R.id.tv_toolbar_operation);
        assertEquals("1", shadowOf(pick).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void addsRenamesMovesAndDeletesClasses() {
        PropertyClassifyActivity pick = Robolectric.buildActivity(PropertyClassifyActivity.class).setup().get();
        rows(pick, R.id.xrv_property_classify, 2).getChildAt(0).findViewById(R.id.iv_arrow_choose_relevance_member_choose).performClick();
        StandIn.waitFor(() -> "笔记本电脑".equals(title(rows(pick, R.id.xrv_property_classify, 2), 0)));
        click(pick, R.id.tv_toolbar_operation);
        // The controller is kept so that the manage screen can be paused and resumed later.
        ActivityController<PropertyClassifyEditableActivity> back = Robolectric.buildActivity(
                PropertyClassifyEditableActivity.class, shadowOf(pick).getNextStartedActivity()).setup();
        PropertyClassifyEditableActivity manage = back.get();
        rows(manage, R.id.xrv_property_classify_editable, 2);
        click(manage, R.id.tv_add_property_classify_editable);

        // Adding from the manage screen at class 1's level presets that class as the parent.
        PropertyClassifyEditActivity add = edit(shadowOf(manage).getNextStartedActivity());
        assertEquals("电子设备", ((TextView) add.findViewById(R.id.tv_last_property_classify_edit)).getText().toString());
        // A commit with an empty name is refused with a toast.
        click(add, R.id.btn_commit_property_classify_edit);
        assertEquals("资产名称不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name_property_classify_edit)).setText("平板电脑");
        click(add, R.id.btn_commit_property_classify_edit);
        StandIn.waitFor(add::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // The new class is stored with parentId 1.
        assertEquals("1", server.find("propertyClasses", "name", "平板电脑").get("parentId").getAsString());

        // After pausing and resuming, the manage screen shows three rows, so it reloads when it
        // comes back.
        back.pause().resume();
        RecyclerView list = rows(manage, R.id.xrv_property_classify_editable, 3);
        list.getChildAt(1).findViewById(R.id.iv_edit_property_classify_editable).performClick();
        PropertyClassifyEditActivity rename = edit(shadowOf(manage).getNextStartedActivity());
        click(rename, R.id.tv_last_property_classify_edit);
        shadowOf(rename).receiveResult(shadowOf(rename).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("classify", bean("3", "显示器", 0)));
        click(rename, R.id.btn_commit_property_classify_edit);
        assertEquals("上级不能是当前项，请重新选择！", ShadowToast.getTextOfLatestToast());
        click(rename, R.id.tv_last_property_classify_edit);
        // A valid parent, 4, and a new name are then saved together, and the renamed record's
        // parentId becomes 4.
        shadowOf(rename).receiveResult(shadowOf(rename).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("classify", bean("4", "办公家具", 0)));
        ((EditText) rename.findViewById(R.id.et_name_property_classify_edit)).setText("液晶显示器");
        click(rename, R.id.btn_commit_property_classify_edit);
        StandIn.waitFor(rename::isFinishing);
        assertEquals("4", server.find("propertyClasses", "name", "液晶显示器").get("parentId").getAsString());

        // Deletion is refused for a class whose length is 2: a notice explains why, and confirming
        // the notice does not finish the form.
        PropertyClassifyEditActivity parent = edit(editIntent(bean("1", "电子设备", 2)));
        click(parent, R.id.tv_toolbar_operation);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("该分类下存在子分类,请将子分类移出再进行删除操作.",
                ((TextView) notice.findViewById(R.id.tv_dialog_confirm_content)).getText().toString());
        notice.findViewById(R.id.btn_dialog_confirm_positive).performClick();
        assertFalse(parent.isFinishing());

        // With length 0 the confirm dialog deletes the class, the form finishes and the server no
        // longer finds id 2.
        PropertyClassifyEditActivity empty = edit(editIntent(bean("2", "笔记本电脑", 0)));
        click(empty, R.id.tv_toolbar_operation);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        StandIn.waitFor(empty::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("propertyClasses", "id", "2"));
    }
}
