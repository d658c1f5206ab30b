/*
 * Shows the user's saved bank accounts in a list with a header and an add-account footer, and lets
 * the user pick one as the default. init wires the title bar, list and adapter, attaches the
 * header and footer, then fills the adapter from sUserInfo.getBanks(). Each row is drawn by
 * bindItem. A tap on the row or its check icon goes to setDefaultBank, which marks that bank as
 * the only default, returns its id as the activity result and closes the screen.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.models.Bank;
import com.cyreto.tourguide.views.TitleView;

import java.util.List;

public class SelectBankActivity extends BaseActivity {
    @BindView(R.id.v_fitsSystemWindows)
    TitleView titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The adapter inflates item_bank for each row and passes the holder and item straight to
     * bindItem, which does all the drawing.
     */
    private BaseRecyclerViewAdapter<Bank, ViewHolder> bankAdapter = new BaseRecyclerViewAdapter<Bank, ViewHolder>(R.layout.item_bank, R.id.vg_root) {
        @Override
        protected void bindView(ViewHolder viewHolder, Bank item, int position, int viewType) {
            bindItem(viewHolder, item, position, viewType);
        }

        @Override
        protected ViewHolder getViewHolder(View view, int viewType) {
            return new ViewHolder(view);
        }
    };


    @Override
    protected int getLayoutID() {
        return R.layout.activity_select_bank;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleView.back(this).title(R.string.select_bank);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        rv.setAdapter(bankAdapter);
        {
            View headerView = LayoutInflater.from(this).inflate(R.layout.header_bank, rv, false);
            bankAdapter.setHeader(headerView);
        }
        {
            View footerView = LayoutInflater.from(this).inflate(R.layout.footer_bank, rv, false);
            // FooterHolder is built only to reach foot, the view under R.id.vg_root in the footer
            // layout. The adapter receives the inflated footerView itself.
            FooterHolder footerHolder = new FooterHolder(footerView);
            bankAdapter.setFooter(footerView);
            footerHolder.foot.setOnClickListener(view -> onAddClick(view));
        }
        loadData();
    }

    void onAddClick(View v) {
        openAddBank();
    }


    private void openAddBank() {
        Intent intent = new Intent(SelectBankActivity.this, AddBankActivity.class);
        intent.putExtra("isdet", 1);
        startActivity(intent);
    }

    class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.vg_root)
        View root;
        @BindView(R.id.v_line)
        View lineView;
        @BindView(R.id.tv_bank_name)
        TextView tv_bank_name;
        @BindView(R.id.tv_account_name)
        TextView tv_account_name;
        @BindView(R.id.tv_tail)
        TextView tv_tail;
        @BindView(R.id.iv_selected)
        ImageView iv_selected;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.vg_root)
        View foot;

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    protected void bindItem(ViewHolder holder, Bank bank, int position, int type) {
        // The divider is hidden only at position 0, so the first bank has no line above it.
        holder.lineView.setVisibility(position!=0?View.VISIBLE:View.GONE);
        holder.tv_bank_name.setText(bank.getBank());
        holder.tv_account_name.setText(getString(R.string.account_name, bank.getName()));
        // Shows the last four characters of the account number, e.g. "6222020012345678" gives
        // "5678". A number shorter than four characters makes substring throw.
        holder.tv_tail.setText(getString(R.string.tail, bank.getBankno().substring(bank.getBankno().length() - 4)));
        // A deft value of 1 marks the default bank and picks the filled icon. Any other value
        // shows the empty one.
        holder.iv_selected.setImageResource(bank.getDeft() == 1 ? R.drawable.ic_sex_selected : R.drawable.ic_sex_select);
        holder.iv_selected.setOnClickListener(v -> onSelectedClick(bank, v));
        holder.root.setOnClickListener(v -> onRootClick(bank, v));
    }

    final void onRootClick(Bank bank, View v) {
        setDefaultBank(bank);
    }

    final void onSelectedClick(Bank bank, View v) {
        setDefaultBank(bank);
    }

    /**
     * Tapping the bank that is already default (deft 1) returns early, so no result is set and the
     * screen stays open.
     */
    private void setDefaultBank(Bank bank) {
        if (bank.getDeft() == 1) {
            return;
        }
        // Clearing deft on every listed bank first leaves the chosen bank as the only default once
        // it is set to 1.
        List<Bank> bankList = bankAdapter.list();
        for (int i = 0; i < bankList.size(); i++) {
            bankList.get(i).setDeft(0);//全设为非默认
        }
        bank.setDeft(1);
        bankAdapter.notifyDataSetChanged();
        // The bank id goes back as a string extra, e.g. id 12 becomes "12" under "bank_id", before
        // finish closes the screen.
        setResult(RESULT_OK, new Intent().putExtra("bank_id", String.valueOf(bank.getId())));
        finish();
    }

    private void loadBanks() {
        // Banks are added one at a time, and the list is refreshed once after the loop.
        List<Bank> bankList = sUserInfo.getBanks();
        for (int j = 0; j < bankList.size(); j++) {
            bankAdapter.add(bankList.get(j));
        }
        bankAdapter.notifyDataSetChanged();
    }

    private void loadData() {
        loadBanks();
    }
}
