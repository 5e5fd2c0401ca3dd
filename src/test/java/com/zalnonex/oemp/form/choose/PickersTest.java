/*
 * Opens each chooser screen on its own with the extras it reads, walks its lists against the
 * StubServer's data, and checks what it returns in its result Intent. For the payment form, it
 * checks the fields filled instead. Every test signs in with the same account in setUp. row waits
 * for a list to reach an exact size before handing back a row, so lists filled by a later reply
 * are read only once loaded. Results are read as Serializable extras under keys such as form,
 * contract, relevanceItem, department, project and people.
 */
package com.zalnonex.oemp.form.choose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.form.choose.approve.ChooseApproveActivity;
import com.zalnonex.oemp.form.choose.contract.ChooseContractActivity;
import com.zalnonex.oemp.form.choose.department.ChooseDepartmentActivity;
import com.zalnonex.oemp.form.choose.department.DepartmentItem;
import com.zalnonex.oemp.form.choose.people.MultipleChoosePeopleActivity;
import com.zalnonex.oemp.form.choose.project.ChooseProjectActivity;
import com.zalnonex.oemp.form.choose.project.ChooseProjectItemBean;
import com.zalnonex.oemp.form.choose.relevance.ChooseRelevanceActivity;
import com.zalnonex.oemp.form.pay.PayFormActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The approval, contract, supplier, department, project, people, company and pay type pickers of the forms (loans: ReimburseFlowTest). */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.signIn("13900000002");
    }

    /** The row of a list once it holds the given number of rows. */
    private static View row(Activity activity, int list, int count, int index) {
        RecyclerView rows = activity.findViewById(list);
        // The count must match exactly. If the list settles at another size, this condition never
        // holds.
        StandIn.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        // Scrolling comes before the lookup because a RecyclerView binds holders only for
        // positions it lays out.
        rows.scrollToPosition(index);
        StandIn.waitFor(() -> rows.findViewHolderForAdapterPosition(index) != null);
        return rows.findViewHolderForAdapterPosition(index).itemView;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aGrantedApplicationOfTheUserInTheFolderOfItsKind() {
        // An empty chooseApprove list means nothing is preselected.
        ChooseApproveActivity activity = Robolectric.buildActivity(ChooseApproveActivity.class,
                new Intent().putExtra("chooseApprove", new ArrayList<Relevance>())).setup().get();
        // The folder list holds two kinds. The first is expected to show one granted application
        // of this user.
        View field = row(activity, R.id.rv_choose_approve_folder, 2, 0);
        assertEquals("外勤申请单 1", StandIn.text(field, R.id.tv_item_choose_relevance_folder_title) + " "
                + StandIn.text(field, R.id.tv_item_choose_relevance_folder_count));
        field.findViewById(R.id.cv_item_choose_relevance_folder).performClick();
        // Opening the folder fills the form list with that single application.
        View form = row(activity, R.id.rv_choose_approve_form, 1, 0);
        assertEquals("申请编号：WQ20240520002", StandIn.text(form, R.id.tv_item_choose_approve_code));
        form.findViewById(R.id.iv_item_choose_approve_check).performClick();
        activity.findViewById(R.id.btn_choose_approve_commit).performClick();
        List<Relevance> chosen = (List<Relevance>) shadowOf(activity).getResultIntent().getSerializableExtra("form");
        // The checked application comes back as the first Relevance under the form extra, with
        // application id 2.
        assertEquals("2", chosen.get(0).getApplicationId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aContractOfAKind() {
        ChooseContractActivity activity = Robolectric.buildActivity(ChooseContractActivity.class,
                new Intent().putExtra("chooseContract", new ArrayList<Relevance>())).setup().get();
        // Folder 0 of two leads to a list of two contract kinds.
        row(activity, R.id.rv_choose_contract_folder, 2, 0).findViewById(R.id.cv_item_choose_relevance_folder).performClick();
        View kind = row(activity, R.id.rv_choose_contract_form, 2, 0);
        assertEquals("设备采购 2个合同", StandIn.text(kind, R.id.tv_item_choose_contract_member_title) + " "
                + StandIn.text(kind, R.id.tv_item_choose_contract_member_sub_title));
        // Tapping a kind's info row opens its two contracts; index 1 is the one checked and
        // returned.
        kind.findViewById(R.id.rv_item_choose_contract_member_info).performClick();
        View contract = row(activity, R.id.rv_choose_contract_form_sub, 2, 1);
        assertEquals("签约人：李娜", StandIn.text(contract, R.id.tv_item_choose_sub_contract_proposer));
        contract.findViewById(R.id.iv_item_choose_sub_contract_check).performClick();
        activity.findViewById(R.id.btn_choose_contract_commit).performClick();
        List<Relevance> chosen = (List<Relevance>) shadowOf(activity).getResultIntent().getSerializableExtra("contract");
        assertEquals("k112 网络设备采购合同", chosen.get(0).getId() + " " + chosen.get(0).getName());
    }

    @Test
    public void aSupplierOfAGroup() {
        // With the type extra set to supplier, the organisation list holds two groups. Group 1 is
        // opened and its first member chosen.
        ChooseRelevanceActivity activity = Robolectric.buildActivity(ChooseRelevanceActivity.class,
                new Intent().putExtra("type", "supplier")).setup().get();
        row(activity, R.id.rv_choose_relevance_organization, 2, 1).findViewById(R.id.cv_item_choose_relevance_folder).performClick();
        row(activity, R.id.rv_choose_relevance_member, 2, 0).findViewById(R.id.rv_item_choose_relevance_member_info).performClick();
        activity.findViewById(R.id.btn_choose_relevance_commit).performClick();
        Relevance chosen = (Relevance) shadowOf(activity).getResultIntent().getSerializableExtra("relevanceItem");
        assertEquals("s21 安防设备公司", chosen.getId() + " " + chosen.getName());
    }

    @Test
    public void aDepartmentOfTheCompany() {
        // companyId 1 picks whose departments are listed; the list must hold three rows.
        ChooseDepartmentActivity activity = Robolectric.buildActivity(ChooseDepartmentActivity.class,
                new Intent().putExtra("companyId", "1")).setup().get();
        ((CompoundButton) row(activity, R.id.rv_choose_department_department, 3, 1)
                .findViewById(R.id.rb_item_choose_department_choose)).setChecked(true);
        // Row 1's radio button is checked directly rather than tapped, and the commit returns that
        // department, id 11.
        activity.findViewById(R.id.btn_choose_department_commit).performClick();
        DepartmentItem chosen = (DepartmentItem) shadowOf(activity).getResultIntent().getSerializableExtra("department");
        assertEquals("11 研发部", chosen.getId() + " " + chosen.getLabel());
    }

    @Test
    public void aSubProjectAfterGoingDownTwoLevelsAndBackOne() {
        // With projectId all and task group finance, the first list holds two entries.
        ChooseProjectActivity activity = Robolectric.buildActivity(ChooseProjectActivity.class,
                new Intent().putExtra("projectId", "all").putExtra("projectTaskGroupId", "finance")).setup().get();
        // Each arrow tap goes one level down: two entries at the top, then a single entry on each
        // of the next two levels.
        row(activity, R.id.rv_choose_relevance_member, 2, 0).findViewById(R.id.iv_arrow_choose_relevance_member_choose).performClick();
        row(activity, R.id.rv_choose_relevance_member, 1, 0).findViewById(R.id.iv_arrow_choose_relevance_member_choose).performClick();
        StandIn.waitFor(() -> "门禁改造".equals(((TextView) row(activity, R.id.rv_choose_relevance_member, 1, 0)
                .findViewById(R.id.tv_item_choose_relevance_member_title)).getText().toString()));
        // Back steps up one level rather than closing the screen: the single row changes from the
        // second level's 门禁改造 to the first level's 园区一期.
        activity.onBackPressed();
        StandIn.waitFor(() -> "园区一期".equals(((TextView) row(activity, R.id.rv_choose_relevance_member, 1, 0)
                .findViewById(R.id.tv_item_choose_relevance_member_title)).getText().toString()));
        // Tapping the info row chooses the entry instead of opening it, so the returned project is
        // the first-level one, p2.
        row(activity, R.id.rv_choose_relevance_member, 1, 0).findViewById(R.id.rv_item_choose_relevance_member_info).performClick();
        activity.findViewById(R.id.btn_choose_relevance_commit).performClick();
        assertEquals("p2", ((ChooseProjectItemBean) shadowOf(activity).getResultIntent().getSerializableExtra("project")).getId());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void peopleToCopy() {
        // Both extras start as empty lists, so no one is preset or preselected.
        MultipleChoosePeopleActivity activity = Robolectric.buildActivity(MultipleChoosePeopleActivity.class, new Intent()
                .putExtra("defaultPeople", new ArrayList<User>()).putExtra("choosePeople", new ArrayList<User>())).setup().get();
        // The group level has no people of its own: 王强 is one level down, in 财务部.
        View memberTitle = activity.findViewById(R.id.cv_choose_people_member_title);
        View finance = row(activity, R.id.rv_choose_people_organization, 3, 0);
        // The organisation list shows three departments, and the member title is hidden because
        // the group level lists no people.
        StandIn.waitFor(() -> memberTitle.getVisibility() == View.GONE);
        assertEquals("财务部", ((TextView) finance.findViewById(R.id.tv_item_multiple_choose_people_department_title)).getText().toString());
        finance.findViewById(R.id.layout_item_multiple_choose_people_department_info).performClick();
        // 财务部 holds one person, who is chosen and returned under the people extra.
        row(activity, R.id.rv_choose_people_member, 1, 0).findViewById(R.id.rv_item_multiple_choose_people_info).performClick();
        activity.findViewById(R.id.btn_choose_people_commit).performClick();
        @SuppressWarnings("unchecked")
        List<User> people = (List<User>) shadowOf(activity).getResultIntent().getSerializableExtra("people");
        assertEquals("王强", people.get(0).getName());
    }

    @Test
    public void theCompanyAndThePayTypeOfAPayment() {
        PayFormActivity form = Robolectric.buildActivity(PayFormActivity.class).setup().get();
        // The popup seen before the tap is kept so the wait can tell the company popup from none
        // or an older one.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        form.findViewById(R.id.fstv_choose_company_payform).performClick();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        // The single-wheel popup is committed with its opening selection, which fills the company
        // field checked below.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_commit_wheelsingle).performClick();
        form.findViewById(R.id.fstv_choose_paytype_payform).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Item 2 of the pay type dialog is the type expected in the pay type field.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        assertEquals("示例科技有限公司", ((TextView) form.findViewById(R.id.fstv_choose_company_payform)).getText().toString());
        assertEquals("支票", ((TextView) form.findViewById(R.id.fstv_choose_paytype_payform)).getText().toString());
    }
}
