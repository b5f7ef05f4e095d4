/*
 * Shows the user's bound bank card or, when none is bound, an entry for adding one. initData asks
 * the server for the card list when the screen is created and again on each new intent. A null
 * reply shows the add entry. Otherwise the reply is decoded into a BankCardVo, which fills the
 * bank name, masked number and icon and puts an unbind label into the title bar's right area; that
 * label opens UnBindCardActivity with the card's phone. The add entry opens AddCardActivity, and
 * leaving with back also opens BankWithdrawalActivity.
 */
package com.shop.yzgapp.ac.bank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.withdraw.BankWithdrawalActivity;
import com.shop.yzgapp.vo.BankCardVo;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

public class AddBankCardActivity extends BaseActivity {

    @BindView(R.id.ll_add_bank_card)
    LinearLayout ll_add_bank_card;
    @BindView(R.id.ll_add_bank_card_info)
    LinearLayout ll_add_bank_card_info;

    @BindView(R.id.tv_bank_card_name)
    TextView tv_bank_card_name;
    @BindView(R.id.tv_card_no)
    TextView tv_card_no;    // 卡号
    @BindView(R.id.tv_bank_card_name_bt)
    TextView tv_bank_card_name_bt;

    @BindView(R.id.iv_bank_icon)
    ImageView iv_bank_icon;

    /**
     * Starts the screen with no extras, since everything it shows is loaded from the server.
     */
    public static void startthis(Context activity){
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_bank_card);
        // Loads the card state once on creation, after the layout is set.
        initData();
    }

    @Override
    protected boolean showTitleBar() {
        // Sets the title text, then leaves to the base class the choice of whether the bar is
        // shown.
        xqtitle_textview.setText("银行卡管理");
        return super.showTitleBar();
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }

    @Override
    protected int getTitlBarColor() {
        // All three channels at 255 give an opaque white title bar.
        return Color.rgb(255, 255, 255);
    }

    private void initData(){
        // The request runs on the IO scheduler and the reply is observed on the main thread, so
        // the callbacks below may touch views directly.
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .cardInfoList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase result) {
                        if(result.isSuccess()){
                            // A reload (new intent) first drops the unbind entry of the card shown
                            // before, so it is there once and only while a card is bound.
                            xqtitle_right_layout.removeAllViews();
                            xqtitle_right_layout.setOnClickListener(null);
                            // No data means no bound card: the add entry is shown, the card panel
                            // is hidden, and the title's right area stays empty because it was
                            // cleared just above.
                            if(result.getData() == null){ // 没有绑定银行卡
                                ll_add_bank_card.setVisibility(View.VISIBLE);
                                ll_add_bank_card_info.setVisibility(View.GONE);
                                return;
                            }

                            // The data is a JSON string. If decoding yields null, neither panel
                            // changes visibility, so the screen keeps whatever it showed before.
                            BankCardVo bankCardVo = Json.str2Obj(result.getData(), BankCardVo.class);
                            if (bankCardVo != null) {
                                ll_add_bank_card.setVisibility(View.GONE);
                                ll_add_bank_card_info.setVisibility(View.VISIBLE);

                                // The bank text is split on the middle dot. With three parts,
                                // "A·B·C" puts A in the name line and C in the lower line. With
                                // two parts, "A·B" puts A and B there.
                                String[] bankName = bankCardVo.getCardBank().split("·");
                                if(bankName.length > 2){
                                    tv_bank_card_name.setText(bankName[0]);
                                    tv_bank_card_name_bt.setText(bankName[2]);
                                } else {
                                    tv_bank_card_name.setText(bankName[0]);
                                    tv_bank_card_name_bt.setText(bankName[1]);
                                }
                                // Only the first and last four characters of the number are kept
                                // around fixed stars: "1234567890123456" becomes "1234 **** ****
                                // 3456".
                                tv_card_no.setText(bankCardVo.getCardNo().substring(0, 4) + " **** **** " + bankCardVo.getCardNo().substring(bankCardVo.getCardNo().length() - 4, bankCardVo.getCardNo().length()));
                                Glide.with(getActivity()).load(bankCardVo.getCardIcon()).into(iv_bank_icon);

                                // The label is built in code on each load because the right area
                                // was emptied at the start of this callback.
                                TextView tv_unbind = new TextView(getActivity());
                                tv_unbind.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                                tv_unbind.setText("解除绑定");
                                tv_unbind.setTextSize(15);
                                tv_unbind.setTextColor(getResources().getColor(R.color.d_9372e6));
                                xqtitle_right_layout.addView(tv_unbind);
                                // The listener is set on the whole right area, not on the label.
                                // It captures this bankCardVo, so the unbind screen gets the phone
                                // of the card shown now.
                                xqtitle_right_layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UnBindCardActivity.startthis(getActivity(), bankCardVo.getCardPhone());
                                    }
                                });
                            }
                        } else {
                            // A failed reply shows the server message only when it is not blank;
                            // otherwise the screen stays as it was.
                            if(StringUtils.isNotBlank(result.getMsg())){
                                ToastUtils.showCenterToast(getActivity(), result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetReqStart(Disposable d) {
                        super.onNetReqStart(d);
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable error, RespBase reqResult) {
                        super.onNetReqFinshed(isError, error, reqResult);
                    }
                });
    }

    @OnClick({R.id.ll_add_bank_card})
    public void onClick(View view) {
        // A tap that the helper rejects as too soon after the previous one is dropped.
        if (!FastClickUtils.preventFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_add_bank_card:  // 添加银行卡
                // false makes AddCardActivity return to this screen, not to withdrawal, after a
                // successful bind.
                AddCardActivity.startthis(getActivity(), false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first finishes this screen the usual way and then opens the withdrawal screen, so
        // back leads there whatever screen came before.
        super.onBackPressed();
        BankWithdrawalActivity.startthis(getActivity());
    }
}
