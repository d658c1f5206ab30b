package com.cyreto.tourguide.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyreto.tourguide.Backend;
import com.cyreto.tourguide.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the account tests do on screens: type, tap, confirm a dialog, register a new guide. */
final class AccountSteps {

    private AccountSteps() {
    }

    static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the view; ButterKnife's click debouncing re-enables clicks in a posted task. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on screen: checks its text and taps its positive button. */
    static void confirm(String content) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(content, dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Registers a new guide through the register screen, with the code the stub server sent. */
    static void register(String phone, String pwd) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(register, R.id.et_phone, phone);
        click(register, R.id.tv_get_verification);
        Backend.waitFor(() -> Backend.SERVER.smsCode(phone) != null);
        fill(register, R.id.et_pwd, pwd);
        fill(register, R.id.et_verification, Backend.SERVER.smsCode(phone));
        click(register, R.id.tv_register);
        Backend.assertStarted(RegistInfoActivity.class);
    }
}
