/*
 * Lists the bank cards stored in sUserInfo, with an add-card footer and a delete button on each
 * row. onResume reloads the list every time the screen returns, so a card added in AddBankActivity
 * shows up on return. Deleting asks for confirmation, calls the delete API with the stored uid and
 * sid, and on success replaces the cached banks and removes the row.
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.GsonHelp;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.Bank;
import com.cyreto.tourguide.models.UserInfoModel;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.views.TitleView;

public class ManageBankActivity extends BaseActivity {

    @BindView(R.id.v_fitsSystemWindows)
    TitleView mTVTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Created once with the activity and refilled on every resume rather than recreated.
     */
    BankAdapter adapter = new BankAdapter();

    class BankAdapter extends BaseRecyclerViewAdapter<Bank, ViewHolder> {
        BankAdapter() {
            super(R.layout.item_manage_bank,R.id.vg_root);
        }

        @Override
        protected ViewHolder getViewHolder(View view, int viewType) {
            return new ViewHolder(view);
        }

        @Override
        protected void bindView(ViewHolder holder, final Bank bank, final int position, int viewType) {
            //空白
            holder.v_space.setVisibility(position==0?View.VISIBLE:View.GONE);
            //间隔分割线
            holder.v_line.setVisibility(position==0?View.GONE:View.VISIBLE);
            holder.tv_bank_name.setText(bank.getBank());
            holder.tv_account_name.setText(getString(R.string.account_name,bank.getName()));
            // Shows only the last four characters of the card number, so bankno "6222020012345678"
            // gives "5678". A number shorter than four characters makes substring throw.
            holder.tv_card_no.setText(getString(R.string.card_no_,bank.getBankno().substring(bank.getBankno().length()-4)));
            // The listener is set again on every bind, so a recycled row deletes the Bank it
            // currently shows.
            holder.iv_delete.setOnClickListener(view -> onDeleteClick(bank, view));
        }


        void onDeleteClick(Bank item, View view) {
            showDeleteDialog(item);
        }

        private void showDeleteDialog(Bank item) {
            // Tapping outside cannot dismiss the dialog, so it closes only through the delete or
            // cancel button.
            MaterialDialog dialog = new MaterialDialog.Builder(ManageBankActivity.this)
                    .content("您确定删除此银行卡？")
                    .onPositive((materialDialog, which) -> onDeleteConfirmed(item, materialDialog, which))
                    .onNegative((materialDialog, which) -> onCancelDelete(materialDialog, which))
                    .canceledOnTouchOutside(false)
                    .build();
            dialog.setActionButton(DialogAction.POSITIVE,"删除");
            dialog.setActionButton(DialogAction.NEGATIVE,"取消");
            dialog.show();
        }

        final void onDeleteConfirmed(final Bank bank, MaterialDialog dialog, DialogAction which) {
            dialog.dismiss();
            TourGuideAPI.deleteBank(SPHelp.getUid(),SPHelp.getSid(), (int) bank.getId())
                    .compose(rxDestroy())
                    .subscribe(model -> onDeleteResult(bank, model), throwable -> onDeleteError(throwable));
        }

        void onDeleteResult(Bank bank, UserInfoModel bankInfo) {
            // Success updates the cached list and the adapter, ret 2 opens the parameter-exception
            // dialog, and any other failure shows the server's message.
            if (bankInfo.isOK()){
                toast("删除成功");
                // The cache is replaced with the server's list so the next onResume reload matches
                // it, and the row is removed here so the list changes without waiting for a
                // resume.
                sUserInfo.setBanks(GsonHelp.getJsonArray(bankInfo.getData().getBank(),Bank[].class));
                list().remove(bank);
                adapter.notifyDataSetChanged();
            }else if (bankInfo.getRet()==2){
                showParamExceptionDialog();
            }else{
                Toast.show(bankInfo.getMsg());
            }
        }


        void onDeleteError(Throwable throwable) {
            throwable.printStackTrace();
            toast(getString(R.string.net_error));
        }


        void onCancelDelete(MaterialDialog dialog, DialogAction which) {
            dialog.dismiss();
        }

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_manage_bank;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTVTitle.back(this).title(R.string.manage_bank);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        // The footer is inflated against rv without being attached, so it gets RecyclerView layout
        // params and the adapter places it.
        View addBank = LayoutInflater.from(this).inflate(R.layout.footer_manage_bank, rv, false);
        FooterHolder holder = new FooterHolder(addBank);
        holder.tv_add_bank.setOnClickListener(v -> onAddBankClick(v));
        adapter.setFooter(addBank);
    }

    final void onAddBankClick(View v) {
        openAddBank(v);
    }

    void openAddBank(View v) {
        Intent intent = new Intent(this, AddBankActivity.class);
        intent.putExtra("isdet",0);
        startActivity(intent);
    }

    @Override
    public void showProgress() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first stops cards from being duplicated on every resume.
        adapter.clear();
        adapter.addAll(sUserInfo.getBanks());
        rv.setAdapter(adapter);
    }

    class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {

        @BindView(R.id.v_space)
        View v_space;
        @BindView(R.id.v_line)
        View v_line;
        @BindView(R.id.tv_bank_name)
        TextView tv_bank_name;
        @BindView(R.id.tv_account_name)
        TextView tv_account_name;
        @BindView(R.id.tv_card_no)
        TextView tv_card_no;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public ViewHolder(View view) {
            super(view);
        }
    }
    class FooterHolder extends BaseRecyclerViewAdapter.BaseViewHolder {

        @BindView(R.id.tv_add_bank)
        View tv_add_bank;

        public FooterHolder(View view) {
            super(view);
        }
    }
}
