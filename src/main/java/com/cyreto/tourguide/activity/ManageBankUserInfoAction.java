/*
 * Joins a Bank fixed at create with the UserInfoModel that an rx subscription emits, and hands
 * both to onDeleteResult on the BankAdapter.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.Bank;
import com.cyreto.tourguide.models.UserInfoModel;


import rx.functions.Action1;

/**
 * 用户
 */
final class ManageBankUserInfoAction implements Action1 {
    private final ManageBankActivity.BankAdapter host;
    private final Bank bank;

    private ManageBankUserInfoAction(ManageBankActivity.BankAdapter host, Bank bank) {
        this.host = host;
        this.bank = bank;
    }

    public static Action1 create(ManageBankActivity.BankAdapter host, Bank bank) {
        return new ManageBankUserInfoAction(host, bank);
    }

    @Override
    public void call(Object result) {
        // The emitted item must be a UserInfoModel, and anything else throws ClassCastException.
        this.host.onDeleteResult(this.bank, (UserInfoModel) result);
    }
}
