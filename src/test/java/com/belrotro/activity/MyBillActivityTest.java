/*
 * Checks the lecturer's bill: the income and withdrawal tabs, their totals and the paging.
 * studentBuys drives the server directly as the student. It tops up 1000 through an order marked
 * paid, then calls each purchase path, and the purchases earn the lecturer both income and
 * referral rebates. The lecturer then logs in through the app and opens the bill. One test adds a
 * bank card and withdraws 50 with an SMS code. The other buys six subscriptions to fill more than
 * one page.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.widget.PullUpListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class MyBillActivityTest extends AppTestBase {

    /** The student's purchases earn the lecturer 13800000001 income (and, as the student's referrer, a rebate). */
    private void studentBuys(String... pathsAndQueries) throws Exception {
        // Logs in through the server's own endpoint to get the student's token, without going
        // through the app.
        String token = new JSONObject(serverGet("/app/token/login?phone=13900000000&password=123456")).getString("access_token");
        serverGet("/app/user/wx_cz?money=1000&access_token=" + token);
        // Marks the top-up order paid, so the 1000 is in the balance for the purchases that
        // follow.
        server.backend.markOrderPaid(server.backend.lastOrderId());
        for (String p : pathsAndQueries) {
            // Each path already carries a query string, so the token is appended with &.
            serverGet(p + "&access_token=" + token);
        }
    }

    /** Opens the bill as the lecturer center does, and waits for n rows. */
    private MyBillActivity openBill(int n) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBillActivity.class);
        intent.putExtra("token", MyApplication.app.getUserBean().getAccess_token());
        MyBillActivity bill = Robolectric.buildActivity(MyBillActivity.class, intent).setup().get();
        waitForRows(list(bill), n);
        return bill;
    }

    static PullUpListView list(MyBillActivity bill) {
        return (PullUpListView) bill.findViewById(R.id.list_income);
    }

    private void waitForEndOfLoading(final PullUpListView list) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !list.isLoadingMore();
            }
        });
    }

    @Test
    public void showsIncomeWithdrawalsAndTheirTotals() throws Exception {
        studentBuys("/app/user/pay_use_balance?ref_id=102&ref_type=1");
        login("13800000001", "123456");
        String token = MyApplication.app.getUserBean().getAccess_token();
        serverGet("/app/user/set_bank?access_token=" + token + "&name=" + URLEncoder.encode("王明", "UTF-8")
                + "&cardid=110101198205010011&bankname=" + URLEncoder.encode("招商银行", "UTF-8") + "&bankid=6222000011112222");
        serverGet("/sms/post?send_no=13800000001&type=1");
        serverGet("/app/user/fi2?access_token=" + token + "&bank_id=6222000011112222&captcha_phone=13800000001&captcha_code="
                + server.backend.smsCode("13800000001") + "&out_money=50");

        MyBillActivity bill = openBill(2);
        waitForText(bill.incomeTab, "313.2"); // the totals come in a reply of their own, beside the lists'
        // The expense tab total is the single withdrawal of 50.
        assertEquals("50", bill.expenseTab.getText().toString());
        assertEquals("邀请奖励 - 小明", text(list(bill), 0, R.id.tv_income_item_title));
        assertEquals("1.2", text(list(bill), 0, R.id.tv_income_item_money));
        assertEquals("购买《Android界面布局》 - 小明", text(list(bill), 1, R.id.tv_income_item_title));

        // The withdrawal tab lists the one withdrawal. Its title ends with the card's last four
        // digits, and it is still under review.
        bill.findViewById(R.id.income_pay_book).performClick();
        assertEquals(1, rowCount(list(bill)));
        assertEquals("50", text(list(bill), 0, R.id.tv_income_item_money));
        assertEquals("提现到招商银行(尾号2222)", text(list(bill), 0, R.id.tv_income_item_title));
        assertEquals("审核中", text(list(bill), 0, R.id.tv_item_course_status2));
    }

    @Test
    public void incomeWithoutWithdrawalsLoadsMorePages() throws Exception {
        String week = "/app/user/pay_use_balance?ref_id=1&ref_type=2&pay_live_daytype=1";
        studentBuys(week, week, week, week, week, week); // 6 subscriptions: 6 incomes and 6 rebates
        login("13800000001", "123456");
        // Six incomes plus six rebates make twelve rows, and ten of them arrive with the first
        // page.
        MyBillActivity bill = openBill(10);
        bill.findViewById(R.id.income_pay_book).performClick();
        // There are no withdrawals, so that tab is empty. Switching back to income shows the ten
        // rows again.
        assertEquals(0, rowCount(list(bill)));
        bill.findViewById(R.id.income_tab_book).performClick();
        assertEquals(10, rowCount(list(bill)));

        // Scrolling to the end loads the second page, which adds the last two rows for twelve in
        // all.
        scrollToEnd(list(bill));
        waitForEndOfLoading(list(bill));
        assertEquals(12, rowCount(list(bill)));
        assertSentOverHttps("www.course-site.example/app/user/pay_rate_list");
        scrollToEnd(list(bill)); // "2": no more
        waitForEndOfLoading(list(bill));
        assertEquals(12, rowCount(list(bill)));
    }
}
