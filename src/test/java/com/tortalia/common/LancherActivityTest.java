/*
 * Starts LancherActivity as a launch would and checks where it sends the user: to LoginActivity
 * when nothing is stored, or to MainActivity with five bottom tabs once merchant(true) has run.
 */
package com.tortalia.common;

import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.MainActivity;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launcher, as the manifest starts it. */
public class LancherActivityTest extends AppTestBase {

    @Test
    public void withoutAStoredUserTheLoginScreenOpens() throws Exception {
        // The launcher is already finishing right after setup, so it decides during its own start.
        assertTrue(Robolectric.buildActivity(LancherActivity.class).setup().get().isFinishing());
        nextActivity(LoginActivity.class);
    }

    @Test
    public void withAStoredUserTheMainScreenOpensWithItsHomeTab() throws Exception {
        merchant(true);
        Robolectric.buildActivity(LancherActivity.class).setup();
        MainActivity main = nextActivity(MainActivity.class);
        assertEquals(5, ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getItemsCount());
        TextView sales = main.findViewById(R.id.tv_total_sales_num);
        // The sales count fills in only after its request answers, hence the wait.
        waitFor(() -> "0".equals(sales.getText().toString()));
    }
}
