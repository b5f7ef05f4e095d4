/*
 * Lets the user withdraw an amount to their bound bank card. On creation, and again on each new
 * intent, it loads the card info and then the service ratio, one request after the other, behind a
 * single progress dialog that the second request closes. onClick checks the typed amount against
 * the balance passed in the intent, puts it with the loaded card id into a request and sends it.
 * On success it opens the success screen and finishes this one. cardId, bankCardVo and mRatio hold
 * the last loaded values, which the click handler and the apply callback read.
 */
package com.shop.yzgapp.ac.withdraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jiuling.jltools.dialog.DataProgressDialog;
import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.requestvo.WithdrawRequest;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.bank.AddBankCardActivity;
import com.shop.yzgapp.ac.bank.AddCardActivity;
import com.shop.yzgapp.vo.BankCardVo;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class BankWithdrawalActivity extends BaseActivity {
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.iv_bank_icon)
    ImageView iv_bank_icon;
    @BindView(R.id.tv_bank_card)
    TextView tv_bank_card;
    @BindView(R.id.ll_add_card)
    LinearLayout ll_add_card;
    @BindView(R.id.tv_add_card)
    TextView tv_add_card;
    @BindView(R.id.tv_can_price)
    TextView tv_can_price;

    /**
     * Puts the balance, as text, under the extra key "unSettleAmount". onCreate reads it back, and
     * the label, the maximum check and the all-amount button all use it.
     */
    public static void startthis(Context context,String unSettleAmount) {
        Intent intent = new Intent(context, BankWithdrawalActivity.class);
        intent.putExtra("unSettleAmount", unSettleAmount);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with no balance extra, so unSettleAmount stays null. The label in initView
     * and the all-amount button receive that null unchanged.
     */
    public static void startthis(Context context) {
        Intent intent = new Intent(context, BankWithdrawalActivity.class);
        context.startActivity(intent);
    }

    /**
     * The balance from the launching intent, kept as text and parsed to a double only when
     * compared.
     */
    private String unSettleAmount;
    /**
     * Set together with cardId by the card-info callback, and cleared together when the server
     * reports no card. A null cardId blocks submission, and a null bankCardVo lets the add link
     * open its screen.
     */
    private BankCardVo bankCardVo;
    private String cardId;
    /**
     * Rebuilt on every submit click. withdrawalApply sends it and later reads its amount back for
     * the success screen.
     */
    private WithdrawRequest withdrawRequest;
    /**
     * Created once and reused by later initData calls, so a reload shows the same dialog instead
     * of stacking a new one.
     */
    private DataProgressDialog dataLoadDialog;
    /**
     * A boxed Double, so null can mean no ratio has been parsed yet.
     */
    private Double mRatio;

    /**
     * Reloads the card and the ratio without re-reading the balance extra, so the balance from the
     * first launch stays in use.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bank_withdrawal);

        // The balance is read before initView because the label text is built from it.
        this.unSettleAmount = this.getIntent().getStringExtra("unSettleAmount");
        initView();
        initData();
    }



    private void initView() {
        tv_can_price.setText("当前可提现余额为￥" + unSettleAmount +",");
    }

    /**
     * Shows the dialog only while the activity is neither finishing nor destroyed, then requests
     * the card info. Whatever the outcome, the finish callback chains initRatio, which closes the
     * dialog.
     */
    private void initData() {
        if (dataLoadDialog == null){
            dataLoadDialog = new DataProgressDialog(this);
        }
        // The back key can cancel the dialog, but a tap outside it cannot.
        dataLoadDialog.setCancelable(true);
        dataLoadDialog.setCanceledOnTouchOutside(false);
        if(!isXqAcDestroy() && !this.isFinishing()) {
            dataLoadDialog.show();
        }

        JlHttpUtils.getInterface(WebApiPublicService.class)
                .cardInfoList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqStart(Disposable d) {

                    }

                    @Override
                    public void onNetReqResult(RespBase resp) {
                        if(resp.isSuccess()){
                            // A successful response with no data means no card is bound. The card
                            // row is hidden, the add link is shown, and both card fields are
                            // cleared so an id from an earlier load cannot be submitted.
                            if(resp.getData() == null){
                                ll_add_card.setVisibility(View.GONE);
                                tv_add_card.setVisibility(View.VISIBLE);
                                cardId = null;
                                bankCardVo = null;
                            }else{
                                ll_add_card.setVisibility(View.VISIBLE);
                                tv_add_card.setVisibility(View.GONE);

                                // The data is JSON text. Its id becomes the cardId sent with the
                                // withdrawal.
                                bankCardVo = Json.str2Obj(resp.getData(),BankCardVo.class);
                                cardId = bankCardVo.getId();

                                Glide.with(getActivity())
                                        .load(bankCardVo.getCardIcon())
                                        .into(iv_bank_icon);

                                // Keeps the bank name up to the first "·" and appends the last
                                // four characters of the card number: bank "A·B" with a number
                                // ending 6789 shows "A(6789)". The card number must have at least
                                // four characters.
                                String[] split = bankCardVo.getCardBank().split("·");
                                tv_bank_card.setText(split[0]+"(" + bankCardVo.getCardNo().substring(bankCardVo.getCardNo().length() - 4,bankCardVo.getCardNo().length()+0) + ")");
                            }
                        }else{
                            // A failed response shows the server message only when that message is
                            // not blank.
                            if(StringUtils.isNotBlank(resp.getMsg())){
                                ToastUtils.showCenterToast(getActivity(), resp.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable e, RespBase resp) {
                        // Runs from the finish callback, so the ratio is requested only after the
                        // card request ends, whether it succeeded or failed. This keeps the dialog
                        // up until both requests are done.
                        initRatio();
                    }
                });
    }
    /**
     * Fetches the service ratio as text and parses it into mRatio. Its finish callback closes the
     * loading dialog.
     */
    private void initRatio() {
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .withdrawServiceRatio()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override public void onNetReqStart(Disposable d) {
                    }

                    @Override public void onNetReqResult(RespBase resp) {
                        if (resp.isSuccess()) {
                            // Null data leaves any ratio from an earlier load untouched.
                            if (resp.getData() == null) {
                                return;
                            }
                            mRatio = Double.parseDouble(resp.getData());
                        } else {
                            if (StringUtils.isNotBlank(resp.getMsg())) {
                                ToastUtils.showCenterToast(getActivity(), resp.getMsg());
                            }
                        }
                    }

                    @Override public void onNetReqFinshed(boolean isError, Throwable e, RespBase resp) {
                        // Closes the dialog opened in initData, ending the loading phase for both
                        // requests.
                        if (dataLoadDialog != null) {
                            dataLoadDialog.dismiss();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_submit_withdrawal, R.id.tv_add_card,R.id.tv_add_bank_card,R.id.tv_all_withdrawal})
    public void onClick(View view) {
        // Drops a click that FastClickUtils reports as too soon after the previous one. This is on
        // top of the debouncing listener the binding class installs.
        if (!FastClickUtils.preventFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_submit_withdrawal:
                // A fresh request for each attempt, so values from an earlier refused attempt do
                // not carry over.
                withdrawRequest = new WithdrawRequest();

                String wdjg = et_price.getText().toString();

                // The blank and number checks run before any parse. With a balance of "100", "150"
                // is refused as over the maximum, "0" or "." is refused as not an amount, and "50"
                // passes. Opened with no balance, the server alone checks the maximum.
                if(!StringUtils.isNotBlank(wdjg) || !NumberUtils.isParsable(wdjg)){
                    ToastUtils.showCenterToast(getActivity(),"请输入提现金额");
                    return;
                }
                if(unSettleAmount != null && Double.parseDouble(wdjg) > Double.parseDouble(unSettleAmount)){
                    ToastUtils.showCenterToast(getActivity(),"最大提现金额为" + unSettleAmount + ",请重新输入");
                    return;
                }
                if(Double.parseDouble(wdjg) <= 0){
                    ToastUtils.showCenterToast(getActivity(),"请输入提现金额");
                    return;
                }
                // The amount is stored before the card check, but the request is sent only after
                // both checks pass.
                withdrawRequest.setAmount(wdjg);

                if(!StringUtils.isNotBlank(cardId)){
                    ToastUtils.showCenterToast(getActivity(), "请添加银行卡");
                    return;
                }
                withdrawRequest.setCardId(cardId);

                //申请提现
                withdrawalApply();
                break;
            case R.id.tv_add_card:
                // Opens the add-card screen only when no card is loaded; with a card loaded, this
                // click does nothing.
                if(bankCardVo == null){
                    AddCardActivity.startthis(getActivity(),true);
                }
                break;
            case R.id.tv_add_bank_card:
                // Opens AddBankCardActivity whether or not a card is loaded.
                AddBankCardActivity.startthis(getActivity());
                break;
            case R.id.tv_all_withdrawal:
                // Fills in the full balance text, which equals the maximum and so passes the
                // over-maximum check.
                et_price.setText(unSettleAmount);
                break;
            default:
                break;
        }
    }

    //申请提现
    private void withdrawalApply() {
        // Sends the request built in onClick. A success with data opens the success screen with
        // the requested amount and the card label as shown, then finishes this screen so that back
        // does not return to the form. A success with null data does nothing more.
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .withdrawApply(withdrawRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqStart(Disposable d) {
                        super.onNetReqStart(d);

                    }

                    @Override
                    public void onNetReqResult(RespBase resp) {
                        if(resp.isSuccess()){
                            if(resp.getData() == null){
                                return;
                            }

                            // Without a service ratio (its request failed) the charge counts as none.
                            Double serviceCharge = Double.parseDouble(et_price.getText().toString()) * (mRatio == null ? 0 : mRatio);
                            // With a ratio of 0.006, an amount of 100 gives a charge of 0.6 and
                            // takes the last branch, while an amount of 1 gives 0.006 and takes
                            // the first.
                            if(serviceCharge < 0.01){
                                WithdrawalSuccessActivity.startthis(getActivity(),withdrawRequest.getAmount(),tv_bank_card.getText().toString());
                            }else if(serviceCharge == 0.01){
                                WithdrawalSuccessActivity.startthis(getActivity(),withdrawRequest.getAmount(),tv_bank_card.getText().toString());
                            }else{
                                WithdrawalSuccessActivity.startthis(getActivity(),withdrawRequest.getAmount(),tv_bank_card.getText().toString());
                            }
                            // Runs after the success screen is started in any branch, closing the
                            // form.
                            finish();
                        }else{
                            if(StringUtils.isNotBlank(resp.getMsg())){
                                ToastUtils.showCenterToast(getActivity(), resp.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable e, RespBase resp) {
                        super.onNetReqFinshed(isError, e, resp);
                    }
                });
    }


    /**
     * Sets the title and adds a text label to the right slot of the title bar. The listener is on
     * the whole slot, not just the label, so a tap anywhere in it opens the withdrawal order list.
     */
    @Override
    protected boolean showTitleBar() {
        xqtitle_textview.setText("提现");
        TextView tv = new TextView(getActivity());
        tv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
        tv.setText("提现账单");
        tv.setTextSize(15);
        tv.setTextColor(getResources().getColor(R.color.d_9372e6));
        xqtitle_right_layout.addView(tv);
        xqtitle_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WithdrawalOrderActivity.startthis(getActivity());
            }
        });
        return super.showTitleBar();
    }

    @Override protected int getTitlBarColor() {
        return Color.rgb(255, 255, 255);
    }

    @Override protected boolean enableSwipeBack() {
        return true;
    }
}
