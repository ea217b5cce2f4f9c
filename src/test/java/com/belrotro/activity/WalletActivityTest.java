/*
 * Checks the wallet screen's balance, its record lists and their paging against the test server.
 * The helpers create the data through the server's own endpoints: recharge opens a WeChat order
 * and marks it paid in the backend, and buyVideo102 pays for a video from the balance. openWallet
 * passes the token and the backend's current balance, the way the 我 tab does. The fragment, list
 * and waitForRows helpers find a tab's PullUpListView and poll it, since the fragments load their
 * rows asynchronously.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.fragment.ConsumeRecordFragment;
import com.belrotro.fragment.WalletListFragment;
import com.belrotro.fragment.WalletRecordFragment;
import com.belrotro.widget.PullUpListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletActivityTest extends AppTestBase {

    /**
     * Set in each test right after login, so the helpers must run only after that assignment.
     */
    private String token;

    /** A WeChat recharge of the student, paid by the test's own call. */
    private void recharge(String money) {
        serverGet("/app/user/wx_cz?money=" + money + "&access_token=" + token);
        // The order is settled in the backend directly, with no payment flow; the last order id is
        // the one the call above just created.
        server.backend.markOrderPaid(server.backend.lastOrderId());
    }

    private void buyVideo102() {
        serverGet("/app/user/pay_use_balance?access_token=" + token + "&ref_id=102&ref_type=1");
    }

    /** Opens the wallet as the 我 tab does: the token and the balance of the user's info. */
    private WalletActivity openWallet() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class);
        intent.putExtra("token", token);
        // The balance extra is read from the backend user record at open time, so it already
        // reflects any earlier recharges and purchases.
        intent.putExtra("money", (String) server.backend.user(MyApplication.app.getUserBean().getPhone()).get("money"));
        return Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
    }

    /**
     * Returns the first attached fragment of the given type, or null when none is attached yet,
     * which lets the polling loops keep waiting.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    static PullUpListView list(Fragment f, int id) {
        // Null while the fragment or its view does not exist yet, so callers polling rowCount must
        // cope with a null list.
        return f == null || f.getView() == null ? null : (PullUpListView) f.getView().findViewById(id);
    }

    /** Scrolls to the end and waits for the next page. */
    void loadMore(final PullUpListView list) {
        // Scrolling to the end starts the next page, and the wait ends once the list reports that
        // it is no longer loading.
        scrollToEnd(list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !list.isLoadingMore();
            }
        });
    }

    /**
     * Polls until the given fragment's list has exactly n rows; any other count, including a null
     * list, keeps it waiting.
     */
    void waitForRows(final FragmentActivity activity, final Class<? extends Fragment> type, final int id, final int n) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowCount(list(fragment(activity, type), id)) == n;
            }
        });
    }

    @Test
    public void showsBalanceRecordsAndADealsDetail() {
        login("13900000000", "123456");
        token = MyApplication.app.getUserBean().getAccess_token();
        buyVideo102();
        recharge("20");
        WalletActivity wallet = openWallet();
        waitForRows(wallet, WalletRecordFragment.class, R.id.wallet_record_list, 2);
        // The account starts with 100, as MyApplicationTest reads it: buying the video costs 12
        // and the recharge adds 20, so 100 − 12 + 20 = 108.
        assertEquals("108", text(wallet, R.id.wallet_balance));
        PullUpListView all = list(fragment(wallet, WalletRecordFragment.class), R.id.wallet_record_list);
        // The newest record comes first, so the recharge made after the purchase is row 0.
        assertEquals("账户充值", text(all, 0, R.id.wallet_item_name));
        assertEquals("购买《Android界面布局》", text(all, 1, R.id.wallet_item_name));
        assertEquals("x12", text(all, 1, R.id.wallet_item_money));

        PullUpListView recharges = list(fragment(wallet, WalletListFragment.class), R.id.wallet_list);
        assertEquals(1, rowCount(recharges));
        assertEquals("20", text(recharges, 0, R.id.wallet_item_money));
        wallet.findViewById(R.id.wallet_tab_cash).performClick();
        waitForRows(wallet, ConsumeRecordFragment.class, R.id.wallet_record_list, 1);

        // The click starts DealActivity, whose intent is then used to build the detail screen.
        recharges.performItemClick(null, 0, 0);
        DealActivity deal = Robolectric.buildActivity(DealActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        assertEquals("￥20", text(deal, R.id.text_money));
        assertEquals("成功", text(deal, R.id.text_status));
    }

    @Test
    public void loadsMorePagesOfEachList() {
        login("13900000000", "123456");
        token = MyApplication.app.getUserBean().getAccess_token();
        // Eleven recharges of 1 to 11 make one more than a first page of ten rows.
        for (int i = 1; i <= 11; i++) {
            recharge(String.valueOf(i));
        }
        final WalletActivity wallet = openWallet();
        waitForRows(wallet, WalletRecordFragment.class, R.id.wallet_record_list, 10);
        PullUpListView all = list(fragment(wallet, WalletRecordFragment.class), R.id.wallet_record_list);
        loadMore(all);
        assertEquals(11, rowCount(all));
        // The extra row is the oldest recharge, of 1, which is consistent with newest-first
        // ordering.
        assertEquals("1", text(all, 10, R.id.wallet_item_money));

        PullUpListView recharges = list(fragment(wallet, WalletListFragment.class), R.id.wallet_list);
        assertEquals(10, rowCount(recharges));
        loadMore(recharges);
        assertEquals(11, rowCount(recharges));
        loadMore(recharges); // "2": no more
        assertEquals(11, rowCount(recharges));

        // The payments tab shows the empty-list text, since no purchase was made in this test.
        wallet.findViewById(R.id.wallet_tab_cash).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment payments = fragment(wallet, ConsumeRecordFragment.class);
                return payments != null && texts(payments.getView()).contains("没有任何消费记录");
            }
        });
    }

    @Test
    public void aWalletWithNothingOrPaymentsOnly() {
        login("13900000000", "123456");
        token = MyApplication.app.getUserBean().getAccess_token();
        final WalletActivity empty = openWallet();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(empty.getWindow().getDecorView()).contains("没有任何消费记录");
            }
        });
        // The loading view is hidden once the empty result is shown.
        assertEquals(View.GONE, empty.findViewById(R.id.waitingloading_base_loading).getVisibility());

        buyVideo102();
        WalletActivity wallet = openWallet();
        waitForRows(wallet, WalletRecordFragment.class, R.id.wallet_record_list, 1);
        assertEquals("x12", text(list(fragment(wallet, WalletRecordFragment.class), R.id.wallet_record_list), 0, R.id.wallet_item_money));
        // The recharge tab shows its own empty text while the all-records list holds the payment.
        assertTrue(texts(fragment(wallet, WalletListFragment.class).getView()).contains("没有任何充值记录"));
    }
}
