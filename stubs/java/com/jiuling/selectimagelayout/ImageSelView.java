// Stand-in for the jiuling select-image layout (not served): only the members this app calls.
package com.jiuling.selectimagelayout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jiuling.jltools.util.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.RxSelImageResultBean;

/**
 * A grid of picked images, four to a row, ending with an add tile (sort Integer.MAX_VALUE). A tap on
 * the add tile picks an image through MultiImageSelector and appends it.
 */
public class ImageSelView extends GridLayout {

    private static final int COLUMNS = 4;

    private final List<ImageSelBean> images = new ArrayList<>();
    private final ImageSelBean addTile = new ImageSelBean(null, Integer.MAX_VALUE);
    private Activity activity;
    private String requestUuid;
    private Observable<RxSelImageResultBean> observable;
    private Disposable disposable;
    private final int margin = (int) (4 * getResources().getDisplayMetrics().density);

    public ImageSelView(Context context) {
        this(context, null);
    }

    public ImageSelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMNS);
        updateUi();
    }

    /** The activity the picker is started from. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Appends an image (local path or URL); call updateUi() to show it. */
    public void addImageSelBean(String url) {
        images.add(new ImageSelBean(url, images.size()));
    }

    /** The images in order, then the add tile. */
    public List<ImageSelBean> getSelectImages() {
        List<ImageSelBean> list = new ArrayList<>(images);
        list.add(addTile);
        return list;
    }

    public void updateUi() {
        removeAllViews();
        for (ImageSelBean bean : getSelectImages()) {
            ImageView tile = new ImageView(getContext());
            if (bean == addTile) {
                tile.setScaleType(ImageView.ScaleType.CENTER);
                tile.setImageResource(android.R.drawable.ic_input_add);
                tile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick();
                    }
                });
            } else {
                Glide.with(getContext()).load(bean.getUrl()).apply(RequestOptions.centerCropTransform()).into(tile);
            }
            LayoutParams params = new LayoutParams();
            params.setMargins(margin, margin, margin, margin);
            addView(tile, params);
        }
    }

    private void pick() {
        requestUuid = UUID.randomUUID().toString();
        MultiImageSelector.create().showCamera(true).single().start(activity, 1, requestUuid);
    }

    /** Square tiles, COLUMNS to the row's width. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int size = Math.max(0, width / COLUMNS - 2 * margin);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getLayoutParams().width = size;
            getChildAt(i).getLayoutParams().height = size;
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        observable = RxBus.get().register(RxSelImageResultBean.class);
        disposable = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (requestUuid != null && requestUuid.equals(result.getRxRequestUUID())) {
                for (String path : result.getResultList()) {
                    addImageSelBean(path);
                }
                updateUi();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        disposable.dispose();
        RxBus.get().unregister(RxSelImageResultBean.class, observable);
        super.onDetachedFromWindow();
    }
}
