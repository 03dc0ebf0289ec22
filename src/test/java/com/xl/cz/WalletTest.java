/*
 * Tests the wallet, bank card binding, withdraw and withdraw record screens. It also holds helpers
 * that other test classes reuse: a pull gesture on the refresh list from synthetic touches,
 * reading a RecyclerView row, draining started activities, and confirming dialogs. Each test logs
 * in as a seed account: PHONE, which has a card and flows, NO_CARD, or an account whose balance
 * has a fraction below a cent. Loads arrive asynchronously, so results are awaited with waitUntil.
 * The wallet menu's target depends on the card check state and on whether a bank card config has
 * loaded, so menuOpens keeps tapping until the expected screen opens.
 */
package com.xl.cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.xl.cz.activity.UserAuthActivity;
import com.xl.cz.activity.UserBindBankActivity;
import com.xl.cz.activity.UserWalletActivity;
import com.xl.cz.activity.WithDrawActivity;
import com.xl.cz.activity.WithDrawsRecordActivity;
import com.xl.cz.model.CashConfigModel;
import com.xl.cz.model.ProviderAccountModel;
import com.xl.cz.view.BandCardEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wallet (balance, records, menu by verification state), bank card, withdraw screen and its records. */
public class WalletTest extends AppTest {

    /** A seed owner, verified, with no bank card and no records. */
    static final String NO_CARD = "13800138002";

    /** Scrolls the list to its top and pulls it down (refresh), or to its end and pulls it up (load more). */
    static void pull(Activity activity, RecyclerView list, boolean down) {
        // Brings the edge row into view first, so the refresh layout treats the gesture as a pull
        // at that end.
        list.scrollToPosition(down ? 0 : count(list) - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = activity.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // Pulling down starts at y 10 and moves +400 to 410. Pulling up starts at 410 and moves
        // −400 to 10. Both stay at x 50.
        float y = down ? 10 : 410, dy = down ? 400 : -400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        // Five moves 20 ms apart step the finger in fifths of 80 px each, so the layout sees a
        // drag rather than a jump. UP follows at t+120 on the final point.
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 50, y + dy * i / 5, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, y + dy, 0));
        // Idles again so the refresh or load callback the layout posts runs before the caller
        // starts waiting on the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String row(RecyclerView list, int position, int id) {
        // Idling first lets the adapter bind pending rows. findViewHolderForAdapterPosition gives
        // null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The activity started last (null if none); forgets the others. */
    static Intent next(Activity activity) {
        Intent last = shadowOf(activity).getNextStartedActivity();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        return last;
    }

    static Intent next(Activity activity, Class<?> type) {
        Intent next = next(activity);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the wallet's menu until the cash config has arrived and it opens the screen of this type. */
    static Intent menuOpens(Activity wallet, Class<?> type) throws Exception {
        // A one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals.
        Intent[] got = new Intent[1];
        waitUntil(() -> {
            // Each attempt taps again. Until the config arrives the menu opens another screen, and
            // next drains that start so it does not count against the following attempt.
            click(wallet, R.id.txv_menu);
            got[0] = next(wallet);
            return type.getName().equals(got[0].getComponent().getClassName());
        });
        return got[0];
    }

    /** Taps the latest dialog's sure button (and lets ButterKnife's click guard reset). */
    static void sure() {
        ShadowDialog.getLatestDialog().findViewById(R.id.txv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txv_content)).getText().toString();
    }

    @Test
    public void walletShowsBalanceAndRecordsWithRefreshAndMore() throws Exception {
        logIn(new Intent(), PHONE);
        UserWalletActivity wallet = open(UserWalletActivity.class);
        RecyclerView list = wallet.findViewById(R.id.reclv_record);
        // Waits for both the first page of 10 rows and the balance text, because they load
        // separately.
        waitUntil(() -> count(list) == 10 && text(wallet, R.id.txv_blance).length() > 0);
        // The balance is the sum of every flow amount of the account, shown with a yen sign and
        // two decimals. Income rows read +, withdrawals −.
        assertEquals("¥2350.50", text(wallet, R.id.txv_blance));
        assertEquals("+390.00", row(list, 0, R.id.txv_amount));
        assertEquals("车辆出租收益 浙A88C66", row(list, 0, R.id.txv_remark));
        assertEquals("-600.00", row(list, 2, R.id.txv_amount));

        // Pulling up at the end loads page 2, giving 20 rows. Pulling down reloads page 1 and
        // replaces the list, back to 10 rows.
        pull(wallet, list, false);
        waitUntil(() -> count(list) == 20);
        pull(wallet, list, true);
        waitUntil(() -> count(list) == 10);
        assertEquals(View.GONE, wallet.findViewById(R.id.rl_nodata).getVisibility());

        // back from the withdraw screen the balance is fetched again
        Intent withdraw = menuOpens(wallet, WithDrawActivity.class);
        ((TextView) wallet.findViewById(R.id.txv_blance)).setText("");
        // The label was blanked just before, so the wait below passes only once this result has
        // made the wallet fetch the balance again.
        shadowOf(wallet).receiveResult(withdraw, Activity.RESULT_OK, null);
        waitUntil(() -> "¥2350.50".equals(text(wallet, R.id.txv_blance)));
    }

    @Test
    public void walletMenuFollowsVerificationState() throws Exception {
        logIn(new Intent(), PHONE);
        UserWalletActivity wallet = open(UserWalletActivity.class);
        // 已认证见提现与绑卡的测试；审核中只提示；未通过、未认证确认后去认证
        String[] notices = {"请实名认证", "账号实名认证审核中，请等待", "身份认证未通过，请重新上传"};
        for (int state = 0; state < 3; state++) {
            // Swaps the model between taps without reopening the wallet, so the menu reads the
            // state on each tap, and notices[state] is the dialog text expected for that state.
            AppConfig.providerAccountModel = new Gson().fromJson("{\"cardCheck\":" + state + "}", ProviderAccountModel.class);
            click(wallet, R.id.txv_menu);
            assertEquals(notices[state], dialogText());
            sure();
            Intent next = next(wallet);
            if (state == 1) assertNull(next);
            else assertEquals(UserAuthActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void bindBankCardThenMenuOpensWithdraw() throws Exception {
        logIn(new Intent(), NO_CARD);
        UserWalletActivity wallet = open(UserWalletActivity.class);
        // This account has no flows, so the empty view shows and the balance sums to zero, shown
        // as ¥0.00.
        waitUntil(() -> wallet.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE
                && "¥0.00".equals(text(wallet, R.id.txv_blance)));
        click(wallet, R.id.txv_menu);
        // With no bank card config, the menu opens binding. The title reads 绑定银行卡 here, and 修改银行卡
        // when the screen is opened from withdraw to change the card.
        UserBindBankActivity bind = open(UserBindBankActivity.class, next(wallet, UserBindBankActivity.class));
        assertEquals("绑定银行卡", text(bind, R.id.txv_tittle));
        assertEquals("李娜", text(bind, R.id.txv_name));
        click(bind, R.id.txv_menu);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());

        // The listener fills bank[0] with the recognised bank, or null on failure. It has already
        // run when setText returns, so the test asserts right after.
        String[] bank = new String[1];
        ((BandCardEditText) bind.findViewById(R.id.edit_account)).setBankCardListener(new BandCardEditText.BankCardListener() {
            @Override
            public void success(String bankName) {
                bank[0] = bankName;
            }

            @Override
            public void failure() {
                bank[0] = null;
            }
        });
        ((EditText) bind.findViewById(R.id.edit_account)).setText("6222020200112233445");
        assertEquals("工商银行", bank[0]);
        // The field shows the 19 digits in groups of four (4+4+4+4+3), while the saved accTarget
        // carries no spaces.
        assertEquals("6222 0202 0011 2233 445", text(bind, R.id.edit_account));
        click(bind, R.id.txv_menu);
        waitUntil(bind::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // After a first binding, the bind screen goes on to the withdraw screen and hands it the
        // saved config as DATA.
        Intent withdraw = next(bind, WithDrawActivity.class);
        assertEquals("6222020200112233445", ((CashConfigModel) withdraw.getSerializableExtra("DATA")).getAccTarget());

        // 回到钱包后重新取配置，菜单改为进入提现
        shadowOf(wallet).receiveResult(new Intent(wallet, UserBindBankActivity.class), Activity.RESULT_OK, null);
        menuOpens(wallet, WithDrawActivity.class);

        // 已绑定时再“绑定”被后台拒绝
        UserBindBankActivity again = open(UserBindBankActivity.class);
        ((EditText) again.findViewById(R.id.edit_account)).setText("6222020200112233446");
        // The screen stays open after the refusal, so the number can be edited and sent again.
        click(again, R.id.txv_menu);
        waitUntil(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void withdrawShowsBalanceCapsAmountAndChangesCard() throws Exception {
        logIn(new Intent(), PHONE);
        WithDrawActivity withdraw = open(WithDrawActivity.class, menuOpens(open(UserWalletActivity.class), WithDrawActivity.class));
        assertEquals("6222021202000120123", text(withdraw, R.id.txv_account));
        // The withdrawable amount is shown without the yen sign, unlike the wallet balance.
        waitUntil(() -> "2350.50".equals(text(withdraw, R.id.txv_amount_can)));
        EditText amount = withdraw.findViewById(R.id.edit_amount);
        amount.setText("100");
        assertEquals("100", amount.getText().toString());
        // Input above the balance is replaced by the balance itself as it is typed, so 99999
        // becomes 2350.50.
        amount.setText("99999");
        assertEquals("2350.50", amount.getText().toString());
        amount.setText("");
        // With the field empty, the 'all' button fills in the whole withdrawable amount.
        click(withdraw, R.id.txv_amount_all);
        assertEquals("2350.50", amount.getText().toString());

        // 修改银行卡：确认后进入修改，返回后显示新卡号
        click(withdraw, R.id.rl_bank);
        assertEquals("修改绑定银行卡信息?", dialogText());
        sure();
        // Changing the card is started for a result, so its intent is read from the for-result
        // record rather than through next.
        Intent change = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        UserBindBankActivity bind = open(UserBindBankActivity.class, change);
        assertEquals("修改银行卡", text(bind, R.id.txv_tittle));
        ((EditText) bind.findViewById(R.id.edit_account)).setText("6217000010001234567");
        click(bind, R.id.txv_menu);
        waitUntil(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        shadowOf(withdraw).receiveResult(change, Activity.RESULT_OK, null);
        // The account label changes only after the result makes the screen fetch the config again,
        // hence the wait.
        waitUntil(() -> "6217000010001234567".equals(text(withdraw, R.id.txv_account)));

        click(withdraw, R.id.imgv_menu);
        next(withdraw, WithDrawsRecordActivity.class);

        // a balance of 50.006 caps the amount at 50.00, never above it
        logIn(new Intent(), "13800138003");
        // Gson's fromJson reads this leniently, so unquoted names and single quotes are accepted.
        // The screen needs only the card number from the config.
        CashConfigModel config = new Gson().fromJson("{accTarget:'6217000010001234567'}", CashConfigModel.class);
        WithDrawActivity capped = open(WithDrawActivity.class, new Intent().putExtra("DATA", config));
        waitUntil(() -> text(capped, R.id.txv_amount_can).length() > 0);
        EditText cappedAmount = capped.findViewById(R.id.edit_amount);
        cappedAmount.setText("60");
        // Rounding 50.006 half-up would give 50.01, above the balance. The cap is cut to two
        // decimals instead, so 60 becomes 50.00.
        assertEquals("50.00", cappedAmount.getText().toString());
        cappedAmount.setText("");
        click(capped, R.id.txv_amount_all);
        assertEquals("50.00", cappedAmount.getText().toString());
    }

    @Test
    public void withdrawRecordsPageByPage() throws Exception {
        logIn(new Intent(), NO_CARD);
        WithDrawsRecordActivity empty = open(WithDrawsRecordActivity.class);
        // NO_CARD has no flows, so the record list stays empty and the no-data view shows.
        waitUntil(() -> empty.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);

        logIn(new Intent(), PHONE);
        WithDrawsRecordActivity records = open(WithDrawsRecordActivity.class);
        assertEquals("提现记录", text(records, R.id.txv_tittle));
        RecyclerView list = records.findViewById(R.id.reclv_record);
        // Records list only the withdrawals, newest first. The first page holds 10 and the second
        // only 1, so there are 11 in all.
        waitUntil(() -> count(list) == 10);
        assertEquals("-600.00", row(list, 0, R.id.txv_amount));
        assertEquals("提现至银行卡 尾号0123", row(list, 0, R.id.txv_remark));
        pull(records, list, false);
        waitUntil(() -> count(list) == 11);
        // A further load at the end brings nothing. The screen shows a toast saying there is no
        // more data and keeps the 11 rows.
        pull(records, list, false);
        waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, count(list));
        pull(records, list, true);
        // Refreshing reloads page 1 only, which drops the 11th row.
        waitUntil(() -> count(list) == 10);
        assertEquals(View.GONE, records.findViewById(R.id.rl_nodata).getVisibility());
    }
}
