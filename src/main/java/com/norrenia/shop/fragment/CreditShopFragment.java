/*
 * Inflates the shop layout and asks the coins manager for the wallet, filling the coin label from
 * its callback.
 */
package com.norrenia.shop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.business.CoinsInfoManager;

/**
 * The coin shop: the user's coins, with nothing to exchange yet.
 */
public class CreditShopFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_credit_shop, container, false);
        TextView coins = root.findViewById(R.id.tv_shop_coins);
        // The label is written only when a wallet arrives and the fragment is still added.
        // Otherwise it keeps the layout's own text.
        CoinsInfoManager.getInstance().getCoinsWallet(wallet -> {
            if (wallet != null && isAdded()) {
                coins.setText("我的金币：" + wallet.getCoins());
            }
        });
        return root;
    }
}
