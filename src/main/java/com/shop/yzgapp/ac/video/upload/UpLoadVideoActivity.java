/*
 * Builds a video post from user picks and sends it as a draft or a submission. Choosing a video
 * opens the system picker; the returned file is compressed on a background task and uploaded, and
 * the server URL lands in videoPath. Choosing a cover goes through the image selector and a crop
 * step, both reported over RxBus, and the upload's URL lands in loadImagePath. Goods are appended
 * to mDatas, and the adapter's list is refreshed from it after each change. A tag is placed in
 * front of the title, and publicVideo then reads all of this state to build one save-or-submit
 * request.
 */
package com.shop.yzgapp.ac.video.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.iceteck.silicompressorr.SiliCompressor;
import com.jiuling.jltools.dialog.DataProgressDialog;
import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.requestvo.SaveOrSubmitVideoRequest;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.RxBus;
import com.jiuling.jltools.util.ScreenUtils;
import com.jiuling.jltools.util.SdCardTools;
import com.jiuling.jltools.util.ToastUtils;
import com.jiuling.jltools.vo.VideoModelVo;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.video.AddVideoTagActivity;
import com.shop.yzgapp.adapter.UpLoadVideoAdapter;
import com.shop.yzgapp.utils.DeleteUtil;
import com.shop.yzgapp.utils.VideoFileUtils;
import com.shop.yzgapp.vo.AddShopVo;
import com.shop.yzgapp.vo.GoodsListVo;
import com.shop.yzgapp.vo.MyPublicVideoVo;
import com.shop.yzgapp.vo.RxBusVo;
import com.shop.yzgapp.widget.CornerTransformView;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;
import com.yalantis.ucrop.RxCropResultBean;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.RxSelImageResultBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

/**
 * 上传视频页面
 * */
public class UpLoadVideoActivity extends BaseActivity {

    @BindView(R.id.tv_public_video)
    TextView tv_public_video;

    @BindView(R.id.iv_video)
    ImageView iv_video;

    @BindView(R.id.tv_add_shop_number)
    TextView tv_add_shop_number;

    @BindView(R.id.ll_shop_list)
    LinearLayout ll_shop_list;

    @BindView(R.id.tv_add_shop)
    TextView tv_add_shop;

    @BindView(R.id.rc_add_shop)
    RecyclerView rc_add_shop;

    @BindView(R.id.et_video_title)
    EditText et_video_title;

    /**
     * Stream of image-selector results from RxBus; registered in registObservable and released in
     * unRegistObservable, like the other two streams.
     */
    private Observable<RxSelImageResultBean> selectObservable;
    private Observable<RxCropResultBean> cropObservable;
    private Observable<RxBusVo> rxBusVoShopObservable;
    /**
     * Fresh id for each cover pick; selection events carrying any other id are dropped, so a
     * selection made for another screen on the same bus is not taken as this cover.
     */
    public String currentRxquestUuid;
    /**
     * Request code the video picker result comes back under in onActivityResult.
     */
    private static final int REQUEST_FOR_VIDEO_FILE = 0;
    public static final int REQUEST_INTRODUCT_IMAGE = 1;
    /**
     * 压缩视频用的
     * */
    private DataProgressDialog dataLoadDialog;
    /**
     * Output folder for compressed videos; after a video upload succeeds, its .mp4 files are
     * deleted.
     */
    private File compressDir;
    /**
     * Passed to loadImage: IMAGE_TYPE chooses the image endpoint and stores the URL in
     * loadImagePath, VIDEO_TYPE the video endpoint and videoPath.
     */
    private static final int IMAGE_TYPE = 1;
    private static final int VIDEO_TYPE = 2;

    /**
     * Its item list is never edited piecemeal; it is cleared and refilled from mDatas after every
     * change.
     */
    private UpLoadVideoAdapter upLoadVideoAdapter;

    /**
     * 是否是编辑视频
     * */
    private boolean isEdit;

    /**
     * Only set when started through the three-argument startthis; in edit mode onCreate reads its
     * video model without a null check, so isEdit true needs a non-null value with a video model.
     */
    private MyPublicVideoVo myPublicVideoVo;

    /**
     * Attached goods and the list publicVideo reads. addAll never removes duplicates, so picking
     * the same goods twice gives two entries and two ids in the request.
     */
    private List<AddShopVo> mDatas = new ArrayList<>();

    /**
     * 视频tag
     * */
    private String videoTag;

    /**
     * Starts with no extras, so isEdit falls back to false and the form is empty.
     */
    public static void startthis(Context context){
        Intent intent = new Intent(context,UpLoadVideoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for a saved video; isEdit true fills the form from myPublicVideoVo.
     */
    public static void startthis(Context context, MyPublicVideoVo myPublicVideoVo,boolean isEdit){
        Intent intent = new Intent(context,UpLoadVideoActivity.class);
        intent.putExtra("MyPublicVideoVo",myPublicVideoVo);
        intent.putExtra("isEdit",isEdit);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_upload_video);
        // Null when the screen was opened through the one-argument startthis.
        myPublicVideoVo = (MyPublicVideoVo) getIntent().getSerializableExtra("MyPublicVideoVo");
        isEdit = getIntent().getBooleanExtra("isEdit",false);

        // Edit mode copies the saved cover and video URLs into the same fields the uploads fill,
        // so re-publishing without new picks sends them back unchanged.
        if (isEdit) {
            tv_public_video.setText("重新发布");
            if (StringUtils.isNotBlank(myPublicVideoVo.getVideoModel().getPosterUrl())){
                CornerTransformView cornerTransformView = new CornerTransformView(getActivity(), ScreenUtils.dip2px(getActivity(),5));
                cornerTransformView.setExceptCorner(false, false, false, false);
                Glide.with(getActivity()).load(myPublicVideoVo.getVideoModel().getPosterUrl()).apply(RequestOptions.bitmapTransform(cornerTransformView)).into(iv_video);
                loadImagePath = myPublicVideoVo.getVideoModel().getPosterUrl();
            }

            if (StringUtils.isNotBlank(myPublicVideoVo.getVideoModel().getVideoUrl())){
                videoPath = myPublicVideoVo.getVideoModel().getVideoUrl();
            }

            if (StringUtils.isNotBlank(myPublicVideoVo.getVideoModel().getTitle())){
                et_video_title.setText(myPublicVideoVo.getVideoModel().getTitle());
            }

            if (myPublicVideoVo.getGoodsList()!=null && myPublicVideoVo.getGoodsList().size()>0){
                ll_shop_list.setVisibility(View.VISIBLE);
                tv_add_shop.setVisibility(View.GONE);
                tv_add_shop_number.setText("已添加商品 "+myPublicVideoVo.getGoodsList().size());
            }else {
                ll_shop_list.setVisibility(View.GONE);
                tv_add_shop.setVisibility(View.VISIBLE);
            }
        }

        // The saved goods are copied into mDatas and the adapter inside initView, after the views
        // above are set.
        initView();
    }

    @Override
    protected boolean showTitleBar() {
        // Title text is set before the base class decides whether to show the bar.
        xqtitle_textview.setText("发布视频");
        return super.showTitleBar();
    }

    @Override
    protected int getTitlBarColor() {
        return Color.rgb(255,255,255);
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }

    private void initView(){
        // Layout manager that catches IndexOutOfBoundsException during layout, logs it and drops
        // that layout pass instead of letting it crash the screen.
        LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(getActivity()){
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };
        rc_add_shop.setLayoutManager(linearLayoutManager);
        upLoadVideoAdapter = new UpLoadVideoAdapter(getActivity());
        // Stable ids must be turned on before the adapter is attached, which is why this comes
        // before setAdapter.
        upLoadVideoAdapter.setHasStableIds(true);
        ((DefaultItemAnimator) rc_add_shop.getItemAnimator()).setSupportsChangeAnimations(false);
        rc_add_shop.setAdapter(upLoadVideoAdapter);

        if (isEdit){
            if (myPublicVideoVo.getGoodsList()!=null && myPublicVideoVo.getGoodsList().size()>0){
                ll_shop_list.setVisibility(View.VISIBLE);
                tv_add_shop.setVisibility(View.GONE);
                tv_add_shop_number.setText("已添加商品 "+myPublicVideoVo.getGoodsList().size());
                // Each saved goods entry becomes an AddShopVo; no goodsId is set on these, so
                // publicVideo falls back to their id.
                for (GoodsListVo goodsListVo:myPublicVideoVo.getGoodsList()) {
                    AddShopVo addShopVo = new AddShopVo();
                    addShopVo.setImagesUrl(goodsListVo.getGoodsImages());
                    addShopVo.setGoodsImages(goodsListVo.getGoodsImages());
                    addShopVo.setGoodsCode(goodsListVo.getGoodsCode());
                    addShopVo.setGoodsName(goodsListVo.getGoodsName());
                    addShopVo.setRetailPrice(goodsListVo.getRetailPrice());
                    addShopVo.setId(goodsListVo.getId());
                    mDatas.add(addShopVo);
                }

                // The adapter is refilled from mDatas instead of sharing the list, so later edits
                // to mDatas appear only after this refill.
                upLoadVideoAdapter.getmItems().clear();
                upLoadVideoAdapter.getmItems().addAll(mDatas);
                upLoadVideoAdapter.notifyDataSetChanged();

            }else {
                ll_shop_list.setVisibility(View.GONE);
                tv_add_shop.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 实时获取标题
         * */
        et_video_title.addTextChangedListener(new MyTextWatcher());
    }

    /**
     * 视频标题
     * */
    private String videoTitle;
    /**
     * 视频封面路径
     * */
    private String loadImagePath;
    /**
     * 视频路径
     * */
    private String videoPath;

    /**
     * Set to the screen size just before compression and read by VideoCompressAsyncTask as the
     * target size.
     */
    private int width = 0;
    private int height = 0;
    /**
     * One handler for every tappable view on the page; the view id picks the action.
     */
    @OnClick({R.id.tv_add_shop_number, R.id.tv_add_shop,R.id.iv_video,R.id.tv_save_drafts,R.id.tv_public_video,R.id.tv_video_bg,R.id.tv_add_tag,R.id.tv_deleted_shop})
    public void onClick(View v){
        // A false result means the tap came too soon after the last one, and it is ignored, so a
        // double tap cannot send two requests.
        if(!FastClickUtils.preventFastClick()){
            return;
        }
        switch (v.getId()){
            case R.id.tv_add_shop_number:
            case R.id.tv_add_shop:
                // Picked goods come back through onActivityResult code 100 or an RxBusVo event;
                // both paths append to mDatas.
                AddShopToVideoActivity.startthis(getActivity(),mDatas);
                break;
            case R.id.iv_video:
                chooseVideo();
                break;
            case R.id.tv_public_video:
                // Type 2 submits and checks the required fields; type 1 below saves a draft with
                // whatever is filled in.
                publicVideo(2);
                break;
            case R.id.tv_save_drafts:
                publicVideo(1);
                break;
            case R.id.tv_video_bg:
                chooseAlbum();
                break;
            case R.id.tv_add_tag:
                AddVideoTagActivity.startthis(getActivity());
                break;
            case R.id.tv_deleted_shop:
                // 删除选中的商品
                for (AddShopVo addShopVo : upLoadVideoAdapter.getmItems()) {
                    if (addShopVo.isSelected()) {
                        mDatas.remove(addShopVo);
                    }
                }

                // The count is updated even when it reaches zero; at zero the list is then hidden
                // and the add button shown again.
                tv_add_shop_number.setText("已添加商品 "+mDatas.size());
                upLoadVideoAdapter.getmItems().clear();
                upLoadVideoAdapter.getmItems().addAll(mDatas);
                upLoadVideoAdapter.notifyDataSetChanged();
                if (mDatas.size() == 0){
                    ll_shop_list.setVisibility(View.GONE);
                    tv_add_shop.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 选择视频
     * */
    private void chooseVideo(){
        Intent intent = new Intent();
        // Before KitKat the general content picker is used; from KitKat on, the document picker
        // with openable files; both return under REQUEST_FOR_VIDEO_FILE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("video/*");
        }
        startActivityForResult(intent, REQUEST_FOR_VIDEO_FILE);
    }

    /**
     * 发布视频
     * @param type 1?草稿:2?已提交
     * */
    private void publicVideo(int type){
        SaveOrSubmitVideoRequest request = new SaveOrSubmitVideoRequest();
        VideoModelVo videoModelVo = new VideoModelVo();
        // A draft needs no field; each value is sent only when it is non-blank or non-empty.
        if (type == 1){ // 草稿 (不需要必须字段)
            if (StringUtils.isNotBlank(loadImagePath)){
                videoModelVo.setPosterUrl(loadImagePath);
            }

            String title = et_video_title.getText().toString();
            if (StringUtils.isNotBlank(title)){
                videoModelVo.setTitle(title);
            }

            if (mDatas.size()>0){
                List<String> goodIdList = new ArrayList<>();
                for (AddShopVo addShopVo:mDatas) {
                    // Prefers goodsId and falls back to id: an entry loaded from a saved video has
                    // a blank goodsId and id "7", so "7" is sent.
                    goodIdList.add(StringUtils.isNotBlank(addShopVo.getGoodsId()) ? addShopVo.getGoodsId():addShopVo.getId());
                }
                request.setGoodsIdList(goodIdList);
            }

            if (StringUtils.isNotBlank(videoPath)){
                videoModelVo.setVideoUrl(videoPath);
            }

            // In edit mode the existing video's id goes with the request; without edit data the id
            // stays unset.
            if (isEdit){
                if (myPublicVideoVo != null && myPublicVideoVo.getVideoModel()!=null){
                    videoModelVo.setId(myPublicVideoVo.getVideoModel().getId());
                }
            }

            if (StringUtils.isNotBlank(videoTag)){
                videoModelVo.setTag(videoTag);
            }


            request.setVideoModel(videoModelVo);
            request.setType(type);

        }else { // 提交
            // Checks run in this order: cover, title, goods, video; the first one missing shows a
            // toast and returns with no request sent.
            if (StringUtils.isBlank(loadImagePath)){
                ToastUtils.showCenterToast(getActivity(),"请选择视频封面");
                return;
            }
            videoModelVo.setPosterUrl(loadImagePath);

            String title = et_video_title.getText().toString();
            if (StringUtils.isBlank(title)){
                ToastUtils.showCenterToast(getActivity(),"请输入视频标题");
                return;
            }
            videoModelVo.setTitle(title);

            if (mDatas.size() == 0){
                ToastUtils.showCenterToast(getActivity(),"请添加商品");
                return;
            }

            List<String> goodIdList = new ArrayList<>();
            for (AddShopVo addShopVo:mDatas) {
                goodIdList.add(StringUtils.isNotBlank(addShopVo.getGoodsId()) ? addShopVo.getGoodsId():addShopVo.getId());
            }
            request.setGoodsIdList(goodIdList);

            // Checked after the goods ids are built, so a missing video throws that list away
            // along with the request.
            if (StringUtils.isBlank(videoPath)){
                ToastUtils.showCenterToast(getActivity(),"请选择视频");
                return;
            }
            videoModelVo.setVideoUrl(videoPath);
            if (StringUtils.isNotBlank(videoTag)){
                videoModelVo.setTag(videoTag);
            }

            if (isEdit){
                if (myPublicVideoVo != null && myPublicVideoVo.getVideoModel()!=null){
                    videoModelVo.setId(myPublicVideoVo.getVideoModel().getId());
                }
            }

            request.setVideoModel(videoModelVo);
            request.setType(type);
        }

        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the toast and finish run.
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .saveOrSubmitVideo(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber(getActivity()) {
            @Override
            public void onNetReqStart(Disposable disposable) {
                super.onNetReqStart(disposable);
            }

            @Override
            public void onNetReqResult(RespBase base) {
                // Success with null data leaves the screen open with no message; a failure shows
                // the server message only when it is non-blank.
                if (base.isSuccess()){
                    if (base.getData()==null){
                        return;
                    }
                    ToastUtils.showCenterToast(getActivity(),"提交成功");
                    finish();
                }else {
                    if (StringUtils.isNotBlank(base.getMsg())){
                        ToastUtils.showCenterToast(getActivity(),base.getMsg());

                    }
                }
            }

            @Override
            public void onNetReqFinshed(boolean isError, Throwable throwable, RespBase base) {
                super.onNetReqFinshed(isError, throwable, base);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves every field as it was.
        if (resultCode == Activity.RESULT_OK){
            // Request code 100 carries picked goods under "ShopS"; data is read without a null
            // check and appended to what is already attached.
            if (requestCode == 100){ // 选择商品
                ll_shop_list.setVisibility(View.VISIBLE);
                tv_add_shop.setVisibility(View.GONE);
                List<AddShopVo> shopVos = (List<AddShopVo>) data.getSerializableExtra("ShopS");
                mDatas.addAll(shopVos);
                tv_add_shop_number.setText("已添加商品 "+mDatas.size());
                upLoadVideoAdapter.getmItems().clear();
                upLoadVideoAdapter.getmItems().addAll(mDatas);
                upLoadVideoAdapter.notifyDataSetChanged();
            }

            /**
             * 选择视频回调
             * */
            if (requestCode == REQUEST_FOR_VIDEO_FILE && data != null && data.getData() != null){ // 选择视频
                try {
                    // Turns the picker's content Uri into a file path; a URISyntaxException jumps
                    // to the catch below, which shows the failure toast.
                    String selectedVideoPath = VideoFileUtils.getFilePath(getActivity(),data.getData());
                    width = ScreenUtils.getScreenWidth(getActivity());
                    height = ScreenUtils.getScreenHeight(getActivity());
                    // Compressed output goes under the public Movies folder in a
                    // Silicompressor/videos subfolder.
                    compressDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                            + "/Silicompressor/videos");
                    // mkdirs() is false when the folder already exists, so isDirectory() covers
                    // that case; compression only starts when the folder is usable, and otherwise
                    // the video is not uploaded.
                    if (compressDir.mkdirs() || compressDir.isDirectory()) {
                        new VideoCompressAsyncTask(this).execute(selectedVideoPath, compressDir.getPath());
                    } else {
                        ToastUtils.showCenterToast(getActivity(), "视频上传失败");
                        return;
                    }

                    // The dialog is created once and reused. It is shown after the task starts,
                    // but onPostExecute also runs on the main thread, which is still busy here, so
                    // the dismiss always comes after this show.
                    if (dataLoadDialog == null) {
                        dataLoadDialog = new DataProgressDialog(this);
                    }
                    dataLoadDialog.setCancelable(true);// 可返回
                    dataLoadDialog.setCanceledOnTouchOutside(false);// 点击周边不取消
                    // Showing a dialog on a finishing or destroyed activity would throw, so it is
                    // skipped then.
                    if (!isXqAcDestroy() && !isFinishing()) {
                        dataLoadDialog.show();
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    ToastUtils.showCenterToast(getActivity(), "视频上传失败");
                }
            }

            // Request code 99 returns a tag under "TAG"; data is read without a null check.
            if (requestCode == 99){
                // The tag is put in front of the current title as coloured HTML, both escaped and
                // the title's line breaks kept, so they read as typed. Setting the text fires
                // MyTextWatcher, so videoTitle then holds the tag too: tag "a" with title "hi" gives
                // "#ahi", and the next tag goes in front of that.
                videoTag = data.getStringExtra("TAG");
                String fromHtml;
                if (StringUtils.isNotBlank(videoTitle)){
                    fromHtml = "<font color='#9372E6'>#"+TextUtils.htmlEncode(videoTag)+"</font><font color='#000000'>"+TextUtils.htmlEncode(videoTitle).replace("\n", "<br>")+"</font>";
                }else {
                    fromHtml = "<font color='#9372E6'>#"+TextUtils.htmlEncode(videoTag)+"</font>";
                }
                // From Android N the compact HTML mode is used; older versions only have the
                // one-argument fromHtml.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                    et_video_title.setText(Html.fromHtml(fromHtml,Html.FROM_HTML_MODE_COMPACT));
                }else {
                    et_video_title.setText(Html.fromHtml(fromHtml));
                }
            }

        }
    }

    /**
     * Inner class, so it holds the activity and reads its width, height and dataLoadDialog.
     * paths[0] is the source video and paths[1] the output folder.
     */
    class VideoCompressAsyncTask extends AsyncTask<String, String, String> {

        Context mContext;

        public VideoCompressAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = null;
            try {
                // Returns the compressed file's path; on URISyntaxException filePath stays null,
                // and onPostExecute treats null as failure.
                filePath = SiliCompressor.with(mContext).compressVideo(paths[0], paths[1],width,height,0);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return filePath;

        }


        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            // The dialog is dismissed before the result is checked, so it also closes when
            // compression failed.
            if (dataLoadDialog!= null){
                dataLoadDialog.dismiss();
            }
            // The compressed file is uploaded as a video; on success videoPath becomes the server
            // URL. A failed compression gives no file, and nothing is uploaded.
            if (compressedFilePath == null) {
                ToastUtils.showCenterToast(getActivity(), "视频上传失败");
                return;
            }
            loadImage(compressedFilePath,VIDEO_TYPE);
        }
    }


    /**
     * 选择封面
     * */
    private void chooseAlbum(){
        //每次调用使用不同的uuid进行区分
        currentRxquestUuid =  UUID.randomUUID().toString();
        // Single-pick mode with the camera offered; the uuid travels with the result so the
        // handler below can match it.
        MultiImageSelector selectUtil = MultiImageSelector.create().showCamera(true);
        selectUtil.single();
        selectUtil.start(getActivity(), 1/*多图选择的最大数量*/, currentRxquestUuid);
    }

    @Override
    protected void registObservable() {
        super.registObservable();
        selectObservable = RxBus.get().register(RxSelImageResultBean.class);
        selectObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxSelImageResultBean>() {
            @Override
            public void accept(RxSelImageResultBean rxSelImageResultBean) {
                // A null event, an id from another request or an empty list ends the handler
                // without starting a crop.
                if (rxSelImageResultBean == null){
                    return;
                }
                if (!StringUtils.equals(currentRxquestUuid,rxSelImageResultBean.getRxRequestUUID())){
                    return;
                }
                if (rxSelImageResultBean.getResultList().isEmpty()) {
                    return ;
                }
                // Only the first selected file is cropped, which matches the single-pick mode.
                Uri sourceUri = Uri.fromFile(new File((String) rxSelImageResultBean.getResultList().get(0)));
                //  裁剪后输出文件路径
                Uri desUri = Uri.fromFile(new File(SdCardTools.getUploadImageTempDir(getActivity()), "user_image" + System.currentTimeMillis()+".png"));
                // The crop writes a PNG to the upload temp folder with a time-based name, fixed at
                // a 4:5 ratio and no larger than 100 by 125 dp in pixels.
                UCrop.Options options = new UCrop.Options();
                options.setAllowedGestures(1, 2, 3);
                //是否隐藏底部容器，默认显示
                options.setHideBottomControls(true);
                //设置状态栏颜色、标题栏背景颜色
                options.setToolbarColor(ActivityCompat.getColor(getActivity(),R.color.mis_actionbar_color));
                options.setStatusBarColor(ActivityCompat.getColor(getActivity(), R.color.mis_actionbar_color));
                //  设置裁剪质量
                options.setCompressionQuality(100);
                //显示裁剪框
                options.setShowCropFrame(true);
                //是否可以自由拖动，默认可以
                options.setFreeStyleCropEnabled(false);
                //显示裁剪框网格线
                options.setShowCropGrid(true);
                //  图片裁剪界面  比例 为 4:5   最大分辨率为 100*125 dp
                UCrop.of(sourceUri, desUri)
                        .withOptions(options)
                        .withAspectRatio(4, 5)
                        .withMaxResultSize(ScreenUtils.dip2px(getActivity(),100f), ScreenUtils.dip2px(getActivity(),125f))
                        .start(getActivity());
                // 跳转到图片裁剪界面
            }
        });



        // A successful crop is previewed with 5 dp rounded corners and uploaded as the cover; a
        // failed crop is ignored. Crop events carry no uuid check, so any successful crop on the
        // bus triggers an upload while this screen is registered.
        cropObservable = RxBus.get().register(RxCropResultBean.class);
        cropObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxCropResultBean>() {
            @Override
            public void accept(RxCropResultBean cropResultBean) {
                if (cropResultBean.isSuccess()) {
                    String cropImagePath = cropResultBean.getFilePath();
                    CornerTransformView cornerTransformView = new CornerTransformView(getActivity(),ScreenUtils.dip2px(getActivity(),5));
                    cornerTransformView.setExceptCorner(false, false, false, false);
                    Glide.with(getActivity()).load(cropImagePath).apply(RequestOptions.bitmapTransform(cornerTransformView)).into(iv_video);
                    loadImage(cropImagePath,IMAGE_TYPE);

                }
            }
        });

        // Goods sent over the bus are appended the same way as the code 100 result; a null or
        // empty list changes nothing.
        rxBusVoShopObservable = RxBus.get().register(RxBusVo.class);
        rxBusVoShopObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxBusVo>() {
            @Override
            public void accept(RxBusVo vo) throws Exception {
                if (vo!= null && vo.getAddShopVos() != null && vo.getAddShopVos().size() > 0){
                    ll_shop_list.setVisibility(View.VISIBLE);
                    tv_add_shop.setVisibility(View.GONE);
                    mDatas.addAll(vo.getAddShopVos());
                    tv_add_shop_number.setText("已添加商品 "+mDatas.size());
                    upLoadVideoAdapter.getmItems().clear();
                    upLoadVideoAdapter.getmItems().addAll(mDatas);
                    upLoadVideoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 上传图片或视频
     * @param path 文件路径
     * @param type 1?图片:2?视频
     * */
    private void loadImage(String path,int type){
        // One form part named "file", holding the whole file under its own name, for both image
        // and video uploads.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        builder.addFormDataPart("file", file.getName(), body);
        MultipartBody requestBody =builder.build();

        (type == IMAGE_TYPE ? JlHttpUtils.getInterface(WebApiPublicService.class).uploadImg(requestBody)
                : JlHttpUtils.getInterface(WebApiPublicService.class).uploadVideo(requestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber(getActivity()) {
            @Override
            public void onNetReqStart(Disposable disposable) {
                super.onNetReqStart(disposable);
            }

            @Override
            public void onNetReqResult(RespBase base) {
                // On success the returned URL replaces the old cover or video path; on failure the
                // server message is shown and the old path stays.
                if (base.isSuccess()){
                    if (type == IMAGE_TYPE){
                        loadImagePath = base.getData();
                    }else {
                        ToastUtils.showCenterToast(getActivity(),"上传视频成功");
                        // Only after a video upload succeeds are the compressed .mp4 files removed
                        // from compressDir.
                        videoPath =base.getData();
                        // 如果压缩过，删除缓存
                        DeleteUtil.delete(compressDir+"",false,".mp4");
                    }
                }else {
                    ToastUtils.showCenterToast(getActivity(),base.getMsg());
                }
            }

            @Override
            public void onNetReqFinshed(boolean isError, Throwable throwable, RespBase base) {
                super.onNetReqFinshed(isError, throwable, base);
            }
        });
    }

    /**
     * Keeps videoTitle equal to the field text so the tag handler can rebuild the title from it.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires for typing and for setText alike, so after a tag is added videoTitle holds the
            // tag as well.
            videoTitle = s.toString();
        }
    }

    /**
     * Releases the three streams registered in registObservable; a stream left registered would
     * keep delivering events to this finished screen.
     */
    @Override
    public void unRegistObservable() {
        super.unRegistObservable();
        RxBus.get().unregister(RxSelImageResultBean.class,selectObservable);
        RxBus.get().unregister(RxCropResultBean.class,cropObservable);
        RxBus.get().unregister(RxBusVo.class,rxBusVoShopObservable);
    }

    @Override
    protected void onDestroy() {
        // The dialog is cancelled so it does not outlive the screen while a compression is still
        // running.
        super.onDestroy();
        if (dataLoadDialog!= null){
            dataLoadDialog.cancel();
        }
    }
}
