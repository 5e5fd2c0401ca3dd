package com.zalnonex.oemp.project;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.failOnceThenLoadAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.bean.event.ProjectStateUpdateEvent;
import com.zalnonex.oemp.project.add.AddProjectActivity;
import com.zalnonex.oemp.project.detail.ProjectDetailActivity;
import com.zalnonex.oemp.project.filter.ProjectFilterActivity;
import com.zalnonex.oemp.project.overview.ProjectOverviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** The project list; its static methods read the project screens for the other project tests. */
@RunWith(RobolectricTestRunner.class)
public class ProjectListActivityTest {

    /** The list's row, laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The list comes to rest on its last row, which asks for the next page. */
    public static void loadMore(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** A frame passes, in which the screen lays itself out anew at its own (the test's) size. */
    public static void frame(View view) {
        view.getRootView().requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The list's row as the screen lays it out, the list scrolled to it. */
    public static View shownRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        frame(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Scrolls the view into the screen as a user would and checks that it shows there whole, with
     * its text or image (the screen is phone-sized by the test's qualifiers). Returns the view.
     */
    public static View shown(View view) {
        frame(view);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        frame(view);
        Rect shown = new Rect();
        assertTrue("not on the screen: " + view, view.isShown() && view.getGlobalVisibleRect(shown)
                && shown.width() == view.getWidth() && shown.height() == view.getHeight());
        assertTrue("shows nothing: " + view, view instanceof TextView ? ((TextView) view).length() > 0
                : !(view instanceof ImageView) || ((ImageView) view).getDrawable() != null);
        return view;
    }

    /** Taps the text or icon that shows on the screen; see shown. */
    public static void tapOnScreen(View view) {
        StandIn.tap(shown(view));
    }

    /** The text of the latest dialog's view. */
    public static String dialog(int id) {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    /** Confirms the latest confirm dialog. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
    }

    /** The screen the activity started last, which must be of the class. */
    public static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The view of the pager's page, once made. */
    public static View page(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        StandIn.waitFor(() -> page.getView() != null);
        return page.getView();
    }

    @Test
    public void browsesTheThreeTabsAndOpensAProject() throws Exception {
        StandIn.start();
        StandIn.signIn("13900000001");
        ProjectListActivity activity = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_project_list);
        RecyclerView going = page(pager, 0).findViewById(R.id.xrv_project_list);
        StandIn.waitFor(() -> going.getAdapter().getItemCount() == 3);
        View child = row(going, 0);
        assertEquals("安防子系统 智慧园区一期 进行中 张伟", text(child, R.id.tv_title_project_list) + " "
                + text(child, R.id.tv_specific_project_list) + " " + text(child, R.id.tv_state_project_list) + " "
                + text(child, R.id.tv_people_project_list));
        View top = row(going, 1);
        assertEquals("2024-11-01 至 2027-12-31", text(top, R.id.tv_time_project_list));
        assertEquals("40%", text(top, R.id.tv_progress_project_list));
        assertTrue(top.findViewById(R.id.cpv_project_list).getHeight() > 0);
        // a pull past the end finds no further page
        row(going, 2);
        going.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        StandIn.waitFor(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView paused = page(pager, 1).findViewById(R.id.xrv_project_list);
        StandIn.waitFor(() -> paused.getAdapter().getItemCount() == 1);
        assertEquals("办公楼改造 已暂停", text(row(paused, 0), R.id.tv_title_project_list) + " " + text(row(paused, 0), R.id.tv_state_project_list));
        RecyclerView done = page(pager, 2).findViewById(R.id.xrv_project_list);
        StandIn.waitFor(() -> done.getAdapter().getItemCount() == 1);
        assertEquals("年度审计", text(row(done, 0), R.id.tv_title_project_list));

        row(going, 1).performClick();
        assertEquals("p101", started(activity, ProjectDetailActivity.class).getStringExtra("projectId"));
        activity.findViewById(R.id.iv_add_project_list).performClick();
        started(activity, AddProjectActivity.class);
        StandIn.waitFor(() -> true);
        activity.findViewById(R.id.iv_search_project_list).performClick();
        assertEquals("list", started(activity, ProjectFilterActivity.class).getStringExtra("searchType"));
        StandIn.waitFor(() -> true);
        activity.findViewById(R.id.iv_overview_project_list).performClick();
        started(activity, ProjectOverviewActivity.class);
    }

    @Test
    public void aProjectMovedFromAnotherTabShowsInItsNewTab() throws Exception {
        StubServer server = StandIn.start();
        StandIn.signIn("13900000001");
        ProjectListActivity activity = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_project_list);
        RecyclerView going = page(pager, 0).findViewById(R.id.xrv_project_list);
        RecyclerView paused = page(pager, 1).findViewById(R.id.xrv_project_list);
        RecyclerView done = page(pager, 2).findViewById(R.id.xrv_project_list);
        StandIn.waitFor(() -> done.getAdapter().getItemCount() == 1 && paused.getAdapter().getItemCount() == 1);
        // the detail screen changes each state and tells the lists, as updateStateSuccess does
        String[][] changes = {{"p103", "already", "start"}, {"p105", "pause", "pause"}, {"p101", "finish", "finish"}};
        for (String[] change : changes) {
            StandIn.waitFor(() -> true);
            server.find("projects", "id", change[0]).addProperty("state", change[1]);
            EventBus.getDefault().post(new ProjectStateUpdateEvent(change[0], change[2]));
        }
        StandIn.waitFor(() -> true);
        assertEquals("安防子系统 办公楼改造", text(row(going, 0), R.id.tv_title_project_list) + " " + text(row(going, 1), R.id.tv_title_project_list));
        assertEquals("客户管理系统", text(row(paused, 0), R.id.tv_title_project_list));
        assertEquals(2, done.getAdapter().getItemCount());
    }

    /**
     * The tab of the state holds a second page; its first load-more fails, as the server is out of
     * reach, and the next one brings that page.
     */
    private static void aFailedPageIsAskedForAgain(int tab, String state) throws Exception {
        StubServer server = StandIn.start();
        StandIn.signIn("13900000001");
        for (JsonObject copy : StandIn.addPage("projects", "p101", "p2")) {
            copy.addProperty("state", state);
        }
        ProjectListActivity activity = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        RecyclerView list = page(activity.findViewById(R.id.vp_project_list), tab).findViewById(R.id.xrv_project_list);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 10);
        failOnceThenLoadAgain(server, () -> loadMore(list));
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 10);
    }

    @Test
    public void aPageOfGoingProjectsThatFailedIsAskedForAgain() throws Exception {
        aFailedPageIsAskedForAgain(0, "already");
    }

    @Test
    public void aPageOfPausedProjectsThatFailedIsAskedForAgain() throws Exception {
        aFailedPageIsAskedForAgain(1, "pause");
    }

    @Test
    public void aPageOfFinishedProjectsThatFailedIsAskedForAgain() throws Exception {
        aFailedPageIsAskedForAgain(2, "finish");
    }
}
