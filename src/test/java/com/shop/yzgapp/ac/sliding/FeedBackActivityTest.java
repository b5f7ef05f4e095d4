/*
 * Checks the feedback screen: submit is refused with a toast for each missing or invalid field in
 * turn, and once the fields are valid and two pictures are added, the submission succeeds. The
 * uploaded picture URLs are then read back from the screen's own request object and must point at
 * the API host's file path.
 */
package com.shop.yzgapp.ac.sliding;

import android.graphics.Color;

import com.jiuling.jltools.requestvo.FeedbackRequest;
import com.jiuling.selectimagelayout.ImageSelView;
import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback: checks, then two pictures uploaded and the feedback submitted. */
public class FeedBackActivityTest extends AppTestBase {

    @Test
    public void checksThenPicturesAreUploadedAndTheFeedbackSubmitted() throws Exception {
        merchant(false);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Each pair holds the phone to type and the toast expected; the third phone is valid, so
        // the next refusal concerns the empty description.
        String[][] checks = {{"", "请输入手机号"}, {"1234567890", "请输入正确手机号"}, {"13912345678", "请输入你的问题和意见，感谢你的支持~"}};
        for (String[] check : checks) {
            type(feedback, R.id.et_phone, check[0]);
            click(feedback, R.id.tv_submit);
            assertEquals(check[1], ShadowToast.getTextOfLatestToast());
        }
        type(feedback, R.id.et_feedback_desc, "货架的视频加载慢");

        ImageSelView images = feedback.findViewById(R.id.image_sel_view);
        for (int i = 0; i < 2; i++) {
            putPicture(i + ".png", 8, 8, Color.TRANSPARENT);
            // The add action is the last child of the picture view, so it is tapped again for each
            // new picture.
            images.getChildAt(images.getChildCount() - 1).performClick();
            pickPicture();
        }
        assertEquals(3, images.getSelectImages().size());

        click(feedback, R.id.tv_submit);
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The request is a private field, read by reflection because its image list is exactly
        // what was sent; each URL must begin with the yzg.api.host property followed by "file/".
        List<String> sent = ((FeedbackRequest) ReflectionHelpers.getField(feedback, "feedbackRequest")).getImagesUrlList();
        assertEquals(2, sent.size());
        for (String url : sent) {
            assertTrue(url, url.startsWith(System.getProperty("yzg.api.host") + "file/"));
        }
    }
}
