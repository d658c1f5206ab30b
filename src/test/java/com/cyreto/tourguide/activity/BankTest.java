/*
 * Robolectric tests that drive the bank-card and withdrawal screens against the stub server,
 * logging in as seeded guides. Screens are built directly with Robolectric, and clicks idle the
 * main looper so posted work runs. toastAfter counts shown toasts and waits for a new one, and row
 * forces a 1080x1920 layout so RecyclerView view holders exist. The static sUserInfo is what the
 * screens refresh after fetching, and what the tests compare against. The server keeps state
 * across tests, so a test that adds a card deletes it through TourGuideAPI.deleteBank before it
 * ends.
 */
package com.cyreto.tourguide.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.Bank;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import static com.cyreto.tourguide.Backend.assertStarted;
import static com.cyreto.tourguide.Backend.lastToast;
import static com.cyreto.tourguide.activity.BaseActivity.sUserInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bank cards and withdrawal (AccountWithdrawal, AddBank, ManageBank, SelectBank) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BankTest {

    @Before
    public void setUp() {
        // Clears any stored user, so each logIn starts without a session.
        Backend.freshInstall();
    }

    /**
     * Each seeded account lands on a different first screen, so the caller passes the one it
     * expects.
     */
    private static void logIn(String phone, Class<? extends Activity> home) {
        Backend.logIn(phone, "123456");
        assertStarted(home);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The balance screen once its refetched user info shows a default card. */
    private static AccountWithdrawalActivity balance() {
        // selectedBankId is set only once the refetched user info shows a default card, so the
        // wait means the fetch has finished.
        AccountWithdrawalActivity a = start(AccountWithdrawalActivity.class, null);
        Backend.waitFor(() -> a.selectedBankId != null);
        return a;
    }

    private static AddBankActivity addBank(int isdet) {
        // AddBankActivity reads isdet. The balance screen sends 1 and the manage screen sends 0.
        return start(AddBankActivity.class, new Intent().putExtra("isdet", isdet));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the action and waits for the next toast, which must show the text. */
    private static void toastAfter(String text, Runnable action) {
        // Counting toasts, rather than comparing text, means an earlier toast with the same text
        // cannot end the wait.
        int shown = ShadowToast.shownToastCount();
        action.run();
        Backend.waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(text, lastToast());
    }

    private static View row(RecyclerView rv, int position) {
        // Measuring and laying out at a fixed size lets the RecyclerView bind rows without a
        // window. Positions outside 1920 px would still have no holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Bank last(List<Bank> banks) {
        return banks.get(banks.size() - 1);
    }

    /** Deletes a card a test added, so the seeded accounts stay as they were. */
    private static void deleteCard(Bank bank) {
        boolean[] done = {false};
        // Uses the uid and sid stored at login. waitFor times out unless the server answers OK.
        TourGuideAPI.deleteBank(SPHelp.getUid(), SPHelp.getSid(), (int) bank.getId())
                .subscribe(model -> done[0] = model.isOK());
        Backend.waitFor(() -> done[0]);
    }

    @Test
    public void balanceShowsTheDefaultCardAndTheBalance() {
        logIn("13800000000", MainActivity.class);
        AccountWithdrawalActivity a = balance();
        assertEquals("招商银行", text(a, R.id.tv_bank_name));
        assertEquals("户名：张导", text(a, R.id.tv_account_name));
        assertEquals("尾号1234", text(a, R.id.tv_tail));
        // With a default card present, the select row is shown and the add-card row is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_select_bank).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_new_bank).getVisibility());
        assertEquals("￥" + sUserInfo.getAccount(), text(a, R.id.tv_total_amount));
        assertEquals("可提现金额 ￥" + sUserInfo.getCash(), text(a, R.id.tv_can_withdrawal_amount));

        // The select row opens SelectBank, and tv_right on the balance screen opens ManageBank.
        click(a.findViewById(R.id.ll_select_bank));
        assertStarted(SelectBankActivity.class);
        a.findViewById(R.id.tv_right).performClick();
        assertStarted(ManageBankActivity.class);
    }

    @Test
    public void withdrawalLowersTheBalanceUpToAllOfIt() {
        logIn("13800000000", MainActivity.class);
        AccountWithdrawalActivity a = balance();
        // The expected remaining cash after the first withdrawal. For example, a cash of 500.00
        // leaves 399.50.
        BigDecimal cash = new BigDecimal(sUserInfo.getCash()).subtract(new BigDecimal("100.50"));

        type(a, R.id.et_enter_amount, "100.50");
        toastAfter("已提交成功，3-7工作日到账", () -> click(a.findViewById(R.id.tv_confirm_transfer)));
        assertEquals("可提现金额 ￥" + cash, text(a, R.id.tv_can_withdrawal_amount));

        // One more than what remains must be refused.
        type(a, R.id.et_enter_amount, cash.add(BigDecimal.ONE).toString());
        toastAfter("可提现金额不足", () -> click(a.findViewById(R.id.tv_confirm_transfer)));

        // Withdraw-all fills in the remaining amount and submits it, leaving both totals at 0.00.
        toastAfter("已提交成功，3-7工作日到账", () -> click(a.findViewById(R.id.tv_all_withdrawal)));
        assertEquals(cash.toString(), text(a, R.id.et_enter_amount));
        assertEquals("可提现金额 ￥0.00", text(a, R.id.tv_can_withdrawal_amount));
        assertEquals("￥0.00", text(a, R.id.tv_total_amount));

        // With nothing left, even 1 is refused.
        type(a, R.id.et_enter_amount, "1");
        toastAfter("可提现金额不足", () -> click(a.findViewById(R.id.tv_confirm_transfer)));
    }

    @Test
    public void withdrawalWithoutNetworkFails() {
        logIn("13800000000", MainActivity.class);
        AccountWithdrawalActivity a = balance();
        String api = System.getProperty("tourguide.api");
        // Points the API at port 1 on localhost, where the connection fails. TourGuideAPI.init
        // rereads the property, and the finally block restores it so later tests reach the stub
        // server again.
        System.setProperty("tourguide.api", "http://127.0.0.1:1/");
        TourGuideAPI.init();
        try {
            type(a, R.id.et_enter_amount, "1");
            toastAfter("提现失败", () -> click(a.findViewById(R.id.tv_confirm_transfer)));
            toastAfter("提现失败", () -> click(a.findViewById(R.id.tv_all_withdrawal)));
        } finally {
            System.setProperty("tourguide.api", api);
            TourGuideAPI.init();
        }
    }

    @Test
    public void expiredSessionOnTheBalanceScreenAsksToLogInAgain() {
        logIn("13800000000", MainActivity.class);
        // The stub server does not know this sid, so the screen's user refetch comes back as an
        // expired session and is shown as a dialog.
        SPHelp.setSid("expired");
        start(AccountWithdrawalActivity.class, null);
        // Waits until the dialog both exists and is showing.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", dialog.getContentView().getText().toString());
    }

    @Test
    public void cardAddedFromTheBalanceScreenBecomesItsDefaultCard() {
        // This account has no card yet, so the balance screen offers the add-card row.
        logIn("13800000001", RegistInfoActivity.class);
        AccountWithdrawalActivity a = start(AccountWithdrawalActivity.class, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_new_bank).getVisibility());
        click(a.findViewById(R.id.ll_new_bank));
        Intent next = Backend.nextStarted();
        assertEquals(1, next.getIntExtra("isdet", -1));

        AddBankActivity add = start(AddBankActivity.class, next);
        // Fields are checked in order: the holder name, then the card number; each step asserts
        // its toast.
        toastAfter("请输入持卡人姓名", () -> click(add.findViewById(R.id.tv_confirm)));
        type(add, R.id.et_cardholder, "赵六");
        toastAfter("请输入银行卡号", () -> click(add.findViewById(R.id.tv_confirm)));
        type(add, R.id.et_card_no, "6222020200112233445");
        toastAfter("添加成功", () -> click(add.findViewById(R.id.tv_confirm)));
        // A card added with isdet 1 leads back to the balance screen, where the new card is the
        // default.
        assertStarted(AccountWithdrawalActivity.class);

        AccountWithdrawalActivity shown = balance();
        assertEquals("工商银行", text(shown, R.id.tv_bank_name));
        assertEquals("户名：赵六", text(shown, R.id.tv_account_name));
        assertEquals("尾号3445", text(shown, R.id.tv_tail));
        assertEquals(View.GONE, shown.findViewById(R.id.ll_new_bank).getVisibility());
        // The last card in the refreshed list is the one just added.
        deleteCard(last(sUserInfo.getBanks()));
    }

    @Test
    public void manageCardsAddsFromTheFooterAndDeletesAfterConfirming() {
        logIn("13800000000", MainActivity.class);
        // The controller is kept so the screen can be paused and resumed later to reload its
        // cards.
        ActivityController<ManageBankActivity> controller = Robolectric.buildActivity(ManageBankActivity.class).setup();
        ManageBankActivity manage = controller.get();
        RecyclerView rv = manage.findViewById(R.id.rv);
        int cards = sUserInfo.getBanks().size();
        // The extra item is the add-card footer at position cards.
        assertEquals(cards + 1, rv.getAdapter().getItemCount());

        click(row(rv, cards).findViewById(R.id.tv_add_bank));
        Intent next = Backend.nextStarted();
        assertEquals(0, next.getIntExtra("isdet", -1));
        AddBankActivity add = start(AddBankActivity.class, next);
        type(add, R.id.et_cardholder, "李四");
        type(add, R.id.et_card_no, "6228480012345678");
        toastAfter("添加成功", () -> click(add.findViewById(R.id.tv_confirm)));
        assertTrue(add.isFinishing());
        // Adding with isdet 0 leaves the first card as the default.
        assertEquals(1, sUserInfo.getBanks().get(0).getDeft());

        // Pause and resume make the screen reload its cards. The new card takes position cards,
        // ahead of the footer.
        controller.pause().resume();
        View added = row(rv, cards);
        assertEquals("农业银行", ((TextView) added.findViewById(R.id.tv_bank_name)).getText().toString());
        // Only the last four digits are shown.
        assertEquals("**** **** **** 5678", ((TextView) added.findViewById(R.id.tv_card_no)).getText().toString());
        click(added.findViewById(R.id.iv_delete));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定删除此银行卡？", dialog.getContentView().getText().toString());
        toastAfter("删除成功", () -> click(dialog.getActionButton(DialogAction.POSITIVE)));
        // After the delete, the list and sUserInfo are back to their original size.
        assertEquals(cards + 1, rv.getAdapter().getItemCount());
        assertEquals(cards, sUserInfo.getBanks().size());
    }

    @Test
    public void selectingAnotherCardMakesItTheDefaultAndCloses() {
        logIn("13800000000", MainActivity.class);
        // Adds a second card without making it the default.
        AddBankActivity add = addBank(0);
        type(add, R.id.et_cardholder, "张导");
        type(add, R.id.et_card_no, "621661000012349876");
        toastAfter("添加成功", () -> click(add.findViewById(R.id.tv_confirm)));

        ActivityController<AccountWithdrawalActivity> balance = Robolectric.buildActivity(AccountWithdrawalActivity.class).setup();
        AccountWithdrawalActivity a = balance.get();
        Backend.waitFor(() -> a.selectedBankId != null);
        List<Bank> banks = sUserInfo.getBanks();
        click(a.findViewById(R.id.ll_select_bank));
        // The balance screen started SelectBank for a result. It is paused and stopped as a
        // covered screen would be.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        balance.pause().stop();
        SelectBankActivity select = start(SelectBankActivity.class, started.intent);
        RecyclerView rv = select.findViewById(R.id.rv);
        // Cards sit at positions 1 to size after one leading row, so size + 1 is the add-card row,
        // which starts AddBank with isdet 1.
        click(row(rv, banks.size() + 1).findViewById(R.id.vg_root));
        assertEquals(1, Backend.nextStarted().getIntExtra("isdet", -1));
        assertEquals("尾号9876", ((TextView) row(rv, banks.size()).findViewById(R.id.tv_tail)).getText().toString());
        // Tapping the new card moves the default flag to it, clears it on the first card and
        // closes the screen.
        click(row(rv, banks.size()).findViewById(R.id.vg_root));
        assertEquals(1, last(banks).getDeft());
        assertEquals(0, banks.get(0).getDeft());
        assertTrue(select.isFinishing());

        // back on the balance screen, which fetches the user again: the chosen card is shown and used
        String chosen = String.valueOf(last(banks).getId());
        // Handing the result back and restarting the balance screen makes it fetch the user again.
        shadowOf(a).receiveResult(started.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        balance.restart().resume();
        // selectedBankId is a String, so the chosen card's id is compared as text.
        Backend.waitFor(() -> chosen.equals(a.selectedBankId));
        assertEquals("尾号9876", text(a, R.id.tv_tail));
        deleteCard(last(banks));
    }
}
