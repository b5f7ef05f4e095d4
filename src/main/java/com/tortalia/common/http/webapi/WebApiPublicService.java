/*
 * Retrofit interface in which each method maps to one endpoint and returns an RxJava Observable of
 * the RespBase envelope, so callers subscribe and parse getData() themselves. Nothing is sent
 * until the Observable is subscribed. GET methods pass values as query parameters. POST methods
 * either send a body or, for single ids and codes, put the value in the query string with no body.
 */
package com.tortalia.common.http.webapi;

import com.jiuling.jltools.requestvo.AddressRequest;
import com.jiuling.jltools.requestvo.CardBindRequest;
import com.jiuling.jltools.requestvo.FeedbackRequest;
import com.jiuling.jltools.requestvo.LoginRequest;
import com.jiuling.jltools.requestvo.ResetPasswordRequest;
import com.jiuling.jltools.requestvo.SaveOrSubmitVideoRequest;
import com.jiuling.jltools.requestvo.SendSmsCodeRequest;
import com.jiuling.jltools.requestvo.ShopInfoRequest;
import com.jiuling.jltools.requestvo.ShortageWarnRequest;
import com.jiuling.jltools.requestvo.WithdrawRequest;
import com.shop.yzgapp.vo.ReqPageVo;
import com.tortalia.common.http.RespBase;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's server API, relative to the base URL. Objects and lists travel as JSON bodies, uploads
 * as a multipart form with one part "file". Every call but login, register and sendSmsCode needs
 * the session cookie.
 */
public interface WebApiPublicService {

    // 账号
    @POST("user/login")
    Observable<RespBase> login(@Body LoginRequest request);

    /**
     * Registration takes the same LoginRequest type as login; only the path differs.
     */
    @POST("user/register")
    Observable<RespBase> register(@Body LoginRequest request);

    /** type 1 注册, 3 银行卡 */
    @POST("user/sendSmsCode")
    Observable<RespBase> sendSmsCode(@Body SendSmsCodeRequest request);

    /**
     * Logout sends no body or parameters; only the request headers identify the session.
     */
    @POST("user/outLogin")
    Observable<RespBase> outLogin();

    /**
     * Password reset has its own request type rather than LoginRequest.
     */
    @POST("user/passwordRest")
    Observable<RespBase> passwordRest(@Body ResetPasswordRequest request);

    // 店铺
    @GET("shop/getShopInfo")
    Observable<RespBase> getShopInfo();

    @POST("shop/saveShopInfo")
    Observable<RespBase> saveShopInfo(@Body ShopInfoRequest request);

    @GET("shop/getShopInfos")
    Observable<RespBase> getShopInfos();

    /**
     * Creation sends an AddressRequest body, unlike saveShopInfo, which sends a ShopInfoRequest.
     */
    @POST("shop/createShopInfo")
    Observable<RespBase> createShopInfo(@Body AddressRequest request);

    @GET("shop/getShopCommisionInfo")
    Observable<RespBase> getShopCommisionInfo();

    /**
     * The id goes in the query string, as in shop/shopInfo?shopId=12; Retrofit drops a null shopId
     * from the URL instead of sending it empty.
     */
    @GET("shop/shopInfo")
    Observable<RespBase> shopInfo(@Query("shopId") String shopId);

    // 公共
    @GET("common/regionLoad")
    Observable<RespBase> regionLoad();

    /**
     * The caller builds the whole MultipartBody, including its part, before calling; uploadVideo
     * works the same way.
     */
    @POST("common/uploadImg")
    Observable<RespBase> uploadImg(@Body MultipartBody body);

    @POST("common/uploadVideo")
    Observable<RespBase> uploadVideo(@Body MultipartBody body);

    @GET("common/getCustomerPhone")
    Observable<RespBase> getCustomerPhone();

    @POST("common/submitFeedBack")
    Observable<RespBase> submitFeedBack(@Body FeedbackRequest request);

    // 银行卡与提现
    @GET("bank/cardInfoList")
    Observable<RespBase> cardInfoList();

    /**
     * The card number travels in the URL query rather than in a body.
     */
    @GET("bank/commonBankOrCard")
    Observable<RespBase> commonBankOrCard(@Query("cardNo") String cardNo);

    @POST("bank/cardBind")
    Observable<RespBase> cardBind(@Body CardBindRequest request);

    /**
     * This is a POST whose only value, the verify code, is a query parameter.
     */
    @POST("bank/cardUnBind")
    Observable<RespBase> cardUnBind(@Query("verifyCode") String verifyCode);

    @GET("withdraw/withdrawServiceRatio")
    Observable<RespBase> withdrawServiceRatio();

    @POST("withdraw/withdrawApply")
    Observable<RespBase> withdrawApply(@Body WithdrawRequest request);

    @GET("withdraw/withdrawApplyList")
    Observable<RespBase> withdrawApplyList();

    // 商品
    @GET("goods/goodsListShop")
    Observable<RespBase> goodsListShop();

    @GET("goods/queryByGoodsCode")
    Observable<RespBase> queryByGoodsCode(@Query("goodsCode") String goodsCode);

    @GET("goods/getMyGoods")
    Observable<RespBase> getMyGoods();

    @GET("goods/getGoodsSpecs")
    Observable<RespBase> getGoodsSpecs(@Query("goodsId") String goodsId);

    /**
     * This sends an array of ShortageWarnRequest, so several goods go in one call.
     */
    @POST("goods/shopWarn")
    Observable<RespBase> shopWarn(@Body List<ShortageWarnRequest> requests);

    @GET("goods/goodsListVideo")
    Observable<RespBase> goodsListVideo(@Query("videoId") String videoId);

    // 视频
    @POST("video/saveOrSubmitVideo")
    Observable<RespBase> saveOrSubmitVideo(@Body SaveOrSubmitVideoRequest request);

    /**
     * The parameter is declared as ArrayList, so callers must pass that class and not just any
     * List.
     */
    @POST("video/loadVideoByStatus")
    Observable<RespBase> loadVideoByStatus(@Body ArrayList<String> status);

    /**
     * This and the next three calls take only videoId as a query parameter and send no body.
     */
    @POST("video/lowerShelfVideo")
    Observable<RespBase> lowerShelfVideo(@Query("videoId") String videoId);

    @POST("video/putOnShelfVideo")
    Observable<RespBase> putOnShelfVideo(@Query("videoId") String videoId);

    @POST("video/submitDraftsVideo")
    Observable<RespBase> submitDraftsVideo(@Query("videoId") String videoId);

    @POST("video/deleteVideo")
    Observable<RespBase> deleteVideo(@Query("videoId") String videoId);

    // 订单
    @GET("order/orderDetails")
    Observable<RespBase> orderDetails(@Query("orderId") String orderId);

    /**
     * This uses the same code parameter as pickUpCodeVerify, but as a GET where that one is a
     * POST.
     */
    @GET("order/getByPickUpCode")
    Observable<RespBase> getByPickUpCode(@Query("code") String code);

    @POST("order/pickUpCodeVerify")
    Observable<RespBase> pickUpCodeVerify(@Query("code") String code);

    /**
     * Pages are requested with a ReqPageVo body; for example, pageNo 0 with pageSize 10 asks for
     * the first ten.
     */
    @POST("video/shelvesList")
    Observable<RespBase> shelvesList(@Body ReqPageVo reqPageVo);

    /**
     * This uses the same paging body as shelvesList.
     */
    @POST("order/shopOrders")
    Observable<RespBase> shopOrders(@Body ReqPageVo reqPageVo);
}
