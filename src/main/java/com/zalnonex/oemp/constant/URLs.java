/*
 * Builds, when the class is first initialized, the absolute URL strings the app uses for its HTTP
 * API and its embedded web pages. Host and port come from the "serviceConfig" store through
 * SPUtils: DOMAIN plus the serverPort entry make ROOT, and every endpoint field is ROOT followed
 * by a fixed "/api/v1/..." path. Java evaluates these static initializers once, in source order.
 * The webview host and port make DOMAIN_HTML on their own, and CHANGE_ROUTER and
 * PERFECT_WEB_ROUTER are bare paths with no host. refresh() re-reads the store into DOMAIN, ROOT
 * and DOMAIN_HTML and seeds CHANGE_HTML, but endpoint strings keep what was read at first access,
 * so server settings reach them only if saved before anything touches this class.
 */
package com.zalnonex.oemp.constant;

import android.text.TextUtils;

import com.zalnonex.oemp.util.SPUtils;

/**
 * Has no instance state: everything is a public static field plus one static method. Fields
 * without final, which is most of them, can be reassigned from any code, while the few marked
 * final are fixed once at class initialization. refresh() rewrites exactly four fields: DOMAIN,
 * ROOT, DOMAIN_HTML and CHANGE_HTML.
 */
public class URLs {
    /**
     * Has no initializer, so it is null from class load until refresh() or some other code assigns
     * it; it is the only field here that starts empty.
     */
    public static String CHANGE_HTML;
    /**
     * Read once as the class initializes, with the built-in host passed to getString as the
     * fallback argument. It must stay declared above ROOT, whose initializer reads it.
     */
    public static String DOMAIN = SPUtils.getInstance("serviceConfig").getString("server", "https://test.server.example");
    /**
     * Joins the webview host and webviewPort with a colon, independently of the API server
     * settings. Example: webview "H" and webviewPort "8080" give "H:8080"; with only webview
     * stored, the "90" fallback gives "H:90". The host string is joined exactly as stored, so a
     * stored "H/" would give "H/:90".
     */
    public static String DOMAIN_HTML = SPUtils.getInstance("serviceConfig").getString("webview", "https://test.server.example") + ":" + SPUtils.getInstance("serviceConfig").getString("webviewPort", "90");
    /**
     * A path only, with no host in front; refresh() never rebuilds it, and it has to be joined to
     * a host wherever it is used.
     */
    public static String CHANGE_ROUTER = "/h5/dist/view/approvalEntrance/";
    /**
     * Also hostless, and it ends in "id=", so an id is concatenated straight onto it: appending
     * "17" gives "/h5/dist/view/replenishEntryInfo/?entry=true&id=17". The entry=true parameter is
     * fixed in the string.
     */
    public static String PERFECT_WEB_ROUTER = "/h5/dist/view/replenishEntryInfo/?entry=true&id=";

    /**
     * Base of every endpoint below: server host, a colon, then serverPort, with "2333" as its
     * fallback. Because static initializers run in source order, it is computed after DOMAIN and
     * before each endpoint field; a new endpoint declared above this line would either fail to
     * compile or, written as URLs.ROOT, read null and become "null/api/v1/...". Example: host "H"
     * and port "8080" give ROOT "H:8080" and LOGIN "H:8080/api/v1/login/login".
     */
    public static String ROOT =  DOMAIN + ":" + SPUtils.getInstance("serviceConfig").getString("serverPort", "2333");

    /**
     * 重新读取服务器配置，只更新域名和根地址，已拼好的接口地址不变
     */
    public static void refresh(){
        // Reassigned first because the ROOT line right after it reads DOMAIN; swapping the two
        // lines would build ROOT from the previous host.
        DOMAIN = SPUtils.getInstance("serviceConfig").getString("server", "https://test.server.example");
        // Only ROOT itself moves. Example: if serverPort changes from "2333" to "8080" and
        // refresh() runs, ROOT ends in ":8080" while LOGIN, SIGN_IN and every other endpoint still
        // end their host part in ":2333", because their strings were concatenated once at class
        // initialization.
        ROOT =  DOMAIN + ":" + SPUtils.getInstance("serviceConfig").getString("serverPort", "2333");
        // Rebuilt before the check below so that a CHANGE_HTML that is still empty picks up the
        // freshly read webview host and port, not the old ones.
        DOMAIN_HTML = SPUtils.getInstance("serviceConfig").getString("webview", "https://test.server.example") + ":" + SPUtils.getInstance("serviceConfig").getString("webviewPort", "90");
        // TextUtils.isEmpty is true for both null and "", so the copy happens on the first
        // refresh() after load, since CHANGE_HTML starts null, and again only if some code has set
        // it back to "".
        if(TextUtils.isEmpty(CHANGE_HTML)){
            // Example: the first refresh() reads webview "A" with the "90" fallback port, so
            // CHANGE_HTML becomes "A:90"; if the store later holds "B", a second refresh() sets
            // DOMAIN_HTML to "B:90" but CHANGE_HTML stays "A:90".
            CHANGE_HTML = DOMAIN_HTML;
        }
    }

    /**
     * 登录
     */
    public static String LOGIN = ROOT + "/api/v1/login/login";
    /**
     * 根据uid获取考勤信息
     */
    public static String ATTENDANCE_INIT_CHECK = ROOT + "/api/v1/attendance/init-check";

    /**
     * 录入人脸
     */
    public static String RECORD_FACE = ROOT + "/api/v1/face/detect";
    /**
     * 人脸识别签到
     */
    public static String SIGN_IN = ROOT + "/api/v1/attendance/checking";
    /**
     * 部门列表 departments/mobile-list/
     */
    public static String DEPARTMENT_LIST = ROOT + "/api/v1/departments/mobile-list/";
    /**
     * departments/  3 /userList
     */
    public static String DEPARTMENT_MEMBER_LIST = ROOT + "/api/v1/departments/";
    /**
     * Shares the "/api/v1/users" prefix with MODIFY_PASSWORD and MODIFY_USER_INFO but has no
     * trailing slash, so an id appended here would run into "users" instead of forming a new path
     * segment.
     */
    public static String USER_LIST = ROOT + "/api/v1/users";

    /**
     * Holds the same string as DEPARTMENT_MEMBER_LIST above; both end in a slash, so appending a
     * department id such as "3" yields ".../api/v1/departments/3".
     */
    public static String DEPARTMENT_ROUTE = ROOT + "/api/v1/departments/";

    /**
     * No trailing slash, unlike ATTENDANCE_ONE_MONTH_INFO below, so a segment appended to it would
     * not get a separator.
     */
    public static String ATTENDANCE_ONE_DAY_INFO = ROOT + "/api/v1/attendance/condition";

    /**
     * Ends in a slash, so a segment appended directly, such as "5", yields
     * ".../api/v1/attendance/statisics/5".
     */
    public static String ATTENDANCE_ONE_MONTH_INFO = ROOT + "/api/v1/attendance/statisics/";

    /**
     * Identical to MODIFY_USER_INFO and PERSONAL_UPDATE_INFO further down; the three names hold
     * one path, but each is a separate literal, so editing the path here leaves the other two
     * unchanged.
     */
    public static String MODIFY_PASSWORD = ROOT + "/api/v1/users/";


    /**
     * 主页获取版本号接口
     * /api/v1/application/update/getUpdate
     */
    public static String CHECK_UPDATE = ROOT + "/api/v1/application/update/getUpdate";

    /**
     * 更正人事获取所有忘打卡记录
     * /api/v1/application/repair/get/lost
     */
    public static String GET_NO_CARD_TIMES = ROOT + "/api/v1/application/repair/get/lost";

    /**
     * GET更正人事申请流程
     * /api/v1/application/repair/get/workflow
     */
    public static String CORRECT_TIME_CARD_GET_WORKFLOW = ROOT + "/api/v1/application/repair/get/workflow";

    /**
     * 正式提交
     * api/v1/application/repair/submit/already
     */
    public static String CORRECT_TIME_CARD_COMMIT = ROOT + "/api/v1/application/repair/submit/already";

    /**
     * 草稿提交
     * api/v1/application/repair/submit/pre
     */
    public static String CORRECT_TIME_CARD_CREATE_DRAFT = ROOT + "/api/v1/application/repair/submit/pre";

    /**
     * 草稿更新
     * api/v1/application/repair/update/pre
     */
    public static String CORRECT_TIME_CARD_UPDATE_DRAFT = ROOT + "/api/v1/application/repair/update/pre";

    /**
     * 修改为审批中
     * api/v1/application/repair/update/already
     */
    public static String CORRECT_TIME_CARD_COMMIT_DRAFT = ROOT + "/api/v1/application/repair/update/already";

    /**
     * 再次申请，复制提交
     * api/v1/application/repair/update/already
     */
    public static String CORRECT_TIME_CARD_REAPPLY = ROOT + "/api/v1/application/repair/update/already";

    /**
     * 更正人事根据更正时间条的id获得该表单的详细信息，包括是否应该显示申请按钮和总经审批按钮
     * /api/v1/application/repair/
     */
    public static String CORRECT_TIME_CARD_INFO = ROOT + "/api/v1/application/repair/";

    //********************************************表单列表
    //审核列表看板
    public static String APPROVE_LIST = ROOT + "/api/v1/application/list";
    //抄送我的看板
    public static String CARBON_COPY_LIST = ROOT + "/api/v1/application/copyToList";
    //审核表单androidSet
    public static String APPROVE_FORM = ROOT + "/api/v1/application/approval";

    //********************************************请假
    //请假流程
    public static String HOLIDAY_GET_WORKFLOW = ROOT + "/api/v1/application/askoff/get/workflow";
    //   获取所有的请假类型
    public static String GET_HOLIDAY_LIST = ROOT + "/api/v1/attendance/holiday";
    //  get 根据开始时间和假期类型判断请假上限
    public static String GET_HOLIDAY_REST = ROOT + "/api/v1/attendance/holiday/get/rest/";
    //  正式提交
    public static String HOLIDAY_COMMIT = ROOT + "/api/v1/application/askoff/submit/already";
    //  草稿提交
    public static String HOLIDAY_CREATE_DRAFT = ROOT + "/api/v1/application/askoff/submit/pre";
    //  草稿更新
    public static String HOLIDAY_UPDATE_DRAFT = ROOT + "/api/v1/application/askoff/update/pre";
    //  急速上身-草稿正式提交
    public static String HOLIDAY_COMMIT_DRAFT = ROOT + "/api/v1/application/askoff/update/already";
    //  GET请假根据分离器获得@sparator请假的具体信息
    public static String HOLIDAY_INFO = ROOT + "/api/v1/application/askoff/";
    //  请假再次申请
    public static String HOLIDAY_REAPPLY = ROOT + "/api/v1/application/askoff/update/already";

    //********************************************外勤
    // GET外勤申请流程
    public static String FIELD_GET_WORKFLOW = ROOT + "/api/v1/application/field/get/workflow";
    //  正式提交
    public static String FIELD_COMMIT = ROOT + "/api/v1/application/field/submit/already";
    //  草稿提交
    public static String FIELD_CREATE_DRAFT = ROOT + "/api/v1/application/field/submit/pre";
    //  草稿更新
    public static String FIELD_UPDATE_DRAFT = ROOT + "/api/v1/application/field/update/pre";
    //  急速上身-草稿正式提交
    public static String FIELD_COMMIT_DRAFT = ROOT + "/api/v1/application/field/update/already";
    //  GET外勤根据分离器获得@sparator外勤的具体信息
    public static String FIELD_INFO = ROOT + "/api/v1/application/field/";
    //  外勤再次申请
    public static String FIELD_REAPPLY = ROOT + "/api/v1/application/field/update/already";

    //********************************************出差
    //    出差流程
    public static String BUSINESS_WORKFLOW = ROOT + "/api/v1/application/evection/get/workflow";
    //  正式提交
    public static String BUSINESS_COMMIT = ROOT + "/api/v1/application/evection/submit/already";
    //  草稿提交
    public static String BUSINESS_CREATE_DRAFT = ROOT + "/api/v1/application/evection/submit/pre";
    //  草稿更新
    public static String BUSINESS_UPDATE_DRAFT = ROOT + "/api/v1/application/evection/update/pre";
    //  出差再次申请
    public static String BUSINESS_REAPPLY = ROOT + "/api/v1/application/evection/update/already";
    //  急速上身-草稿正式提交
    public static String BUSINESS_COMMIT_DRAFT = ROOT + "/api/v1/application/evection/update/already";
    //  出差GET根据分离器获得@sparator出差的具体信息
    public static String BUSINESS_INFO = ROOT + "/api/v1/application/evection/";

    // 获得表单过滤器条件
    public static String GET_FORM_FILTER_CONDITION = ROOT + "/api/v1/application/getfiltrate/";
    // 表单过滤
    public static String GET_FORM_FILTER_FORM = ROOT + "/api/v1/application/filtrateList";
    //获取假期统计列表
    public static String GET_HOLIDAY_STATISTICS_LIST = ROOT + "/api/v1/attendance/holiday/currentUser/statistic";
    //获取假期规则
    public static String GET_HOLIDAY_RULE = ROOT + "/api/v1/attendance/holiday/get/rule/";
    //我的假期申请历史
    public static String GET_MY_HOLIDAY_HISTORY = ROOT + "/api/v1/application/askoff/get/askoffList";
    //验证是否是选人框接受人
    public static String VERIFY_IS_APPROVER = ROOT + "/api/v1/application/isApprover";


    //********************************************personal info
    //修改个人信息
    public static String MODIFY_USER_INFO = ROOT + "/api/v1/users/";

    //********************************************消息
    //获取消息列表
    public static String GET_MESSAGE_LIST = ROOT + "/api/v1/message/list";
    //修改未读消息
    public static String READ_MESSAGE = ROOT + "/api/v1/message/read";

    /**
     * No trailing slash; it sits in the "/api/v1/application" family with APPROVE_LIST and
     * APPROVE_FORM and, like them, is fixed at class initialization.
     */
    public static String URGE = ROOT + "/api/v1/application/hurry";
    /**
     * Ends in a slash, so the next path segment is concatenated directly after it with no
     * separator added by the caller.
     */
    public static String GET_READ_AND_UNREAD = ROOT + "/api/v1/message/getMessageReadDetail/";

    //获取部门父级路由关系
    public static String CHOOSE_DEPARTMENT_ROUTE = ROOT + "/api/v1/application/findParentById/";
    //获取能选的部门
    public static String CHOOSE_DEPARTMENT_DEPARTMENT = ROOT + "/api/v1/application/expenseDepartment/";

    //********************************************借款
    //GET借款流程
    public static String BORROW_GET_WORKFLOW = ROOT + "/api/v1/application/finance/borMoney/get/workflow";
    //GET根据分离器获得@sparator借款的具体信息
    public static String BORROW_INFO = ROOT + "/api/v1/application/finance/borMoney/";
    //正式提交
    public static String BORROW_COMMIT = ROOT + "/api/v1/application/finance/borMoney/submit/already";
    //草稿提交
    public static String BORROW_CREATE_DRAFT = ROOT + "/api/v1/application/finance/borMoney/submit/pre";
    // 草稿更新所有数据
    public static String BORROW_UPDATE_DRAFT = ROOT + "/api/v1/application/finance/borMoney/update/pre";
    //  急速上身-草稿正式提交
    public static String BORROW_COMMIT_DRAFT = ROOT + "/api/v1/application/finance/borMoney/update/already";
    //获取能选的公司
    public static String BORROW_GET_EXPENSE_COMPANY = ROOT + "/api/v1/application/expenseCompany";
    //GET 获取借款流水
    public static String BORROW_LIST = ROOT + "/api/v1/application/finance/borMoney/get/getList/";


    //********************************************付款单中相关的列表***********************************************


    //获得付款金（工单修正）
    public static String PAYFORM_FINANCE_TICKET = ROOT + "/api/v1/application/finance/payment/polishing";
    //付款单正式提交（已清全款）
    public static String PAY_COMMIT = ROOT + "/api/v1/application/finance/payment/submit/already";
    // 草稿提交
    public static String PAY_CREATE_DRAFT = ROOT + "/api/v1/application/finance/payment/submit/pre";
    /**
     * Follows the same four-step pattern as every form type in this class: submit/pre creates a
     * draft, update/pre edits it, update/already (PAY_COMMIT_DRAFT next) commits the draft, and
     * submit/already commits without a draft.
     */
    public static String PAY_UPDATE_DRAFT = ROOT + "/api/v1/application/finance/payment/update/pre";
    //  急速上身-草稿正式提交
    public static String PAY_COMMIT_DRAFT = ROOT + "/api/v1/application/finance/payment/update/already";
    // 获得默认的流程走向（付款）
    public static String PAYFORM_STREAM_APPROVE = ROOT + "/api/v1/application/finance/payment/get/workflow";
    // 获得默认的抄送人（付款，出纳退回默认抄送人，需从这里获得，需调用两次）
    public static String PAYFORM_DEFAULT_COPYER = ROOT + "/api/v1/application/finance/payment/get/carbonCopy";
    // 获得付款方式
    public static String PAYFORM_PAY_TYPE = ROOT + "/api/v1/application/finance/payment/get/payType";
    // 获得资金流
    public static String PAYFORM_FUND_TYPE = ROOT + "/api/v1/application/finance/payment/get/fundType/";
    // 获得付款的详细信息（根据fromId）
    public static String PAYFORM_FROMID = ROOT + "/api/v1/application/finance/payment/";
    // 获得费用公司
    public static String PAYFORM_EXPENCECOMPANY = ROOT + "/api/v1/application/expenseCompany";
    // 获得费用部门（获取能选的部门）
    public static String PAYFORM_EXPENCEDEPARTMENT = ROOT + "/api/v1/application/expenseDepartment/";

    // 获得默认付款方式 （待定）
    public static String FINANCE_GET_PAY_TYPE = ROOT + "/api/v1/application/finance/payment/get/payType";
    // 获得默认抄送人（付款，出纳退回默认抄送人，需从这里获得，需调用两次）
    public static String DEFAULT_CARBON_COPY = ROOT + "/api/v1/application/finance/payment/get/carbonCopy";

    // 获得所有上级
    public static String GET_ALL_PARENT_USER_LIST = ROOT + "/api/v1/application/departmentUser/";
    // 获得下级人员
    public static String GET_ALL_DEEP_USER_LIST = ROOT + "/api/v1/application/overtime/post/getAllDepUserId";

    /**
     * 费用申请==付款    ===========
     */
    // 根据类型获得关联的金额
    public static String GET_FORM_RELEVANCE = ROOT + "/api/v1/application/finance/payment/get/relevance/";
    // 模糊搜索关联到金额的
    public static String GET_FORM_RELEVANCE_SEARCH = ROOT + "/api/v1/application/finance/payment/get/relevancSearch";
    // 模糊搜索关联到合同
    public static String GET_RELEVANCE_CONTRACT_SEARCH = ROOT + "/api/v1/application/finance/payment/relevanceContractSearch";
    // 获得合同下面的小条目
    public static String GET_RELEVANCE_CONTRACT_SUB_ITEM = ROOT + "/api/v1/application/finance/payment/relevanceContract/";


    //********************************************加班
    //加班流程
    public static String WORK_GET_WORKFLOW = ROOT + "/api/v1/application/overtime/get/workflow";
    //加班正式提交
    public static String WORK_COMMIT = ROOT + "/api/v1/application/overtime/submit/already";
    //加班草稿提交
    public static String WORK_CREATE_DRAFT = ROOT + "/api/v1/application/overtime/submit/pre";
    //草稿纸的加班更新编辑
    public static String WORK_UPDATE_DRAFT = ROOT + "/api/v1/application/overtime/update/pre";
    //  急速上身-草稿正式提交
    public static String WORK_COMMIT_DRAFT = ROOT + "/api/v1/application/overtime/update/already";
    // GET加班根据分离器获得@sparator加班的具体信息
    public static String WORK_INFO = ROOT + "/api/v1/application/overtime/";

    //********************************************报销
    //报销单正式提交
    public static String REIMBURSE_COMMIT = ROOT + "/api/v1/application/finance/costClaim/submit/already";
    //草稿提交
    public static String REIMBURSE_DRAFT = ROOT + "/api/v1/application/finance/costClaim/submit/pre";
    //草稿更新
    public static String REIMBURSE_DRAFT_UPDATE = ROOT + "/api/v1/application/finance/costClaim/update/pre";
    //急速上身-草稿正式提交
    public static String REIMBURSE_COMMIT_UPDATE = ROOT + "/api/v1/application/finance/costClaim/update/already";
    //报销审批流程
    public static String REIMBURSE_APPROVE_PROCESS = ROOT + "/api/v1/application/finance/costClaim/get/workflow/";
    //报销单详情
    public static String REIMBURSE_DETAIL = ROOT + "/api/v1/application/finance/costClaim/";


    //------------------------------------------------------------------------------------

    //获取筛选条件
    public static String MEETING_SCREEN = ROOT + "/api/v1/meetingAppointment/getScreen/";

    //获取会议列表
    public static String MEETING_LIST = ROOT + "/api/v1/meetingAppointment/getList/";

    //获取未结束的会议列表
    public static String MEETING_LIST_NOFINISH = ROOT + "/api/v1/meetingAppointment/getList/noFinish";

    //获取历史会议列表
    public static String MEETING_LIST_HISTORY = ROOT + "/api/v1/meetingAppointment/getList/history";

    //获取抄送我的会议列表
    public static String MEETING_LIST_COPY = ROOT + "/api/v1/meetingAppointment/getList/copyMy";

    //获取预定会议类型
    public static String MEETING_TYPE = ROOT + "/api/v1/meetingAppointmentType";

    //获取会议室列表
    public static String MEETING_ROOM_LIST = ROOT + "/api/v1/meetingRoomList";

    //预定会议
    public static String MEETING_APPOINT = ROOT + "/api/v1/meetingAppointment";
    //签到所需信息
    public static String MEETING_SIGN_LOCATION = ROOT + "/api/v1/meetingAppointment/signIn/init/";
    //参会状态
    public static String MEETING_SIGN_ACCEPT = ROOT + "/api/v1/meetingAppointment/goMeetState";
    //签到明细
    public static String MEETING_SIGN_DEATAIL = ROOT + "/api/v1/meetingAppointment/signInPeopleList";
    //会议状态筛选
    public static String MEETING_STATE_TYPE = ROOT + "/api/v1/meetingAppointment/get/stateSearch";
    //会议详情
    public static String MEETING_DETAIL = ROOT + "/api/v1/meetingAppointment/";
    //开会
    public static String MEETING_MEET_STATE = ROOT + "/api/v1/meetingAppointment/meetState";
    //取消
    public static String MEETING_UPDATE_STATE = ROOT + "/api/v1/meetingAppointment/updateState";
    //更多中的会议室信息
    public static String MEETING_ROOM_DETAIL = ROOT + "/api/v1/meetingRoomMsg";
    //编辑
    public static String MEETING_SUPPLY_DATA = ROOT + "/api/v1/meetingAppointment/update";

    //会议签到
    public static String MEETING_SIGN_IN = ROOT + "/api/v1/meetingAppointment/signIn";


    /**
     * Extends MEETING_SIGN_IN's path with "/get"; the two are separate literals, so changing one
     * path does not change the other.
     */
    public static String MEETING_SIGN_CODE = ROOT + "/api/v1/meetingAppointment/signIn/get";

    //工作台生日提醒
    public static String CHECK_BIRTHDAY = ROOT + "/api/v1/users/isBirthDay";


    //日程
//    json{} GET我的指定日期的日程(可不传时间，代表当天日程)
    public static String SCHEDULE_LIST = ROOT + "/api/v1/schedulePlan/getSchedulePlanList";
    /**
     * Bare "/api/v1/schedulePlan" base; SCHEDULE_LIST, SCHEDULE_DETAIL, SCHEDULE_DELETE and
     * SCHEDULE_UPDATE each repeat this prefix in their own literal instead of being built from
     * this field.
     */
    public static String SCHEDULE_CREATE = ROOT + "/api/v1/schedulePlan";
    //json[](schedulePlanId)\POST日程详情
    public static String SCHEDULE_DETAIL = ROOT + "/api/v1/schedulePlan/getSchedulePlanDetail";
//    DELETE日程删除
    public static String SCHEDULE_DELETE = ROOT + "/api/v1/schedulePlan/deleteSchedulePlan";
    // POST日程修改
    public static String SCHEDULE_UPDATE = ROOT + "/api/v1/schedulePlan/updateSchedulePlan";








    /**
     * 用车申请获取日历带标签信息
     */
    public static String GET_CAR_CALENDAR_DAY_INFO = ROOT + "/api/v1/application/useCar/get/carState";

    /**
     * get 获取个人信息
     * <p>
     * GET /api/v1/users/allinfo/:id               ----- 获取个人信息，编辑资料
     */
    public static String PERSONAL_DETAIL_INFO = ROOT + "/api/v1/users/allinfo/";

    /**
     * 编辑资料更新
     * PUT /api/v1/users/:id                       ----- 编辑个人信息
     */
    public static String PERSONAL_UPDATE_INFO = ROOT + "/api/v1/users/";

    /**
     * 编辑完成提交页面  ----- 编辑个人信息完成
     * PUT /api/v1/users/get/complete
     */
    public static String PERSONAL_UPDATE_DONE = ROOT + "/api/v1/users/get/complete";

    /**
     * get /api/v1/titles/findAllAndSearch
     *  json body {
     "entry":true
     }
     */
    public static String JOB_LIST = ROOT + "/api/v1/titles/findAllAndSearch";
    /**
     * post /api/v1/service-grades/findAllAndSearch
     */
    public static String JOB_LEVEL = ROOT + "/api/v1/service-grades/findAllAndSearch";
    /**
     * GET日程GET枚举
     * GET /api/v1/get/getEnumList
     */
    public static String ENUM_LIST = ROOT + "/api/v1/get/getEnumList";

    /**
     * get {schedulePlanId}
     * GET日程获取详细信息
     * /api/v1/schedulePlan/getView
     */
    public static String SCHEDULE_GET_INFO = ROOT + "/api/v1/schedulePlan/getView";
    /**
     * 日程获取月视图
     * /api/v1/schedulePlan/getScheduleCalendar/
     */
    public static String SCHEDULE_GET_MONTH_INFO = ROOT + "/api/v1/schedulePlan/getScheduleCalendar/";
    /**
     * 拿取云端配置
     * system/config
     */
    public static String GET_REMOTE_CONFIG = ROOT + "/api/v1/system/config";

    /**
     * task
     */
//    任务列表
    public static String TASK_LIST = ROOT + "/api/v1/task/task/list/";
//    等待我任务列表
    public static String TASK_LIST_WAIT = ROOT + "/api/v1/task/task/list/wait/";
//    我创建的任务列表
    public static String TASK_LIST_MINE = ROOT + "/api/v1/task/task/list/mine/";
//    我参与的任务列表
    public static String TASK_LIST_SHARE = ROOT + "/api/v1/task/task/list/share/";
//    任务筛选
    public static String TASK_SCREEN_LIST = ROOT + "/api/v1/task/task/screen";
//    任务筛选数据
    public static String TASK_SCREEN_CONDITION = ROOT + "/api/v1/task/task/get/getScreenTypes";
//    任务详情
    public static String TASK_GET_DETAIL = ROOT + "/api/v1/task/task/";
//    任务编辑
    public static String TASK_UPDATE_DETAIL = ROOT + "/api/v1/task/task/update";
//    编辑时查看对应的类型
    public static String TASK_UPDATE_DETAIL_TYPE = ROOT + "/api/v1/task/task/get/updateTypeDetail";
//    任务审批
    public static String TASK_APPROVE_DETAIL= ROOT + "/api/v1/task/task/approve";

    /**
     * User search path with no trailing slash, in the same "/api/v1/users" family as USER_LIST and
     * CHECK_BIRTHDAY.
     */
    public static String GET_FIND_SEARCH = ROOT + "/api/v1/users/find/search";

    /**
     * GET_PDF_URL further down is this same path with "/pdf" added, written out as its own literal
     * rather than derived from this field.
     */
    public static String ATTACHMENT_PREVIEW = ROOT + "/api/v1/extend/convert/preview";

    /**
     * Ends in a slash for a directly appended segment, and lives under "/api/v1/task/titleTask"
     * rather than the "/api/v1/task/task" prefix the other task endpoints share.
     */
    public static String ADD_TASK_GET_TASK_TYPE = ROOT + "/api/v1/task/titleTask/getUserTitleType/";
    // 任务提交
    public static String TASK_COMMIT = ROOT + "/api/v1/task/task/submit";
    // 任务完成
    public static String TASK_DONE = ROOT + "/api/v1/task/task/update";
    // 电子票据
    public static String POST_CREATED_INVOICEMSG = ROOT + "/api/v1/invoiceMsg";
    //    get /invoiceMsg/schareList 获取被共享的票据简介
    public static String GET_SHARE_RECEIPT = ROOT + "/api/v1/invoiceMsg/schareList";
    //    GET我创建的票据列表(获取我创建的简介)
    public static String GET_CREATED_RECEIPT = ROOT + "/api/v1/invoiceMsg/createList";
    //    json{} POST获取按条件筛选的票据列表
    public static String POST_RECEIPT_SEARCH = ROOT + "/api/v1/invoiceMsg/search";
    // GET获取指定票据信息
    public static String GET_FIND_RECEIPT = ROOT + "/api/v1/invoiceMsg";
//    delete/invoiceMsg/:id删除指定票据信息
    public static String DELETE_RECEIPT = ROOT + "/api/v1/invoiceMsg";
//    post/companies/findAllAndSearch
    public static String POST_FIND_ALL_SEARCH = ROOT + "/api/v1/companies/findAllAndSearch";
//    PUT/invoiceMsg/
    public static String PUT_UPDATE_RECEIPTINFO = ROOT + "/api/v1/invoiceMsg";
//    POST 获取部门列表
    public static String POST_DEPARTMENT_CHOOSE = ROOT + "/api/v1/departments/choose";


    /*
    工程项目
     */
    //    POST/engineeringProject新建项目
    public static String POST_CREATE_PROJECT = ROOT + "/api/v1/engineeringProject";

    //    GET/engineeringProject/code获取项目编号前缀
    public static String GET_PROJECT_CODE = ROOT + "/api/v1/engineeringProject/code";


    // 配置信息 (工程项目筛选信息)
    public static String PROJECT_LIST_CONDITION = ROOT + "/api/v1/engineeringProject/getScreenTypes/";
    // 进行中的项目列表
    public static String PROJECT_LIST_GOING = ROOT + "/api/v1/engineeringProject/list/already/";
//    已暂停的项目列表
    public static String PROJECT_LIST_PAUSE = ROOT + "/api/v1/engineeringProject/list/pause/";
    //    已结束的项目列表
    public static String PROJECT_LIST_DONE = ROOT + "/api/v1/engineeringProject/list/finish/";
//    参与人
    public static String PROJECT_MEMBER = ROOT + "/api/v1/engineeringProject/getProjectMember";
//    移除参与人
    public static String PROJECT_MEMBER_REMOVE = ROOT + "/api/v1/engineeringProject/shiftOutMember";
//    邀请参与人
    public static String PROJECT_MEMBER_ADD = ROOT + "/api/v1/engineeringProject/addPeople";
//    移交项目经理
    public static String PROJECT_MEMBER_TRANSMIT = ROOT + "/api/v1/engineeringProject/turnOverProject";
//    选人搜索
    public static String PROJECT_MEMBER_SEARCH = ROOT + "/api/v1/engineeringProject/searchMember";
//    任务合同工程项目筛选
    public static String PROJECT_LIST_SCREEN = ROOT + "/api/v1/engineeringProject/projectSearch";
//    工程项目类型枚举
    public static String POST_PROJECT_TYPE = ROOT + "/api/v1/get/getEnumList";
//    gET项目合同信息，包含补充信息和工程信息
    public static String GET_PROJECT_PAYMENT = ROOT + "/api/v1/application/finance/payment/get/relevance/relevanceContract/all";
//    GET工程项目信息-补增工程信息中查看对应的项目信息， 包含子库工程信息
    public static String GET_PROJECT_INFO = ROOT + "/api/v1/engineeringProject/projectMsg";

//    PUT工程项目新增项目动态信息
    public static String PUT_PROJECT_INFO = ROOT + "/api/v1/engineeringProject";
    //任务概述
    public static String PROJECT_OVERVIEW = ROOT + "/api/v1/engineeringProject/overview/";
    //    GET返回各项任务数的数据
    public static String PROJECT_TASK_OVERVIEW = ROOT + "/api/v1/engineeringProject/getProjectTaskStatistics";
    //    GET费用项目
    public static String PROJECT_COST_DETAIL = ROOT + "/api/v1/projectCost/costDetailTitle";
//    GET项目费用信息项目信息   数据库中查找
    public static String PROJECT_COST_DETAIL_LIST = ROOT + "/api/v1/projectCost/costDetail";
//    GET项目费用概况
    public static String PROJECT_COST_OVERVIEW  = ROOT + "/api/v1/projectCost/projectCostMsg/";
//    GET项目任务概况图表
    public static String PROJECT_TASK_OVERVIEW_CHART  = ROOT + "/api/v1/engineeringProject/getProjectTaskChart";
    //    进入项目详情的初始化
    public static String GET_PROJECT_DETAIL_INFO = ROOT + "/api/v1/engineeringProject/details/";

//   GET工程项目任务分组列表，包含较多属性
    public static String GET_PROJECT_TASK_GROUP_ITEMS = ROOT + "/api/v1/engineeringProject/projectTask/";
//    GET工程项目任务分组-详情  简单属性
    public static String GET_PROJECT_TASK_GROUP_LIST_DETAIL = ROOT + "/api/v1/engineeringProject/projectTaskGroup/";
//    子项目列表
    public static String GET_SUB_PROJECT_LIST = ROOT + "/api/v1/engineeringProject/childrenProject/";

//    GET工程项目任务分组标题
    public static String GET_PROJECT_TASK_GROUP_LIST_TITLE = ROOT + "/api/v1/projectTaskGroup/";

    //    POST添加工程项目任务分组-详情
    public static String POST_PROJECT_TASK_GROUP_TITLE = ROOT + "/api/v1/projectTaskGroup";

//    POST排序列表
    public static String ORDER_PROJECT_TASK_GROUP = ROOT + "/api/v1/engineeringProject/setTaskGroupSort";
//    POST项目搜索
    public static String SEARCH_PROJECT_TASK_GROUP = ROOT + "/api/v1/engineeringProject/search";

//    GET项目更多操作记录
    public static String PROJECT_OPERATE_RECORD = ROOT + "/api/v1/engineeringProject/projectLog/";

    //    PUT编辑已添加的项目会议添加人员
    public static String MEETING_ADD_PEOPLE = ROOT + "/api/v1/meetingAppointment/addPeople";
//    GET任务详情添加至分组，分组信息
    public static String GET_TASK_GROUP = ROOT + "/api/v1/engineeringProject/projectTaskMsg";
//    POST查看各状态权限
    public static String GET_PROJECT_MORE_OPERATE = ROOT + "/api/v1/engineeringProject/projectHandle/";

//    put修改项目状态
    public static String UPDATE_PROJECT_STATE = ROOT + "/api/v1/engineeringProject/updateState";
//    PUT 修改任务分组名
    public static String MODIFY_PROJECT_TASK_GROUP = ROOT + "/api/v1/engineeringProject/task/updateGroup";






//    GET查看app功能权限
    public static String FUNCTION_GET_ACCESS = ROOT + "/api/v1/powerGroup/getUserPower/app";

//    GET打卡提醒
    public static String CHECK_SHORTCUT_PUNCH = ROOT + "/api/v1/attendance/remind";

//    GET工程项目任务筛选种类，包含任务描述中的其它选项
    public static String PROJECT_TASK_CONDITION = ROOT + "/api/v1/engineeringProject/web/getTaskScreenTypes";
//    POST获取任务种类
    public static String PROJECT_TASK_CONDITION_TYPE = ROOT + "/api/v1/engineeringProject/taskTypeList";
//    POST任务筛选结果
    public static String PROJECT_TASK_SEARCH_RESULT = ROOT + "/api/v1/engineeringProject/projectTaskSearch";

//    GET关联右侧列表
    public static String PROJECT_TASK_LINK_LIST = ROOT + "/api/v1/engineeringProject/relevanceProject/";
//    GETweb关联工程项目后根据关联项目的id获得关联的头部信息
    public static String PROJECT_TASK_LINK_TOP = ROOT + "/api/v1/engineeringProject/relevanceProjectTitle/";
//    关联项目，左边筛选框的搜索
    public static String PROJECT_TASK_LINK_SEARCH = ROOT + "/api/v1/engineeringProject/relevanceProjectSearch";
//    PUT移出项目参与人的类型
    public static String PROJECT_MEMBER_CONFIRM = ROOT + "/api/v1/engineeringProject/toShiftOutMember";

    // 获取资金合同
    public static String PROJECT_FUND_CONTRACT = ROOT + "/api/v1/engineeringProject/relevanceProject/";
//    验证是否是工作分组的参与人
    public static String VERIFY_PERSON_IN_PROJECT = ROOT + "/api/v1/engineeringProject/task/projectParticipant";

//   获取上两级
    public static final String GET_UPPER_GRADE = ROOT + "/api/v1/users/userHigherUp/";


     /**
     * 资产条目列表
     */
    public static String PROPERTY_ENTRY_LIST = ROOT + "/api/v1/property/post/list";

     /**
     * 资产条目列表详情
     */
    public static String PROPERTY_LIST_DETAIL = ROOT + "/api/v1/property/";



     /**
     * 资产筛选条件项
     */
    public static String PROPERTY_SCREEN_TYPE = ROOT + "/api/v1/property/get/propertyNature/";

     /**
     * 资产筛选具体结果
     */
    public static String PROPERTY_SCREEN_RESULT = ROOT + "/api/v1/property/post/screen/";

     /**
     * 创建公共/私有资产
     */
    public static String PROPERTY_CREATE = ROOT + "/api/v1/property";


     /**
     * 资产分类列表（GET资产分类列表）
     */
    public static String PROPERTY_CLASSIFY_CATCH = ROOT + "/api/v1/propertyType/get/list/";

     /**
     * 创建相关（该接口是一个类）
     */
    public static String PROPERTY_CLASSIFY_OPERATION = ROOT + "/api/v1/propertyType/";


     /**
     * 资产分类查询
     */

    public static String PROPERTY_CLASSIFY_SCREEN = ROOT + "/api/v1/propertyType/post/screen";

     /**
     * 我的资产列表
     */
    public static String  POST_MY_PROPERTY = ROOT + "/api/v1/property/post/myPropertyList";


     /**
     * 申请进程
     */
    public static String GET_PROPERTY_LOG = ROOT + "/api/v1/property/get/getPropertyLog";


     /**
     * GET获取资产详情（具体id获取具体资产详情）
     */

    public static String GET_PROPERTY_DETAILS = ROOT + "/api/v1/property";

     /**
     * post资产申领/归还/调拨/报修
     */
    public static String POST_PROPERTYAPPLY = ROOT + "/api/v1/propertyApply";
     /**
     * GET资产详情页登陆用户按钮权限判断(里面有个截流的功能)
     */
    public static String GET_PROPERTY_POWER = ROOT + "/api/v1/property/get/judgePropertyPower";

     /**
     * POST资产获取审核流程(还是两个函数)
     */

    public static String POST_PROPERTY_APPROVE  = ROOT + "/api/v1/property/post/approve";


     /**
     * 创建资产--获取创建所需类型
     */
    public static String PROPERTY_CREATE_TYPE  = ROOT + "/api/v1/property/get/propertyNature/";

     /**
     *考勤排班接口
     */
    public static String ATTENDANCE_SCHEDULE_DAY_SEARCH = ROOT + "/api/v1/attendance/group/get/mySchedualInfo/";


    /**
     * Monthly counterpart of ATTENDANCE_SCHEDULE_DAY_SEARCH: same "/api/v1/attendance/group/get/"
     * prefix with "mySchedualCycle/" in place of "mySchedualInfo/", and both end in a slash for an
     * appended segment.
     */
    public static String  ATTENDANCE_SCHEDULE_MONTH_SEARCH = ROOT + "/api/v1/attendance/group/get/mySchedualCycle/";

    /**
     * 工作日志
     */
    public static String POST_GETMYWORKTASK = ROOT + "/api/v1/workLog/getMyWorkTask";

    /**
     * Same string as GET_LOG_DETAILS and PUT_WORK_LOG below; only LOG_LIST_DELETE adds a trailing
     * slash, so these fields are not interchangeable when an id is appended.
     */
    public static String POST_CREATE_LOG = ROOT + "/api/v1/workLog";

    /**
     * Identical to POST_CREATE_LOG; appending "42" directly would produce "workLog42", not
     * "workLog/42".
     */
    public static String GET_LOG_DETAILS = ROOT + "/api/v1/workLog";

    /**
     * Ends in a slash; appending "1" gives ".../api/v1/workLog/getList/1".
     */
    public static String LOG_LIST_GENERAL = ROOT + "/api/v1/workLog/getList/";

    /**
     * The only "/api/v1/workLog" field ending in a slash, so it is the one that takes a directly
     * appended id as its own path segment.
     */
    public static String LOG_LIST_DELETE = ROOT + "/api/v1/workLog/";

    /**
     * No trailing slash; it is one of the workLog paths that carries no appended segment.
     */
    public static String LOG_STATISTICS = ROOT + "/api/v1/workLog/getLogCommitDetail";

    /**
     * Unlike LOG_LIST_GENERAL, it has no trailing slash, so a segment appended to it would get no
     * separator.
     */
    public static String LOG_LIST_STATISTICS = ROOT + "/api/v1/workLog/getUsersAllWorkLogs";

    /**
     * One of three workLog "get/is...Power" paths, with GET_IS_CREATE_POWER and GET_IS_BACK_POWER;
     * each is its own literal.
     */
    public static String LOG_LIST_STATISTICS_SHOW = ROOT + "/api/v1/workLog/get/isCalenderPower";

    /**
     * Same "/api/v1/workLog/get/" prefix as LOG_LIST_STATISTICS_SHOW just above, differing only in
     * the last segment.
     */
    public static String GET_IS_CREATE_POWER = ROOT + "/api/v1/workLog/get/isCreatePower";

    /**
     * Shares the "/api/v1/workLog/get/" prefix with GET_SHOW_BACK_LOG and GET_IS_BACK_POWER; the
     * three end in different segments.
     */
    public static String GET_BACK_LOG = ROOT + "/api/v1/workLog/get/backLog";

    /**
     * Paired with the next field: this one uses the "get/" sub-path, the push variant uses
     * "post/", and the final segments also differ.
     */
    public static String CHECK_TODAY_LOG_COMMIT_STATE = ROOT + "/api/v1/workLog/get/getCommitWorkOver";
    /**
     * Separate endpoint from CHECK_TODAY_LOG_COMMIT_STATE despite the shared name prefix; only the
     * "/api/v1/workLog/" part of their paths matches.
     */
    public static String CHECK_TODAY_LOG_COMMIT_STATE_FROM_PUSH = ROOT + "/api/v1/workLog/post/noticeCommit";

    /**
     * Third of the "get/is...Power" workLog paths, alongside LOG_LIST_STATISTICS_SHOW and
     * GET_IS_CREATE_POWER.
     */
    public static String GET_IS_BACK_POWER = ROOT + "/api/v1/workLog/get/isBackPower";

    /**
     * Uses the "/api/v1/formBuilder/application/application/" prefix, shared with the two cascader
     * fields below and with POST_GET_LPRTOCODE and ORC_CAR_NUMBER.
     */
    public static String SEARCH_CASCADER_INFO = ROOT + "/api/v1/formBuilder/application/application/searchCascaderInfo";

    /**
     * Same formBuilder prefix as SEARCH_CASCADER_INFO; only the final segment differs.
     */
    public static String GET_CASCADER_INFO_TITLE = ROOT + "/api/v1/formBuilder/application/application/getCascaderInfoTitle";

    /**
     * Its final segment is a prefix of GET_CASCADER_INFO_TITLE's, but the two are independent
     * literals.
     */
    public static String GET_CASCADER_INFO = ROOT + "/api/v1/formBuilder/application/application/getCascaderInfo";

    /**
     * Third field holding "/api/v1/workLog", with POST_CREATE_LOG and GET_LOG_DETAILS.
     */
    public static String PUT_WORK_LOG = ROOT + "/api/v1/workLog";

    public static String GET_SHOW_BACK_LOG = ROOT + "/api/v1/workLog/get/showBack";

    /**
     * No trailing slash, whereas IM_GET_USER_INFO and IM_GET_USER_INFO_FROM_IM_ID hold the same
     * path with one; appending "9" gives "getUserInfo9" here and "getUserInfo/9" there.
     */
    public static String GET_USER_FROM_PHONE = ROOT + "/api/v1/im/getUserInfo";

    /**
     * Plain path under the "/api/v1/im" prefix that the IM fields further down also use.
     */
    public static String IM_SEND_MESSAGE_PUSH = ROOT + "/api/v1/im/pushMessage";

    /**
     * workLog path with no trailing slash, under the same "get/" sub-path as GET_IS_BACK_POWER.
     */
    public static String GET_CREATE_DATE = ROOT + "/api/v1/workLog/get/createDate";

    /**
     * Extends CHECK_SHORTCUT_PUNCH's "/api/v1/attendance/remind" with "/schedule", as a separate
     * literal.
     */
    public static String GET_ATTENDANCE_REMIND_SCHEDULE = ROOT + "/api/v1/attendance/remind/schedule";





    /**
     * 一些重复的接口
     */

    public static  String GET_JUDE_POWER  = ROOT + "/api/v1/property/get/judgeUserPower";

    /**
     * In the "/api/v1/property/get/" family with GET_JUDE_POWER and GET_PROPERTY_POWER; each ends
     * in a different segment.
     */
    public static  String GET_DIFF_POWER  = ROOT + "/api/v1/property/get/getDiffPowerShow";

    /**
     * Ends in a slash for a directly appended segment; the extra spaces around ROOT do not change
     * the result.
     */
    public static String PROPERTY_SCREEN_CONDITION = ROOT  + "/api/v1/property/get/getScreenOptions/";
    /**
     * POST报废资产（该接口同: GET资产详情页登陆用户按钮权限判断）
     * POST资产获取审核流程（该接口同: POST资产获取审核流程）
     */

    public  static String POST_SCRAP_PROPERTY = ROOT + "/api/v1/propertyScrap";



    /**
     * 资产盘点
     */
    public  static String PROPERTY_CHECK_STATISTICS  = ROOT + "/api/v1/inventory/post/statistical";
    /**
     * Uses the "/api/v1/inventory/post/" prefix shared with PROPERTY_CHECK_FINISH,
     * PROPERTY_CHECK_APPROVE, PROPERTY_CHECK_STATE, PROPERTY_CHECK_DETAIL_CANCEL_AGENT and
     * PROPERTY_DETAIL_OF_CHECK.
     */
    public  static String PROPERTY_CHECK_LIST  = ROOT + "/api/v1/inventory/post/list";
    /**
     * Bare "/api/v1/inventory" base with no trailing slash, so an appended id would get no
     * separator.
     */
    public  static String PROPERTY_CHECK_CREATE = ROOT + "/api/v1/inventory";
    /**
     * Its own resource root; "/api/v1/inventory" is a string prefix of it, but the two are
     * unrelated literals.
     */
    public  static String PROPERTY_CHECK_GROUP_CREATE= ROOT + "/api/v1/inventoryGroup";
    /**
     * The only inventory field ending in a slash, so the next segment is concatenated directly
     * onto it.
     */
    public  static String PROPERTY_CHECK_FINISH  = ROOT + "/api/v1/inventory/post/changeLoss/";
    /**
     * No trailing slash, under the same inventory "post/" prefix as the list and statistics
     * fields.
     */
    public  static String PROPERTY_CHECK_APPROVE = ROOT + "/api/v1/inventory/post/approve";
    /**
     * Another inventory "post/" path; changing the shared prefix means editing each of these
     * literals.
     */
    public  static String PROPERTY_CHECK_STATE = ROOT + "/api/v1/inventory/post/show";
    /**
     * Uses "get/" where its inventory neighbours use "post/".
     */
    public  static String PROPERTY_CHECK_GROUP_LIST= ROOT + "/api/v1/inventory/get/groupList";
    /**
     * Inventory "post/" path with no trailing slash.
     */
    public  static String PROPERTY_CHECK_DETAIL_CANCEL_AGENT = ROOT + "/api/v1/inventory/post/repealAgentUser";
    /**
     * Ends in a slash, as does PROPERTY_EDIT_DETAIL next, so both take a directly appended
     * segment.
     */
    public  static String PROPERTY_EDIT = ROOT + "/api/v1/property/post/update/";
    /**
     * Shares "/api/v1/property/get/" with PROPERTY_SCREEN_TYPE and GET_PROPERTY_POWER but ends in
     * its own segment.
     */
    public  static String PROPERTY_EDIT_DETAIL = ROOT + "/api/v1/property/get/updateShow/";
    /**
     * The only field under the "/api/v1/wareHouse" prefix.
     */
    public  static String PROPERTY_WAREHOUSE_LIST = ROOT + "/api/v1/wareHouse/post/getListProperty";
    /**
     * Under "/api/v1/get/", the prefix also used by ENUM_LIST, POST_PROJECT_TYPE and
     * HR_EMPLOYEE_TOP.
     */
    public  static String GET_CARBON_OBJ= ROOT + "/api/v1/get/getCarbonCopyObj";
    /**
     * Same string as PROPERTY_CLASSIFY_SCREEN above; both names reach one path.
     */
    public  static String PROPERTY_CLASSIFY_SEARCH = ROOT + "/api/v1/propertyType/post/screen";
    /**
     * Sibling of POST_MY_PROPERTY: same "/api/v1/property/post/" prefix, with "myPropertyScreen"
     * in place of "myPropertyList".
     */
    public  static String POST_PRO_SCREEN = ROOT + "/api/v1/property/post/myPropertyScreen";
    /**
     * Inventory "post/" path, part of the group listed at PROPERTY_CHECK_LIST.
     */
    public  static String PROPERTY_DETAIL_OF_CHECK = ROOT + "/api/v1/inventory/post/showInventoryDetail";



/*扫码登录确认*/
    public static String PC_LOGIN_CONFIRM = ROOT + "/api/v1/login/qrcode/callback/";


    /**
     * Under "/api/v1/property/get/", the same prefix as GET_PROPERTY_LOG and GET_DIFF_POWER.
     */
    public static String GET_PHOTO_LASTEST = ROOT + "/api/v1/property/get/getScrapFormInfo";
    /**
     * ATTACHMENT_PREVIEW's path plus "/pdf", written out rather than built from that field.
     */
    public static String GET_PDF_URL = ROOT + "/api/v1/extend/convert/preview/pdf";
    /**
     * Property "post/" path with no trailing slash.
     */
    public static String POST_INVENTORY_LIST = ROOT + "/api/v1/property/post/agentInventoryList";
    /**
     * First of a run of final fields: since ROOT is not a constant expression, it is still
     * computed at class initialization, but no code can reassign it. Same string as
     * PRINTER_CREATE.
     */
    public final static String PRINTER_LIST = ROOT + "/api/v1/hardware/cloudPrintingDevice"; // 打印列表 GET
    /**
     * Same string as PRINTER_EDIT; the trailing slash lets a device id be appended as the next
     * segment.
     */
    public final static String PRINTER_DETAIL = ROOT + "/api/v1/hardware/cloudPrintingDevice/"; // 打印机详情
    /**
     * Ends in a slash, so a device segment is appended directly after "state/".
     */
    public final static String PRINTER_ONLINE = ROOT + "/api/v1/hardware/cloudPrintingDevice/get/device/state/"; //打印在线
    /**
     * Same string as PRINTER_LIST, so both names reach the same path.
     */
    public final static String PRINTER_CREATE = ROOT + "/api/v1/hardware/cloudPrintingDevice"; // 创建打印机
    /**
     * Same string as PRINTER_TASK_CREATE, with no trailing slash.
     */
    public final static String PRINTER_TASK_LIST = ROOT + "/api/v1/hardware/cloudPrintingLog"; // 打印任务列表
    /**
     * Identical to PRINTER_TASK_LIST.
     */
    public final static String PRINTER_TASK_CREATE = ROOT + "/api/v1/hardware/cloudPrintingLog"; // 创建打印机任务
    /**
     * Identical to PRINTER_DETAIL, including the trailing slash.
     */
    public final static String PRINTER_EDIT = ROOT + "/api/v1/hardware/cloudPrintingDevice/"; // 编辑打印机
    /**
     * No trailing slash; like every final field here, it cannot be reassigned.
     */
    public final static String PRINTER_FILE_SIGN = ROOT + "/api/v1/hardware/cloudPrintingDevice/get/file/signUrl"; // 获取文件签名地址
    /**
     * PRINTER_TASK_LIST's path plus "/list/", ending in a slash for an appended segment.
     */
    public final static String PRINTER_RECORD_LIST = ROOT + "/api/v1/hardware/cloudPrintingLog/list/"; // 获取打印记录
    //    移动端获取各类信息
    public static String HRM_MANAGE_ALL = ROOT + "/api/v1/appUserManage/post/userManage";
//    Get 获取同事面试详情
    public static String HR_INTERVIEW_INFO  = ROOT + "/api/v1/talentPool/interviewerMsg/";
//   Put允许加入 面试通过驳回
    public static String HR_INTERVIEW_IDEA  = ROOT + "/api/v1/talentPool/approvedInterviewer";

//    Post根据不同类别的数量显示针对该账号的tree
    public static String HRM_MANAGE_BOTTOM = ROOT + "/api/v1/appUserManage/post/getAttendanceNotice";
//    GET简历列表web
    public static String HRM_CV_INFO = ROOT + "/api/v1/talentPool/replenishResume/";
//    GET获取人员档案模块详情标题列表app
    public static String HRM_DETAIL_TITLE = ROOT + "/api/v1/appUserManage/get/getUserSituationHeadList";
//    POST获取人员档案详情内容app
    public static String HRM_DETAIL_CONTENT = ROOT + "/api/v1/appUserManage/post/userSituation";
//    GET 面试列表app
    public static String HR_TALENTS_LIST  = ROOT + "/api/v1/talentPool/talentSearch";
//    hr人员档案人员筛选框
    public static String HRM_DETAIL_SEARCH = ROOT +  "/api/v1/appUserManage/get/userScreenListHead";
//    人员档案 按照筛选条件列对应的批量处理  （）
//    PC 详情中直接选择移动端直接选项卡
    public static String HRM_DETAIL_RESULT = ROOT + "/api/v1/appUserManage/post/userScreen";
//     移动端将今日通知的人直接置顶

    public static String HRM_PERSON_REMIND_TOP = ROOT + "/api/v1/appUserManage/get/getNoticeNameList";
//     移动端展示今日通知的人的提醒列表
    public static String HRM_PERSON_REMIND_List = ROOT + "/api/v1/appUserManage/post/remindHRMsgList";

//    GET 简历列表查询条件
    public static String HR_TALENTS_CONDITION = ROOT + "/api/v1/talentPool/searchCriteria";
//    PC与移动端检索条件一致 hr考勤模块汇总查看 可异常查看特殊情况  内容
    public static String HR_ATTENDANCE_SPACE_TITLE = ROOT + "/api/v1/appUserManage/get/getAttendSpecialHeadList";
//    PC与移动端检索条件一致 hr考勤模块汇总查看 可正常查看正常打卡 内容
    public static String HR_ATTENDANCE_DETAIL_TITLE = ROOT + "/api/v1/appUserManage/get/getAttendStateHeadList";
//    hr考勤模块汇总查看 可异常查看特殊情况  内容
    public static String HR_ATTENDANCE_SPICAL_LIST = ROOT + "/api/v1/appUserManage/post/getStatisticAttendanceDetail";
//    hr考勤模块汇总查看 可正常查看正常打卡 内容
    public static String HR_ATTENDANCE_LIST = ROOT + "/api/v1/appUserManage/post/getStatisticFormDetail";

//    获取指定员工转正信息
    public static String HR_REGULAR_INFO = ROOT + "/api/v1/userRosters/post/positive/";
//    员工转正处理
    public static String HR_REGULAR_DO = ROOT + "/api/v1/userRosters/post/transactionPositive";
//    取消转正
    public static String HR_REGULAR_CANCEL = ROOT + "/api/v1/userRosters/post/cancelPositive/";
//    员工离职处理限制
    public static String HR_LEAVE_DO = ROOT + "/api/v1/userRosters/post/transactionDimission";
//    取消离职
    public static String HR_LEAVE_CANCEL = ROOT + "/api/v1/userRosters/post/cancelDimission/";
//    获得所有离职转岗信息
    public static String HR_LEAVE_INFO = ROOT + "/api/v1/userRosters/post/dimission/";
//    离职原因
    public static String HR_LEAVE_REASON= ROOT + "/api/v1/userRosters/departureReason";
//    post获得所有离职转岗信息(异动)
    public static String HR_EXCEPTION_INFO = ROOT + "/api/v1/userRosters/post/userChangeMsg";
//    异动原因
    public static String HR_EXCEPTION_REASON = ROOT + "/api/v1/userRosters/userChangeReason";
//    员工异动申请
    public static String HR_EXCEPTION_DO = ROOT + "/api/v1/userRosters/post/userChangeDimission";
//    取消异动
    public static String HR_EXCEPTION_CANCEL = ROOT + "/api/v1/userRosters/post/cancelUserChange";
//    获得指定人员档案基本信息
    public static String HR_EMPLOYEE_TOP = ROOT + "/api/v1/get/userRostersBasicMsg/";
//    获得指定员工档案信息
    public static String HR_EMPLOYEE_DETAIL = ROOT + "/api/v1/appUserManage/get/userHomePage";
//    可编辑状态下详情复选框的内容
    public static String HR_EMPLOYEE_DETAIL_EX = ROOT + "/api/v1/appUserManage/get/userHomePageDetails";



    /*--------------------------------------------车辆--------------------------------------------*/


    public static String POST_ADD_CAR = ROOT + "/api/v1/carManagement/post/create_App";

    /**
     * Same string as ORC_CAR_NUMBER; both use the formBuilder prefix shared with the cascader
     * fields.
     */
    public static String POST_GET_LPRTOCODE = ROOT + "/api/v1/formBuilder/application/application/getLPRToCode";

    /**
     * Plain path under "/api/v1/carType", with no trailing slash.
     */
    public static String GET_CAR_TYPE = ROOT + "/api/v1/carType";

    /**
     * Ends in a slash, so the next segment is appended directly after "search/".
     */
    public static String CAR_MANAGE_APPROVE_LIST = ROOT + "/api/v1/carTravel/search/";

    /**
     * Read side of the "carAddressCollection" resource that POST_ADD_COLLECTION and
     * POST_DELETE_COLLECTION below reach via "create/" and "delete/".
     */
    public static String GET_COLLECTION_LIST = ROOT + "/api/v1/carTravel/get/carAddressCollection";

    /**
     * Same "/api/v1/carTravel/get/" prefix as GET_COLLECTION_LIST and GET_USER_NOW_TRAVEL.
     */
    public static String GET_HISTORY_LIST = ROOT + "/api/v1/carTravel/get/travelHistory";

    /**
     * Uses "create/" on the same "carAddressCollection" resource that GET_COLLECTION_LIST reads.
     */
    public static String POST_ADD_COLLECTION = ROOT + "/api/v1/carTravel/create/carAddressCollection";

    /**
     * Uses "delete/" on that same resource, as a separate literal.
     */
    public static String POST_DELETE_COLLECTION = ROOT + "/api/v1/carTravel/delete/carAddressCollection";

    /**
     * Under "/api/v1/carManagement", like POST_ADD_CAR and HAVE_CAR_CODE.
     */
    public static String GET_USER_BIND_CAR = ROOT + "/api/v1/carManagement/getUserCar";

    /**
     * Same string as CLOSE_TRAVEL; the trailing slash lets an id follow directly.
     */
    public static String CAR_TRAVEL = ROOT + "/api/v1/carTravel/";

    /**
     * Identical to POST_GET_LPRTOCODE, so both names reach the same path.
     */
    public static String ORC_CAR_NUMBER = ROOT + "/api/v1/formBuilder/application/application/getLPRToCode";

    /**
     * "/api/v1/carTravel" without the trailing slash that CAR_TRAVEL and CLOSE_TRAVEL carry.
     */
    public static String CAR_MANAGE_CREATE_TRIP = ROOT + "/api/v1/carTravel";

    /**
     * carManagement "post/" path with no trailing slash.
     */
    public static String HAVE_CAR_CODE = ROOT + "/api/v1/carManagement/post/judgeCarBoardNumRepeat";

    /**
     * Ends in a slash, so the next segment is appended directly after "userNowTravel/".
     */
    public static String GET_USER_NOW_TRAVEL = ROOT + "/api/v1/carTravel/get/userNowTravel/";

    /**
     * Identical to CAR_TRAVEL; changing one literal does not change the other.
     */
    public static String CLOSE_TRAVEL = ROOT + "/api/v1/carTravel/";

    /**
     * Ends in a slash, so the next segment is concatenated directly after "/api/v1/log/post/".
     */
    public static String UPLOAD_ERROR_LOG = ROOT + "/api/v1/log/post/";


    /**
     * Ends in a slash, so the segment to check is appended directly as the last part of the path.
     */
    public static String GET_PROPERTY_ID = ROOT + "/api/v1/property/judgePropertyExist/";


    /** IM接口 */

    public static String IM_GET_USER_INFO= ROOT + "/api/v1/im/getUserInfo/";

    /**
     * Same path as IM_CREATE_GROUP but with a trailing slash, so an appended group id becomes its
     * own segment.
     */
    public static String IM_GET_GROUP_INFO = ROOT + "/api/v1/im/group/";

    /**
     * Ends in a slash after "getMembers/".
     */
    public static String IM_GET_GROUP_MEMBER_INFO = ROOT + "/api/v1/im/group/getMembers/";

    /**
     * Identical to IM_GET_USER_INFO; GET_USER_FROM_PHONE holds the same path without the slash.
     */
    public static String IM_GET_USER_INFO_FROM_IM_ID = ROOT + "/api/v1/im/getUserInfo/";

    /**
     * "/api/v1/im/group" with no slash, unlike IM_GET_GROUP_INFO.
     */
    public static String IM_CREATE_GROUP = ROOT + "/api/v1/im/group";

    /**
     * One of four group paths ending in a slash, with "join/", "kickOut/", "quit/" and "rename/".
     */
    public static String IM_GROUP_ADD_MEMBER =ROOT + "/api/v1/im/group/join/";

    /**
     * Same "/api/v1/im/group/" prefix as IM_GROUP_ADD_MEMBER; only the action segment differs.
     */
    public static String IM_GROUP_DELETE_MEMBER =ROOT + "/api/v1/im/group/kickOut/";

    /**
     * Ends in a slash, so the next segment is appended directly after "quit/".
     */
    public static String IM_QUIT_GROUP =ROOT + "/api/v1/im/group/quit/";

    /**
     * Last of the group action paths, ending in "rename/" so a further segment can be appended
     * directly.
     */
    public static String IM_RENAME_GROUP_NAME =ROOT + "/api/v1/im/group/rename/";

    /** PC配置用接口  */

    //    获得远程时间
    public static String REMOTE_TIME = ROOT + "/api/v1/system/get/nowTime";

    // 提交信息
    public static String PERFECT_WEB_DONE = ROOT + "/api/v1/userRosters/post/updateComplete";
    // 服务器配置二维码 api/v1/system/config/qr
    public static String MINE_SERVER_QR = ROOT + "/api/v1/system/config/qr";


}
