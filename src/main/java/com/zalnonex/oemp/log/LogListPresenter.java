/*
 * Loads, deletes and queries work logs for the log list screen and passes the results to the
 * attached view. Each public method names a model class through DataModel.request, optionally sets
 * parameters, and executes it with an anonymous DataCallback. A successful response is parsed from
 * JSON with GsonUtils, and the view is updated only when the parsed code is 200. Every callback
 * that touches the view first checks isViewAttached, so a response that arrives after the screen
 * has detached is dropped. A non-200 success is ignored without any message, while transport
 * failures and errors are turned into toasts.
 */
package com.zalnonex.oemp.log;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.log.add.IsAddLogBean;
import com.zalnonex.oemp.log.add.LogIsAddModel;
import com.zalnonex.oemp.log.add.update.LogBackLogDetailsModel;
import com.zalnonex.oemp.log.detail.BackLogBean;
import com.zalnonex.oemp.util.GsonUtils;

public class LogListPresenter extends BasePresenter< LogListActivity > {
    /**
     * 执行获取日志列表
     */
    public void getLogList ( LogListInfo logListInfo , final boolean isLazyLoad ) {
        // logListInfo is sent as the request parameters. isLazyLoad is never sent; the callback
        // only hands it back to showLogList together with the rows.
        DataModel.request ( LogListModel.class )
                .params ( logListInfo )
                .execute ( new DataCallback () {
                    @Override
                    public void onSuccess ( String response ) {
                        // A response can arrive after the view has detached, and this return keeps
                        // getView() from being called then.
                        if ( !isViewAttached () ) {
                            return;
                        }
                        LogListBean logListBean = GsonUtils.GsonToBean ( response , LogListBean.class );
                        // Only the res list inside data reaches the view. Any other code ends the
                        // request silently.
                        if ( 200 == logListBean.getCode () ) {
                            getView ().showLogList ( logListBean.getData ().getRes () , isLazyLoad );
                        }
                    }

                    @Override
                    public void onFailure ( int code , String errorMsg ) {
                        if ( !isViewAttached () ) {
                            return;
                        }
                        // The server's error message is shown to the user unchanged.
                        getView ().showToast ( errorMsg );
                    }

                    @Override
                    public void onError ( Exception e ) {

                    }

                    @Override
                    public void onFinish () {
                        if ( !isViewAttached () ) {
                            return;
                        }
                        // Hiding the indicator here instead of in onSuccess also covers a 200
                        // response with a non-200 body code, which would otherwise leave the
                        // loading indicator on screen.
                        getView ().hideLoading ();
                    }
                } );
    }

    public void getShowStatistics(){
        // Takes no parameters. On code 200 the boolean from isData is passed straight to
        // showStatistics.
        DataModel.request ( LogListShowStatisticsModel.class )
                .execute ( new DataCallback () {
                    @Override
                    public void onSuccess ( String response ) {
                        if ( !isViewAttached () ) {
                            return;
                        }
                        LogListShowStatisticsBean logListShowStatisticsBean = GsonUtils.GsonToBean ( response , LogListShowStatisticsBean.class );
                        if ( 200 == logListShowStatisticsBean.getCode () ) {
                            getView ().showStatistics ( logListShowStatisticsBean.isData () );
                        }
                    }

                    @Override
                    public void onFailure ( int code , String errorMsg ) {
                        if ( !isViewAttached () ) {
                            return;
                        }
                        getView ().showToast ( errorMsg );
                    }

                    @Override
                    public void onError ( Exception e ) {

                    }

                    @Override
                    public void onFinish () {
                        if ( !isViewAttached () ) {
                            return;
                        }
                        getView ().hideLoading ();
                    }
                } );
    }

    /**
     * 执行删除日志
     */
    public void deleteOne( final String id) {
        // The id is final so that the callback can hand it back to showDeleteOne. The response is
        // parsed only as BaseBean, so its code is the only thing read from it.
        DataModel.request ( LogListDeleteOneModel.class )
                .params ( id )
                .execute ( new DataCallback () {
                    @Override
                    public void onSuccess ( String response ) {
                        if ( !isViewAttached () ) {
                            return;
                        }
                        BaseBean baseBean = GsonUtils.GsonToBean ( response , BaseBean.class );
                        if ( 200 == baseBean.getCode () ) {
                            getView ().showDeleteOne ( id);
                        }
                    }

                    @Override
                    public void onFailure ( int code , String errorMsg ) {
                        if ( !isViewAttached () ) {
                            return;
                        }
                        getView ().showToast ( errorMsg );
                    }

                    @Override
                    public void onError ( Exception e ) {

                    }

                    @Override
                    public void onFinish () {
                        if ( !isViewAttached () ) {
                            return;
                        }
                        getView ().hideLoading ();
                    }
                } );
    }

    /**
     *获取补录详情日志信息
     * @param logId
     */
    public void getBackLogData( final String logId){
        DataModel.request ( LogBackLogDetailsModel.class )
                .params ( logId)
                .execute ( new DataCallback () {
                    @Override
                    public void onSuccess ( String response ) {
                        if ( !isViewAttached () ) {
                            return;
                        }
                        // The response is first parsed as BaseBean just to read the code. The same
                        // string is parsed again as the full BackLogBean only when that code is
                        // 200.
                        BaseBean baseBean = GsonUtils.GsonToBean ( response , BaseBean.class );
                        if ( 200 == baseBean.getCode () ) {
                            BackLogBean backLogBean = GsonUtils.GsonToBean ( response , BackLogBean.class );
                            // logId goes back with the detail so the view can match it to the log
                            // that was requested.
                            getView ().getBackLog ( backLogBean ,logId);
                        }
                    }

                    @Override
                    public void onFailure ( int code , String errorMsg ) {

                    }

                    @Override
                    public void onError ( Exception e ) {
                        if ( !isViewAttached () ) {
                            return;
                        }
                        // String.valueOf(e) shows the exception's toString, meaning its class name
                        // and message, not a user-facing text.
                        getView ().showToast ( String.valueOf ( e ) );
                    }

                    @Override
                    public void onFinish () {

                    }
                } );
    }

    public void getData(){
        // Sends LogIsAddModel with no parameters. On code 200 it hands the whole IsAddLogBean to
        // getIsAdd.
        DataModel.request ( LogIsAddModel.class )
                .execute ( new DataCallback () {
                    @Override
                    public void onSuccess ( String response ) {
                        if ( !isViewAttached () ) {
                            return;
                        }
                        IsAddLogBean isAddLogBean = GsonUtils.GsonToBean ( response , IsAddLogBean.class );
                        if ( 200 == isAddLogBean.getCode () ) {
                            getView ().getIsAdd ( isAddLogBean);
                        }
                    }

                    @Override
                    public void onFailure ( int code , String errorMsg ) {

                    }

                    @Override
                    public void onError ( Exception e ) {
                        if ( !isViewAttached () ) {
                            return;
                        }
                    }

                    @Override
                    public void onFinish () {

                    }
                } );
    }

}
