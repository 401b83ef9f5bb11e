/*
 * Drives the personal tab: it shows either a login prompt or the signed-in user's avatar,
 * nickname, volunteer status and score, and routes taps on the tab's rows to other screens.
 * initWidget registers a refresh receiver and calls initUserInfo, which branches on
 * AccountHelper.isLogin(). The logged-in branch starts loadUserInfo, whose main-thread callback
 * stores the reply data in mBean and has fillUI paint it. onClick reads the same mBean, and most
 * of its rows send a logged-out user to LoginActivity instead. The one request Disposable is
 * disposed before each new load and in both destroy callbacks.
 */
package com.quararen.yum.k71d49.module.me;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.app.BaseApplication;
import com.quararen.yum.k71d49.base.fragments.BaseFragment;
import com.quararen.yum.k71d49.model.entities.LoginBean;
import com.quararen.yum.k71d49.module.account.AccountHelper;
import com.quararen.yum.k71d49.module.account.LoginActivity;
import com.quararen.yum.k71d49.module.setting.SettingActivity;
import com.quararen.yum.k71d49.module.web.WebActivity;
import com.quararen.yum.k71d49.network.Network;
import com.quararen.yum.k71d49.utils.DataCleanManager;
import com.quararen.yum.k71d49.utils.StringUtils;
import com.quararen.yum.k71d49.utils.TDevice;
import com.quararen.yum.k71d49.utils.UIHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的tab主fragment
 */
public class MeFragment extends BaseFragment {
    /**
     * Reruns initUserInfo when the user-info update action arrives; kept in a field so onDestroy
     * can unregister it.
     */
    private BroadcastReceiver refreshReceiver;
    /**
     * Handle of the current user-info request, replaced by each loadUserInfo call after the
     * previous one is disposed.
     */
    private Disposable mDisposable;
    /**
     * Set only from a reply with code 1 and a non-null userinfo; it stays null until then, and the
     * logged-out branch of initUserInfo does not clear it.
     */
    private LoginBean.DataBean mBean;
    /**
     * These view fields are filled by MeFragment_ViewBinding; initUserInfo and fillUI dereference
     * them, so they need to be bound before initWidget reaches initUserInfo.
     */
    CircleImageView mIvAvatar; // 头像
    TextView mTvName;     // 昵称
    TextView mTvZyz;     // 是否志愿者
    TextView mTvLogin; // 点击登录
    TextView mTvJifen;  // 我的积分

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        //注册修改用户信息广播
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 更新个人信息
                initUserInfo();
            }
        };
        // Any broadcast with this action refreshes the header, since onReceive simply reruns
        // initUserInfo on the main thread.
        IntentFilter filter = new IntentFilter("com.quararen.yum.k71d49.action.USER_INFO_UPDATE");
        // Registered on the host activity, so onDestroy unregisters it from that same activity.
        getActivity().registerReceiver(refreshReceiver, filter);
        initUserInfo();
    }

    /**
     * Logged out: hides the name, shows the login prompt, clears the avatar, shows the
     * not-volunteer text and empties the score. Logged in: swaps the two views and starts a fetch,
     * so the name, volunteer and score views keep their earlier text until a reply succeeds.
     */
    private void initUserInfo() {
        if (AccountHelper.isLogin()) {
            mTvLogin.setVisibility(View.GONE);
            mTvName.setVisibility(View.VISIBLE);
            loadUserInfo(); // 网络加载user info
        } else {
            mTvName.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.VISIBLE);
            mIvAvatar.setImageDrawable(null);
            mTvZyz.setText(getResources().getString(R.string.you_are_not_zyz));
            mTvJifen.setText("");
        }
    }

    /**
     * Runs the request on an IO thread and handles the reply on the main thread. Disposing the
     * previous subscription first stops an older reply from overwriting a newer one. A null reply
     * toasts a load failure; code 0 logs out and toasts without repainting the header; code 1 with
     * userinfo stores the data and calls fillUI; any other reply toasts the server's msg; a thrown
     * error only toasts.
     */
    public void loadUserInfo() {
        unsubscribe();
        mDisposable = Network.getAccountApi().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) throws Exception {

                        if (bean == null) {
                            BaseApplication.showToast("加载失败");
                            return;
                        }

                        if (bean.getCode() == 0) { // 用户信息查询错误，退出登录
                            AccountHelper.logout();
                            BaseApplication.showToast("未登录！");
                            return;
                        }

                        // getData() is dereferenced before the userinfo check, so a code 1 reply
                        // is expected to carry data.
                        if (bean.getCode() == 1 && bean.getData().getUserinfo() != null) { // 获取用户信息成功
                            mBean = bean.getData();
                            fillUI();
                        } else {
                            BaseApplication.showToast(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        BaseApplication.showToast("请求数据发生异常");
                    }
                });
    }

    /**
     * Returns early while nothing has been loaded. An empty avatar path skips Glide, leaving
     * whatever image the view already holds. The score is turned into text by appending an empty
     * string and passed as the score_count format argument, so a score of 120 becomes the argument
     * "120".
     */
    private void fillUI() {
        if (mBean == null) return;

        if (!TextUtils.isEmpty(mBean.getUserinfo().getAvatar())) {
            //加载头像
            Glide.with(this)
                    .load(StringUtils.fullUrl(mBean.getUserinfo().getAvatar()))
                    .into(mIvAvatar);
        }
        mTvName.setText(mBean.getUserinfo().getNickname());
        // Only the value 1 counts as a volunteer; 0 or any other value shows the not-volunteer
        // text.
        if (mBean.getIs_volunteer() == 1){
            mTvZyz.setText(getResources().getString(R.string.you_are_zyz));
        }else{
            mTvZyz.setText(getResources().getString(R.string.you_are_not_zyz));
        }
        mTvJifen.setText(getResources().getString(R.string.score_count, mBean.getUserinfo().getScore() + ""));

    }

    /**
     * One handler for every view wired in MeFragment_ViewBinding; the view id picks the branch,
     * and an id without a case does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bg_avatar:
            case R.id.login_info:
                // Passes mBean as it stands under the key mInfo; it is still null if no
                // loadUserInfo reply has succeeded yet.
                if (AccountHelper.isLogin()) { // 跳转到编辑用户信息
                    Intent intent = new Intent(getContext(), EditUserInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mInfo", mBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {  // 跳转登录界面
                    LoginActivity.show(getContext());
                }
                break;

            case R.id.tv_zyz:  //跳转到志愿者申请界面
                if (AccountHelper.isLogin()){
                    // A known volunteer gets no action. A logged-in user whose data has not loaded
                    // (mBean null) is still sent to the apply page, which is keyed by the user id.
                    if (mBean != null && mBean.getIs_volunteer() ==1){
                        break;
                    }
                    WebActivity.show(getContext(), "http://v.portal.example/index/volunteer/apply/ym_id/362/uid/"+ AccountHelper.getUserId());
                }else{
                    LoginActivity.show(getContext());
                }
                break;
            case R.id.ll_fav: //跳转到我的收藏界面
                if (AccountHelper.isLogin()) {
                    startActivity(new Intent(getContext(), MyCollectionActivity.class));
                } else {
                    LoginActivity.show(getContext());
                }
                break;
            case R.id.ll_subscribe: //跳转到我的订阅界面
                if (AccountHelper.isLogin()) {
                    startActivity(new Intent(getContext(), MySubscribeActivity.class));
                } else {
                    LoginActivity.show(getContext());
                }
                break;
            case R.id.ll_history: //跳转到浏览历史界面
                if (AccountHelper.isLogin()) {
                    startActivity(new Intent(getContext(), HistoryActivity.class));
                } else {
                    LoginActivity.show(getContext());
                }
                break;
            case R.id.ll_comment:// 我的评论
                if (AccountHelper.isLogin()){
                    startActivity(new Intent(getContext(),MyCommentActivity.class));
                }else{
                    LoginActivity.show(getContext());
                }
                break;
            case R.id.ll_jifen:// 我的积分
                if (AccountHelper.isLogin()){
                    WebActivity.show(getContext(),"http://www.portal.example/wap/score/score/appid/362/uid/"+AccountHelper.getUserId());
                }else{
                    LoginActivity.show(getContext());
                }
                break;
            case R.id.ll_wenzheng:// 我的问政
                if (AccountHelper.isLogin()){
                    startActivity(new Intent(getContext(), MyWenzhengActivity.class));
                }else{
                    LoginActivity.show(getContext());
                }
                break;
            case R.id.ll_baoming:// 我的报名
                if (AccountHelper.isLogin()){
                    startActivity(new Intent(getContext(),MyBaomingActivity.class));
                }else{
                    LoginActivity.show(getContext());
                }
                break;
            case R.id.ll_baoliao://我的爆料
                if (AccountHelper.isLogin()){
                    startActivity(new Intent(getContext(),MyBaoliaoActivity.class));
                }else{
                    LoginActivity.show(getContext());
                }
                break;
            case R.id.ll_message://我的消息
                if (AccountHelper.isLogin()){
                    startActivity(new Intent(getContext(),MessageActivity.class));
                }else{
                    LoginActivity.show(getContext());
                }
                break;
            case R.id.ll_laigao: //来搞
                startLaigaoApp();
                break;
            // Share, cache, about, feedback and settings rows skip the login check.
            case R.id.ll_share: //分享
                startActivity(new Intent(getContext(), ShareActivity.class));
                break;
            // Clears the internal cache, the external cache and the files directory in turn;
            // nothing on screen is updated afterwards.
            case R.id.ll_cache: //清除缓存
                DataCleanManager.cleanInternalCache(getActivity());
                DataCleanManager.cleanExternalCache(getActivity());
                DataCleanManager.cleanFiles(getActivity());
                break;

            case R.id.ll_aboutus:// 关于我们按钮
                WebActivity.show(getContext(),"http://www.portal.example/wap/my/about/appid/362");
                break;

            case R.id.ll_feedback: // 意见反馈
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            case R.id.ll_setting: //设置
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;

        }
    }

    /**
     * Disposes the request and unregisters the receiver from the activity it was registered on,
     * before the base teardown.
     */
    @Override
    public void onDestroy() {
        unsubscribe();
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }

    /**
     * Disposing here keeps a late reply from touching header views that are being torn down;
     * onDestroy repeats the call, which does no harm.
     */
    @Override
    public void onDestroyView() {
        unsubscribe();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_new;
    }

    /**
     * Disposes only when a handle exists and is still active, so repeated calls are harmless.
     */
    public void unsubscribe() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * 启动来搞客户端
     */
    private void startLaigaoApp() {
        // If the external app is installed, its welcome activity is opened by explicit component;
        // otherwise its download page opens in the browser.
        if(TDevice.isAvilible(getActivity(), "com.quararen.yum.laigao")) {  // 判断是否已安装来搞
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.quararen.yum.laigao",
                    "com.quararen.yum.laigao.activity.WelcomeActivity_");
            intent.setComponent(cn);
            // With a negative request code no result is returned to onActivityResult, so this acts
            // as a plain start.
            startActivityForResult(intent, -1);
        } else {
            UIHelper.openExternalBrowser(getActivity(), "https://app.vendor.example/download/");
        }
    }

}
