/*
 * Plays one of the user's published videos and offers actions that depend on its review status.
 * startthis puts a MyPublicVideoVo into the Intent and onCreate reads it back. onCreate then sets
 * up the WeChat, QQ and Weibo share SDKs before initView starts playback, loads the poster and
 * picks which icons and status dialog to show. The settings icon opens a bottom popup whose
 * buttons getChildView wires to edit, delete or take the video off shelf; delete and off-shelf
 * call the server and post an RxBus event on success. The share icon goes through ShareDialog to
 * videoShare, which attaches a randomly chosen promotional description.
 */
package com.shop.yzgapp.ac.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.RxBus;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.goods.VideoGoodsListActivity;
import com.shop.yzgapp.ac.video.upload.UpLoadVideoActivity;
import com.shop.yzgapp.dialog.LowerVideoDialog;
import com.shop.yzgapp.dialog.ShareDialog;
import com.shop.yzgapp.dialog.VideoStatusDialog;
import com.shop.yzgapp.share.BaseUiListener;
import com.shop.yzgapp.share.ShareManage;
import com.shop.yzgapp.vo.MyPublicVideoVo;
import com.shop.yzgapp.vo.RxBusVo;
import com.shop.yzgapp.widget.MyVideoPlayer;
import com.shop.yzgapp.widget.PayModePopWindow;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

import org.apache.commons.lang3.StringUtils;

public class PlayVideoActivity extends BaseActivity implements PayModePopWindow.ViewClickListener {

    /**
     * Bound by ButterKnife from the layout set in onCreate, so these views are only usable after
     * binding and before the activity is destroyed.
     */
    @BindView(R.id.my_video)
    MyVideoPlayer my_video;
    @BindView(R.id.tv_title)
    TextView tv_title;//标题描述
    @BindView(R.id.iv_video_setting)
    ImageView iv_video_setting;
    @BindView(R.id.iv_video_share)
    ImageView iv_video_share;

    /**
     * The video shown on this screen, read once in onCreate; every later method reads its
     * VideoModel for the URL, poster, status and id.
     */
    private MyPublicVideoVo myPublicVideoVo;

    /**
     * Entry point for this screen: the extra key must match the one onCreate reads, and the object
     * goes in as a Serializable extra, so MyPublicVideoVo has to be Serializable.
     */
    public static void startthis(Context context, MyPublicVideoVo myPublicVideoVo) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("MyPublicVideoVo", myPublicVideoVo);
        context.startActivity(intent);
    }

    /**
     * Each dialog is kept in a field so onDestroy can cancel whichever ones were created.
     */
    private VideoStatusDialog videoStatusDialog;//视频审核状态
    private ShareDialog shareDialog; //分享
    private LowerVideoDialog lowerVideoDialog;//下架

    /**
     * Share clients created in onCreate and used by the share listener both to check that the app
     * is installed and to send the share.
     */
    private IWXAPI api; //微信分享
    private Tencent tencent;//QQ分享
    private BaseUiListener baseUiListener;

    private WbShareHandler shareHandler; // 微博分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_play_video);
        // Returns null if the activity was started without this extra, and initView would then
        // throw a NullPointerException, so callers should go through startthis.
        myPublicVideoVo = (MyPublicVideoVo) getIntent().getSerializableExtra("MyPublicVideoVo");

        //微信
        api = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER", false);
        // 将该app注册到微信
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        //QQ
        tencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", getActivity());
        // Passed to the QQ and QZone share calls in videoShare to receive their results.
        baseUiListener = new BaseUiListener(this);
        // 微博
        WbSdk.install(getActivity(),
                new AuthInfo(getActivity(), "WEIBO_APP_KEY_PLACEHOLDER", "http://www.sina.com",
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                                + "follow_app_official_microblog," + "invitation_write"));
        // 微博分享
        shareHandler = new WbShareHandler(this);
        // Registration happens here, before initView, so the handler is ready by the time the
        // share icon can be tapped.
        shareHandler.registerApp();
        initView();
    }

    private void initView() {
        // SAVE_PROGRESS is a static flag, so this setting applies to every JZVideoPlayer in the
        // process, not just this one.
        JZVideoPlayer.SAVE_PROGRESS = false;
        my_video.setUp(myPublicVideoVo.getVideoModel().getVideoUrl(), 0);
        // Playback starts as soon as the screen opens, without waiting for a tap.
        my_video.startVideo();
        /** 封面加载 */
        Glide.with(getActivity()).load(myPublicVideoVo.getVideoModel().getPosterUrl()).into(my_video.thumbImageView);

        // A blank or null title shows an empty string instead.
        tv_title.setText(StringUtils.isNotBlank(myPublicVideoVo.getVideoModel().getTitle()) ? myPublicVideoVo.getVideoModel().getTitle() : "");

        /** icon */
        switch (myPublicVideoVo.getVideoModel().getStatus()) {
            // 审核中
            case "WAIT_AUTH":
            // Each status is matched by both its text code and a numeric code, so either form from
            // the server takes the same branch; any other status shows no dialog and leaves the
            // icons as the layout defines them. A null status would throw, because a switch on a
            // null String raises NullPointerException.
            case "2":
                iv_video_setting.setVisibility(View.GONE);
                iv_video_share.setVisibility(View.GONE);
                if (null != videoStatusDialog) {
                    videoStatusDialog = null;
                }
                // Videos under review can be neither shared nor edited, so both icons are hidden
                // and only this notice appears.
                videoStatusDialog = new VideoStatusDialog(getActivity(), "审核中", "该视频正在审核中，请耐心等待...");
                videoStatusDialog.show();
                break;
            // 未通过
            case "NOT_PASS":
            // A rejected video keeps the settings icon, for edit or delete, but not the share
            // icon, and the dialog shows the video's description, or an empty string if it is
            // blank.
            case "4":
                iv_video_setting.setVisibility(View.VISIBLE);
                iv_video_share.setVisibility(View.GONE);
                if (null != videoStatusDialog) {
                    videoStatusDialog = null;
                }
                videoStatusDialog = new VideoStatusDialog(getActivity(), "审核未通过", StringUtils.isNotBlank(myPublicVideoVo.getVideoModel().getDescription()) ? myPublicVideoVo.getVideoModel().getDescription() : "");
                videoStatusDialog.show();
                break;
            // 上架
            case "ON_SHELF":
            // Only videos on shelf show both the settings and share icons, and no dialog is shown.
            case "3":
                iv_video_setting.setVisibility(View.VISIBLE);
                iv_video_share.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.iv_go_back, R.id.tv_video_shop, R.id.iv_video_share, R.id.iv_video_setting})
    public void onClick(View view) {
        // Taps that preventFastClick rejects are ignored entirely, which keeps a double tap from
        // opening two popups or dialogs.
        if (FastClickUtils.preventFastClick()) {
            switch (view.getId()) {
                case R.id.iv_go_back:
                    finish();
                    break;
                case R.id.iv_video_setting://设置
                    if ("NOT_PASS".equals(myPublicVideoVo.getVideoModel().getStatus()) || "4".equals(myPublicVideoVo.getVideoModel().getStatus())) {
                        // A rejected video gets the popup with edit, delete and cancel; every
                        // other status gets the one with permissions, delete and cancel. This
                        // activity is passed as the ViewClickListener, and its getChildView
                        // switches on these same layout ids to bind the buttons.
                        PayModePopWindow.newBuilder().setView(R.layout.pop_video_not_pass_setting).setAnimationStyle(R.style.AnimUp).setBackgroundDrawable(new BitmapDrawable()).setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT).setViewOnClickListener(this).setBackgroundDarkEnable(true).setBackgroundAlpha(0.7f).build(this).showAsBottom(view);
                    } else {
                        PayModePopWindow.newBuilder().setView(R.layout.pop_video_setting).setAnimationStyle(R.style.AnimUp).setBackgroundDrawable(new BitmapDrawable()).setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT).setViewOnClickListener(this).setBackgroundDarkEnable(true).setBackgroundAlpha(0.7f).build(this).showAsBottom(view);
                    }
                    break;
                case R.id.iv_video_share://分享
                    if (null == shareDialog) {
                        // Created on the first tap only; later taps reuse the same dialog.
                        shareDialog = new ShareDialog(getActivity());
                    }
                    // The listener is replaced on each tap, while the dialog instance is reused.
                    // Each handler checks that the target app is installed before sharing and
                    // passes its code, one of WECHAT..WEIBO.
                    shareDialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
                        @Override
                        public void onWechat() {
                            if (!api.isWXAppInstalled()) {
                                ToastUtils.showCenterToast(getActivity(), "请安装微信");
                                return;
                            }
                            videoShare(WECHAT);
                        }

                        @Override
                        public void onWechatFriends() {
                            if (!api.isWXAppInstalled()) {
                                ToastUtils.showCenterToast(getActivity(), "请安装微信");
                                return;
                            }
                            videoShare(WECHATFIREND);

                        }

                        @Override
                        public void onQQ() {
                            if (!tencent.isQQInstalled(getActivity())) {
                                ToastUtils.showCenterToast(getActivity(), "请安装QQ");
                                return;
                            }
                            videoShare(QQ);
                        }

                        @Override
                        public void onQZone() {
                            if (!tencent.isQQInstalled(getActivity())) {
                                ToastUtils.showCenterToast(getActivity(), "请安装QQ");
                                return;
                            }
                            videoShare(QZONE);
                        }

                        @Override
                        public void onWeiBo() {
                            if (!shareHandler.isWbAppInstalled()) {
                                ToastUtils.showCenterToast(getActivity(), "请安装微博");
                                return;
                            }
                            videoShare(WEIBO);
                        }
                    });
                    // The listener above is set before show, so the dialog always calls back into
                    // the current video's share path.
                    shareDialog.show();
                    break;
                case R.id.tv_video_shop:
                    // Opens the goods list for this video's id.
                    VideoGoodsListActivity.startthis(getActivity(), myPublicVideoVo.getVideoModel().getId());
                    break;
            }
        }
    }

    /**
     * Eight promotional lines; getDescriptions picks one of them at random for each share.
     */
    private String[] descriptions = {"精选网红尖货，工厂直供，大牌品质，亲民价！还可线下试穿体验，满意再买!",
            "爱逛街、爱购物、爱好货、更爱极致的性价比！我用享搭，边看、边逛、边买！",
            "自购省钱、分享赚钱、工厂直供、大牌品质、极致性价比，懂衣服都在上面买！",
            "爱搭配、爱时尚、爱生活、更爱自己能穿的更美！我用享搭，看穿搭配短视频！",
            "网红尖货、工厂直供！新用户首单最高立减100元，空前火热、打架抢购中！",
            "爱实惠、爱分享、爱刷频、更爱可恨的人民币！我用享搭，分享搭配视频赚佣金！",
            "不知道怎么穿搭，用享搭看搭配短视频，学穿搭，买好货，有品位、才更美！",
            "爱臭美、爱自己、爱划算、更爱有品位的穿衣搭配！我用享搭，让自己变的更美！"};

    /**
     * The codes the share listener passes to videoShare.
     */
    private static final int WECHAT = 1;//微信好友
    private static final int WECHATFIREND = 2;//微信朋友圈
    private static final int QQ = 3;//QQ好友
    private static final int QZONE = 4;//QQ 空间
    private static final int WEIBO = 5;//微博

    /**
     * The title and link are the same for every target; only the SDK call and its flags change.
     * WECHAT and WECHATFIREND differ only in the third argument to share2Wx, true versus false. A
     * type outside 1..5 does nothing.
     */
    private void videoShare(int type) {
        switch (type) {
            case WECHAT: //微信好友
                ShareManage.share2Wx(getActivity(), api, true, false, "http://www.baidu.com", "网红尖货，工厂直供，大牌品质，亲民价，先体验再购买!", getDescriptions(), myPublicVideoVo.getVideoModel().getPosterUrl());
                break;
            case WECHATFIREND: //微信朋友圈
                ShareManage.share2Wx(getActivity(), api, false, false, "http://www.baidu.com", "网红尖货，工厂直供，大牌品质，亲民价，先体验再购买!", getDescriptions(), myPublicVideoVo.getVideoModel().getPosterUrl());
                break;
            case QQ:  //QQ好友
                ShareManage.shareToQQ(tencent, getActivity(), "网红尖货，工厂直供，大牌品质，亲民价，先体验再购买!", getDescriptions(), "http://www.baidu.com", myPublicVideoVo.getVideoModel().getPosterUrl(), baseUiListener);
                break;
            case QZONE: //QQ 空间
                ShareManage.shareToQZone(tencent, getActivity(), "网红尖货，工厂直供，大牌品质，亲民价，先体验再购买!", getDescriptions(), "http://www.baidu.com", myPublicVideoVo.getVideoModel().getPosterUrl(), baseUiListener);
                break;
            case WEIBO: // 微博
                // Weibo takes a single text field, so the title, a blank line and the random
                // description are joined into one string.
                ShareManage.shareToWeiBo(getActivity(), false, myPublicVideoVo.getVideoModel().getPosterUrl(), "网红尖货，工厂直供，大牌品质，亲民价，先体验再购买!", "网红尖货，工厂直供，大牌品质，亲民价，先体验再购买!" + "\n\n" + getDescriptions(), "http://www.baidu.com", shareHandler);
                break;
        }
    }

    /**
     * nextInt(descriptions.length) returns 0 to 7 for the eight entries, so every index is valid;
     * for example, a 3 selects the fourth line. A new Random is created on each call.
     */
    private String getDescriptions() {
        int index = new Random().nextInt(descriptions.length);
        return descriptions[index];
    }

    //pop视频
    private TextView tv_permissions_setting; //权限设置
    /**
     * Found again each time the popup is built in getChildView, so they always refer to the popup
     * currently showing.
     */
    private TextView tv_deleted; //删除
    private TextView tv_clear; //取消

    //pop视频审核未通过
    private TextView tv_editor_setting;
    private TextView tv_not_pass_deleted;
    private TextView tv_not_pass_clear;

    /**
     * Called with the inflated popup view and its layout id; each branch binds the buttons of one
     * layout. The listeners close over mPopupWindow, so each action dismisses the popup it came
     * from after starting its work.
     */
    @Override
    public void getChildView(final PopupWindow mPopupWindow, View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.pop_video_setting: //视频
                tv_permissions_setting = view.findViewById(R.id.tv_permissions_setting);
                tv_deleted = view.findViewById(R.id.tv_deleted);
                tv_clear = view.findViewById(R.id.tv_clear);
                tv_permissions_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.preventFastClick()) {
                            //权限设置
                            if (null == lowerVideoDialog) {
                                lowerVideoDialog = new LowerVideoDialog(getActivity());
                            }
                            // The listener is replaced on each tap, while the dialog itself is
                            // created only once; confirming in it sends the off-shelf request.
                            lowerVideoDialog.setOnLowerVideoClickListener(new LowerVideoDialog.OnLowerVideoClickListener() {
                                @Override
                                public void onLowerVideo() {
                                    lowerVido();
                                }
                            });
                            lowerVideoDialog.show();
                            // The popup is dismissed right after the confirm dialog is shown, so
                            // only the dialog stays on screen.
                            mPopupWindow.dismiss();
                        }
                    }
                });
                tv_deleted.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.preventFastClick()) {
                            //删除视频
                            delectedVido();
                            mPopupWindow.dismiss();
                        }
                    }
                });
                tv_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.preventFastClick()) {
                            //取消
                            mPopupWindow.dismiss();
                        }
                    }
                });
                break;
            case R.layout.pop_video_not_pass_setting:
                tv_editor_setting = view.findViewById(R.id.tv_editor_setting);
                tv_not_pass_deleted = view.findViewById(R.id.tv_not_pass_deleted);
                tv_not_pass_clear = view.findViewById(R.id.tv_not_pass_clear);
                tv_editor_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.preventFastClick()) {
                            //编辑
                            UpLoadVideoActivity.startthis(getActivity(), myPublicVideoVo, true);
                            mPopupWindow.dismiss();
                        }
                    }
                });
                tv_not_pass_deleted.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.preventFastClick()) {
                            //删除视频
                            delectedVido();
                            mPopupWindow.dismiss();
                        }
                    }
                });
                tv_not_pass_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.preventFastClick()) {
                            //取消
                            mPopupWindow.dismiss();
                        }
                    }
                });
                break;
        }
    }

    //删除
    private void delectedVido() {
        // The request runs on the io scheduler and its result is handled on the main thread,
        // because the callbacks show toasts.
        JlHttpUtils.getInterface(WebApiPublicService.class).deleteVideo(myPublicVideoVo.getVideoModel().getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber(getActivity()) {
            @Override
            public void onNetReqStart(Disposable d) {
                super.onNetReqStart(d);
            }

            @Override
            public void onNetReqResult(RespBase resp) {
                if (resp.isSuccess()) {
                    ToastUtils.showCenterToast(getActivity(), "删除成功");
                    // On success a RxBusVo(6) event is posted so that other screens subscribed to
                    // RxBus can react; the activity itself stays open.
                    RxBus.get().post(new RxBusVo(6));
                } else {
                    // A failure with a blank message shows nothing to the user.
                    if (StringUtils.isNotBlank(resp.getMsg())) {
                        ToastUtils.showCenterToast(getActivity(), resp.getMsg());
                    }
                }
            }

            @Override
            public void onNetReqFinshed(boolean isError, Throwable err, RespBase resp) {
                super.onNetReqFinshed(isError, err, resp);
            }
        });
    }

    //下架
    private void lowerVido() {
        // Built the same way as delectedVido, but calls lowerShelfVideo for the same video id.
        JlHttpUtils.getInterface(WebApiPublicService.class).lowerShelfVideo(myPublicVideoVo.getVideoModel().getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber(getActivity()) {
            @Override
            public void onNetReqStart(Disposable d) {
                super.onNetReqStart(d);
            }

            @Override
            public void onNetReqResult(RespBase resp) {
                if (resp.isSuccess()) {
                    ToastUtils.showCenterToast(getActivity(), "下架成功");
                    // Posts the same event code 6 as a delete, so subscribers cannot tell the two
                    // outcomes apart from the code alone.
                    RxBus.get().post(new RxBusVo(6));
                } else {
                    if (StringUtils.isNotBlank(resp.getMsg())) {
                        ToastUtils.showCenterToast(getActivity(), resp.getMsg());
                    }
                }
            }

            @Override
            public void onNetReqFinshed(boolean isError, Throwable err, RespBase resp) {
                super.onNetReqFinshed(isError, err, resp);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // releaseAllVideos is static and stops every player. Playback does not start again on
        // resume, because setup and startVideo run only from onCreate.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs still attached when the activity goes away would leak its window, so any that
        // were created are cancelled here.
        if (null != videoStatusDialog) {
            videoStatusDialog.cancel();
        }
        if (null != shareDialog) {
            shareDialog.cancel();
        }
        if (null != lowerVideoDialog) {
            lowerVideoDialog.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // 播放器先处理返回键（如退出全屏）
        if (JZVideoPlayer.backPress()) {
            // Returning here means the player consumed the key, so the activity does not finish.
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected boolean showTitleBar() {
        // These title-bar views come from BaseActivity; all of them are hidden so the video fills
        // the screen, and whether a title bar is shown is still left to the base class.
        xqtitle_textview.setVisibility(View.GONE);
        xqtitle_left_layout.setVisibility(View.GONE);
        xqtitle_right_layout.setVisibility(View.GONE);
        title_bottom_line.setVisibility(View.GONE);
        return super.showTitleBar();
    }

    @Override
    protected boolean enableSwipeBack() {
        // Lets the user leave the screen with a swipe as well as the back button.
        return true;
    }

    @Override
    protected int getTitlBarColor() {
        // An opaque white title-bar color, equal to 0xFFFFFFFF.
        return Color.rgb(255, 255, 255);
    }
}
